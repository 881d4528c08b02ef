/*
 * Lists name and value pairs from TicketTextBean entries in a ListView, one item_lvticketname row
 * each. A row is inflated once and its two text views are bound through a ButterKnife-injected
 * ViewHolder kept as the tag. When the ListView recycles a row, the holder is reused.
 */
package com.dl.ling.adapter;

import android.content.Context;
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

public class TicketNameAadpter extends BaseAdapter {
    Context mContext;
    private ArrayList<TicketBean.TicketTextBean> mUsers = new ArrayList<>();
    public TicketNameAadpter(Context mContext,ArrayList<TicketBean.TicketTextBean> users) {
        this.mContext = mContext;
        // Shares the caller's list rather than copying it, so later changes show after
        // notifyDataSetChanged.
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
            // No parent is passed, so the layout_ attributes on the row's root are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lvticketname, null);
            viewHolderUserList = new ViewHolder(convertView);
            convertView.setTag(viewHolderUserList);
        } else {
            viewHolderUserList = (ViewHolder) convertView.getTag();
        }

        TicketBean.TicketTextBean users = mUsers.get(position);
        // The name gets a trailing colon and the value is set as is; for example, name "Seat" and
        // value "A12" show as "Seat:" and "A12".
        viewHolderUserList.tvEdatailTextname.setText(users.getName()+":");
        viewHolderUserList.tvEdatailTextnal.setText(users.getValue());

        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.tv_edatail_textname)
        TextView tvEdatailTextname;
        @InjectView(R.id.tv_edatail_textnal)
        TextView tvEdatailTextnal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
