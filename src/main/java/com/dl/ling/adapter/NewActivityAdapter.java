/*
 * Lists NewActivityBean.DataBean items in a ListView using first_myadapter_item_layout, with a
 * holder stored as the view tag so recycled rows skip the view lookups. Each row shows the title,
 * cover image, address and a start-to-end date range. The list is copied once in the constructor
 * and there is no update method, so the content stays fixed for the adapter's life.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.NewActivityBean;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class NewActivityAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewActivityBean.DataBean> list = new ArrayList<>();

    public NewActivityAdapter(Context context, List<NewActivityBean.DataBean> list) {
        mContext = context;
        // addAll copies the entries into the adapter's own list, so later changes to the caller's
        // list do not show here.
        this.list.addAll(list);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean, so getItem yields an Integer equal to
        // position.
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
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it; the ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.first_myadapter_item_layout, parent, false);
            holder = new actViewHolder();
            holder.titleview = (TextView) convertView.findViewById(R.id.title_tv);
            holder.iconimg = (NetImageView) convertView.findViewById(R.id.icon_img);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            holder.local = (TextView) convertView.findViewById(R.id.local_tv);
            convertView.setTag(holder);
        } else {
            holder = (actViewHolder) convertView.getTag();
        }
        holder.titleview.setText(list.get(position).getTitle());
        holder.iconimg.load(list.get(position).getCoverImgs());
        holder.local.setText(list.get(position).getAddress());
        // Both times go through TimeZoneUtil.getyyyyMMdd and are joined by "至" into one range
        // string.
        holder.time.setText(TimeZoneUtil.getyyyyMMdd(list.get(position).getStartTime()) + "至" + TimeZoneUtil.getyyyyMMdd(list.get(position).getEndTime()));
        return convertView;
    }

    class actViewHolder {
        private TextView name;
        private NetImageView iconimg;
        private TextView titleview;
        private TextView local;
        private TextView time;
    }
}
