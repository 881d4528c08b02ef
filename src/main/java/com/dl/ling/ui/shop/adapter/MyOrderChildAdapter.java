/*
 * Shows an order's product lines in the shared cart row layout. It hides the quantity and
 * selection controls and fills in name, unit price with amount, and a network image.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.MyOrderBean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class MyOrderChildAdapter extends BaseQuickAdapter<MyOrderBean.ProductOrderListBean.ProductOrderRelativeListBean, BaseViewHolder> {
    public MyOrderChildAdapter(@Nullable List<MyOrderBean.ProductOrderListBean.ProductOrderRelativeListBean> data) {
        super(R.layout.item_shopcart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.ProductOrderListBean.ProductOrderRelativeListBean item) {
        helper.getView(R.id.tv_buynum).setVisibility(View.GONE);
        helper.getView(R.id.tv_num).setVisibility(View.GONE);
        helper.getView(R.id.iv_select).setVisibility(View.GONE);
        helper.setText(R.id.tv_shoptitle, item.getProductName())
                .setText(R.id.tv_shopprice, "¥" + item.getProductPrice() + "   X" + item.getProductAmount());
        NetImageView shopimg = helper.getView(R.id.iv_shopimage);
        shopimg.load(item.getImgPath());
    }
}
