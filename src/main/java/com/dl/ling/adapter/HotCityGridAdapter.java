/*
 * Base adapter that shows each City by name in a plain text row from GirdDropDownAdapter.textRow,
 * never highlighted. Subclasses replace mCities and notify to change what is shown.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dl.ling.bean.City;

import java.util.List;

/**
 * Shows cities by name (the frequent-city grid of the city picker). A null list shows nothing.
 */
public class HotCityGridAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<City> mCities;

    public HotCityGridAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The checked flag is always false, so every city row uses the normal text colour.
        return GirdDropDownAdapter.textRow(mContext, convertView, parent, getItem(position).getName(), false);
    }
}
