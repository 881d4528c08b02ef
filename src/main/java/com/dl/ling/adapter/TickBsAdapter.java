/*
 * Binds ticket codes for a ListView, with list handling inherited from BaseFootviewAdapter.
 * getView inflates or reuses an item_tickcode1 row, caches its two text views in a ListItemView
 * held as the row tag, and fills them from the TicketCodeBean at that position.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.utils.DateUtils;

public class TickBsAdapter extends BaseFootviewAdapter<TicketBean.TicketCodeBean> {
    /**
     * Holds only the holder of the row being bound in the current getView call and is overwritten
     * on each call.
     */
    private ListItemView listItemView = null;

    public TickBsAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TicketBean.TicketCodeBean bean= getItem(i);
        if (convertView == null) {
            convertView = (View) LayoutInflater.from(mContext).inflate(R.layout.item_tickcode1, viewGroup, false);
            listItemView = new ListItemView();
            //获取控件对象
            creatView(convertView, listItemView);
            //设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.tv_tickdode.setText(bean.getCode());
        // The strike-through flag is added to the existing paint flags. It is applied on every
        // bind, so recycled rows stay struck through.
        listItemView.tv_tickdode.setPaintFlags(listItemView.tv_tickdode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A type of "10" shows the use date formatted by DateUtils.getStrTime2 followed by a
        // "used" label; every other type shows only an "expired" label. A null type throws
        // NullPointerException here.
        if(bean.getType().equals("10")){
            listItemView.tv_ticketdata.setText(DateUtils.getStrTime2(bean.getUseDate()) + "已使用");
        }else {
            listItemView.tv_ticketdata.setText("已过期");
        }
        return convertView;
    }
    /**
     * Looks up the two text views once per inflated row.
     */
    private void creatView(View rowView, ListItemView listItemView) {

        listItemView.tv_tickdode = (TextView) rowView.findViewById(R.id.tv_tickdode);
        listItemView.tv_ticketdata = (TextView) rowView.findViewById(R.id.tv_ticketdata);
    }
    public final class ListItemView {
        TextView tv_tickdode;
        TextView tv_ticketdata;

    }
}
