/*
 * Binds each valid ticket from the base adapter's list into an item_tickcode1 row, recycled with a
 * ListItemView holder kept in the view tag. Each row shows the ticket code as text and a fixed
 * status.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.TicketBean;

/**
 * Lists the ticket codes that can still be used. A tap on a row shows the code's QR popup
 * (BaActivity).
 */
public class TickBAdapter extends BaseFootviewAdapter<TicketBean.ValidTicketsBean> {

    public TickBAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ListItemView listItemView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tickcode1, viewGroup, false);
            listItemView = new ListItemView();
            listItemView.tv_tickdode = (TextView) convertView.findViewById(R.id.tv_tickdode);
            listItemView.tv_ticketdata = (TextView) convertView.findViewById(R.id.tv_ticketdata);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // String.valueOf turns the code into text whatever its declared type.
        listItemView.tv_tickdode.setText(String.valueOf(getItem(i).getCode()));
        // Every row in this list is labelled unused; the status is not read from the ticket.
        listItemView.tv_ticketdata.setText("未使用");
        return convertView;
    }

    public final class ListItemView {
        TextView tv_tickdode;
        TextView tv_ticketdata;
    }
}
