/*
 * Adapter for the calendar day list. It binds each DataBean's title, start-end time and first
 * cover image into a recycled row held by a ViewHolder. A null list counts as empty.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.DataBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;

/**
 * Calendar day list: the activities of the chosen date. It keeps the caller's list; taps and
 * long presses are handled by the list's own listeners.
 */
public class MyDatalistAdapter extends BaseAdapter {
    private Context content;
    private ArrayList<DataBean> mList;

    public MyDatalistAdapter(Context content, ArrayList<DataBean> mList) {
        this.content = content;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is created only with a new row and read back from the tag on reuse.
            convertView = View.inflate(content, R.layout.my_fragment_list_item, null);
            holder = new ViewHolder();
            holder.iv_data_img = (NetImageView) convertView.findViewById(R.id.icon_img);
            holder.tv_data_title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.tv_data_startTime = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataBean bean = mList.get(position);
        holder.tv_data_title.setText(bean.getTitle());
        // Unlike FirstMyAdapter, both times are always formatted and joined with "-", with no
        // empty check.
        holder.tv_data_startTime.setText(DateUtils.getStrTime2(bean.getStartTime()) + "-"
                + DateUtils.getStrTime2(bean.getEndTime()));
        // Only the first cover image is shown.
        if (bean.getCoverImgs() != null && bean.getCoverImgs().size() > 0) {
            // Visibility is set in both branches because a recycled row may come from an item with
            // or without a cover.
            holder.iv_data_img.setVisibility(View.VISIBLE);
            holder.iv_data_img.load(bean.getCoverImgs().get(0).getImgUrl());
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the row.
            holder.iv_data_img.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        NetImageView iv_data_img;
        TextView tv_data_title;
        TextView tv_data_startTime;
    }
}
