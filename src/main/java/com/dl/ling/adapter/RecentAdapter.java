/*
 * Lists recent activities (RecentActBean.DataBean) in a ListView via first_myadapter_item_layout,
 * with views cached in a holder stored as the view tag. Each row shows the title, address, the
 * first image when there is one, and a start-to-end date range. The constructor copies the given
 * list, while updateData adopts the caller's list and redraws.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.RecentActBean;
import com.dl.ling.utils.TimeZoneUtil;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecentActBean.DataBean> list = new ArrayList<>();
    public RecentAdapter(Context context, List<RecentActBean.DataBean> list) {
        mContext = context;
        // addAll copies the entries, so changes to the caller's list do not reach the adapter
        // unless that list is passed to updateData.
        this.list.addAll(list);
    }
    /**
     * Keeps the passed reference rather than copying it, so later edits to that list are seen on
     * the next redraw. A null list would make getCount throw, since it calls size().
     */
    public void updateData(List<RecentActBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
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
        actViewHolder holder;
        if (convertView == null) {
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
        // With no images the image view is hidden, so a recycled row does not show the earlier
        // row's image.
        if (list.get(position).getImgs().size() >0){
            holder.iconimg.setVisibility(View.VISIBLE);
            // Only the first image of the list is loaded.
            holder.iconimg.load(list.get(position).getImgs().get(0));
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without an
            // image keep the same layout.
            holder.iconimg.setVisibility(View.INVISIBLE);
        }
        holder.local.setText(list.get(position).getAddress());
        // Both times are formatted by TimeZoneUtil.getyyyyMMdd and joined by "至" into one range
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
