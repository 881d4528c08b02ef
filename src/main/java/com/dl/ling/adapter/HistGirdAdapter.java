package com.dl.ling.adapter;

import android.content.Context;

import com.dl.ling.bean.City;

import java.util.List;

/**
 * The hot-city grid of the city picker; shown like the frequent cities.
 */
public class HistGirdAdapter extends HotCityGridAdapter {

    public HistGirdAdapter(Context context, List<City> cities) {
        super(context, cities);
    }
}
