/*
 * Lists NewLiveBean.DataBean items in a ListView using first_myadapter_item_layout. Each row shows
 * a title, an image loaded from its URL, and the address in the location view. Views are cached in
 * a holder stored as the view tag, so recycled rows skip the lookups. The list is copied once at
 * construction and is never replaced.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.NewLiveBean;
import com.dl.ling.widget.NetImageView;
import com.dl.ling.widget.TextViewWithImage;

import java.util.ArrayList;
import java.util.List;

public class NewLiveListAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewLiveBean.DataBean> list = new ArrayList<>();

    public NewLiveListAdapter(Context context, List<NewLiveBean.DataBean> list) {
        mContext = context;
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        actViewHolder holder;
        if (convertView == null) {
            // The same layout is used by the other activity lists. Here only the title, location
            // and image views are looked up and bound, so the time view keeps whatever the layout
            // defines.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.first_myadapter_item_layout, parent, false);
            holder = new actViewHolder();
            holder.titleview = (TextView) convertView.findViewById(R.id.title_tv);
            // The cast requires the layout's local_tv view to be a TextViewWithImage; any other
            // type makes the cast throw.
            holder.local_tv = (TextViewWithImage) convertView.findViewById(R.id.local_tv);
            holder.iconimg = (NetImageView) convertView.findViewById(R.id.icon_img);
            convertView.setTag(holder);
        } else {
            holder = (actViewHolder) convertView.getTag();
        }
        holder.titleview.setText(list.get(position).getTitle());
        holder.iconimg.load(list.get(position).getImgUrl());
        holder.local_tv.setText(list.get(position).getAddress());
        return convertView;
    }

    class actViewHolder {
        private NetImageView iconimg;
        private TextView titleview;
        private TextViewWithImage local_tv;
    }
}
