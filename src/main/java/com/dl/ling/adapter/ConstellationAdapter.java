/*
 * Grid adapter over FenBean tags with a single checked position, which starts at 0. Each cell
 * comes from GirdDropDownAdapter.textRow with a checked flag. setTagIdSelect maps a tag id to a
 * position, and getSelectTagId maps the checked position back to its id.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dl.ling.bean.FenBean;

import java.util.List;

/**
 * Tag grid of a drop-down menu. The checked tag is shown in blue and its id is the search's
 * classify value.
 */
public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<FenBean> list;
    private int checkItemPosition = 0;

    public ConstellationAdapter(Context context, List<FenBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return checkItemPosition;
    }

    public String getSelectTagId() {
        // A position past the end, such as 0 on an empty list, yields "" instead of throwing.
        return checkItemPosition < list.size() ? list.get(checkItemPosition).getTagId() : "";
    }

    /**
     * Checks the tag with this id; an unknown id checks position 0.
     */
    public void setTagIdSelect(String tagId) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            // The first matching tag wins. Tags with a null id never match, and a null tagId
            // matches nothing, so in both cases the position stays 0.
            if (list.get(i).getTagId() != null && list.get(i).getTagId().equals(tagId)) {
                position = i;
                break;
            }
        }
        setCheckItem(position);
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
        // Only the row whose position equals checkItemPosition gets the checked colour; every
        // other row is drawn unchecked.
        return GirdDropDownAdapter.textRow(context, convertView, parent, list.get(position).getText(), position == checkItemPosition);
    }
}
