/*
 * Lists favourited goods in the cart row layout, showing the saved time in place of quantity. Each
 * row's selection checkbox is shown only while its bean's show flag is set, and the checkbox's
 * selected look follows the bean's selected flag.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.GoodListBean;
import com.dl.ling.utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyShopFavAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {
    public MyShopFavAdapter(@Nullable List<GoodListBean> data) {
        super(R.layout.item_shopcart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        helper.getView(R.id.tv_num).setVisibility(View.GONE);
        helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        ImageView ivsel = helper.getView(R.id.iv_select);
        // Both branches set visibility so recycled rows don't keep the previous item's state.
        if (item.isShow()) {
            ivsel.setVisibility(View.VISIBLE);
        } else {
            ivsel.setVisibility(View.GONE);
        }
        // The selected state is applied even while the checkbox is hidden, so turning show on
        // reveals the current selection.
        ivsel.setSelected(item.isSelected());
        helper.setText(R.id.tv_shoptitle, item.getTitle())
                .setText(R.id.tv_shopprice, "¥" + item.getPrice())
                .setText(R.id.tv_time, DateUtils.getTime3(item.getCreateDate()))
                .addOnClickListener(R.id.iv_select);
        ImageLoader.getInstance().displayImage(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_shopimage));
    }
}
