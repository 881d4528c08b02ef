/*
 * Lists NewSuYuanBean.DataBean entries in a ListView through first_myadapter_item_layout, showing
 * each company name in the title view and its image in the icon view. The list is copied at
 * construction. Recycled rows reuse a holder stored as the view tag.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.NewSuYuanBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class NewSuYuanAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewSuYuanBean.DataBean> list = new ArrayList<>();

    public NewSuYuanAdapter(Context context, List<NewSuYuanBean.DataBean> list) {
        mContext = context;
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the title and image views are cached and bound; the layout's other views keep their
        // layout defaults.
        actViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.first_myadapter_item_layout, parent, false);
            holder = new actViewHolder();
            holder.titleview = (TextView) convertView.findViewById(R.id.title_tv);
            holder.iconimg = (NetImageView) convertView.findViewById(R.id.icon_img);
            convertView.setTag(holder);
        } else {
            holder = (actViewHolder) convertView.getTag();
        }
        // The company name fills the view that the other adapters using this layout use for a
        // title.
        holder.titleview.setText(list.get(position).getCompanyName());
        holder.iconimg.load(list.get(position).getImgUrl());
        return convertView;
    }

    class actViewHolder {
        private NetImageView iconimg;
        private TextView titleview;
    }
}
