/*
 * Binds MyBean items to flex-layout text chips whose selected look follows each bean's selected
 * flag.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.MyBean;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<MyBean, BaseViewHolder> {
    public MyAdapter(@Nullable List<MyBean> data) {
        super(R.layout.item_myflexitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBean item) {
        helper.itemView.getLayoutParams();
        helper.setText(R.id.tv_text_flex, item.getName())
        .addOnClickListener(R.id.tv_text_flex);
        // Set on every bind because rows are recycled; otherwise a reused chip keeps the previous
        // item's selection.
        helper.getView(R.id.tv_text_flex).setSelected(item.isSelected());
        Log.e(TAG, "convert: "+item.isSelected());
    }
}
