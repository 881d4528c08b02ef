/*
 * Shows ticket types in a ListView, one item_lvticket row per TicketTypeBean, with name, price and
 * amount. getView inflates a row the first time and binds its three text views through a
 * ButterKnife-injected ViewHolder kept as the row tag. When the ListView recycles the row, the
 * same holder is reused.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.bean.TicketBean;

import java.util.ArrayList;

public class TicketAadpter extends BaseAdapter {
    Context mContext;
    private ArrayList<TicketBean.TicketTypeBean> mUsers = new ArrayList<>();
    public TicketAadpter(Context mContext,ArrayList<TicketBean.TicketTypeBean> users) {
        this.mContext = mContext;
        // Keeps the caller's list itself, not a copy, so the caller's later changes show after
        // notifyDataSetChanged; a null list fails in getCount.
        mUsers = users;
    }


    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsers.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolderUserList;
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the row's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lvticket, null);
            viewHolderUserList = new ViewHolder(convertView);
            convertView.setTag(viewHolderUserList);
        } else {
            viewHolderUserList = (ViewHolder) convertView.getTag();
        }

        TicketBean.TicketTypeBean users = mUsers.get(position);
        // Each value gets a fixed prefix: a ticket-type label before the name, a yen sign before
        // the price and a multiplication sign before the amount. A null value appears as the text
        // "null".
        viewHolderUserList.tvEdatailTikname.setText("票种： " +users.getName());
        // Logs each price under the tag "text" as rows are bound.
        Log.d("text", "getView: "+users.getPrice());
        viewHolderUserList.tvEdatailTikmoney.setText("¥ " +users.getPrice() );
        viewHolderUserList.tvEdatailTiknum.setText("×" +users.getTicketAmount() );

        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.tv_edatail_tikname)
        TextView tvEdatailTikname;
        @InjectView(R.id.tv_edatail_tikmoney)
        TextView tvEdatailTikmoney;
        @InjectView(R.id.tv_edatail_tiknum)
        TextView tvEdatailTiknum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
