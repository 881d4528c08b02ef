package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;

import java.util.List;

/**
 * One-choice text list of a drop-down menu (sort order, price, live status). The checked row is
 * shown in blue; position 0 is checked at first.
 */
public class GirdDropDownAdapter extends BaseAdapter {
    protected Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckItem() {
        return checkItemPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(context, convertView, parent, list.get(position), position == checkItemPosition);
    }

    /**
     * A plain one-line text row, reused when convertView is given; checked rows are blue.
     */
    static View textRow(Context context, View convertView, ViewGroup parent, String text, boolean checked) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(checked ? R.color.color_blue_12b7f5 : R.color.text));
        return convertView;
    }
}
