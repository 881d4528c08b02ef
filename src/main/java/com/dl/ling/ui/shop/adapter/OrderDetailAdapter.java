/*
 * Binds an order's product lines into the cart row layout for the order-detail screen. It hides
 * quantity and selection, shows name and unit price with amount, and loads the image through
 * Universal Image Loader.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.OrderDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.ProductOrderRelativeListBean, BaseViewHolder> {
    public OrderDetailAdapter(@Nullable List<OrderDetailBean.ProductOrderRelativeListBean> data) {
        super(R.layout.item_shopcart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.ProductOrderRelativeListBean item) {
        helper.getView(R.id.tv_addshopcart).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_num).setVisibility(View.GONE);
        helper.getView(R.id.iv_select).setVisibility(View.GONE);
        // With price 30 and amount 1, the price field reads "¥30  X1".
        helper.setText(R.id.tv_shoptitle, item.getProductName())
                .setText(R.id.tv_shopprice, "¥" + item.getProductPrice() +"  X" + item.getProductAmount())
                .setGone(R.id.tv_addshopcart,false);
        ImageLoader.getInstance().displayImage(item.getImgPath(),(ImageView)helper.getView(R.id.iv_shopimage));
    }
}
