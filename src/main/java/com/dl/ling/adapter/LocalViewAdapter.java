package com.dl.ling.adapter;

import com.dl.ling.bean.City;
import com.dl.ling.ui.CityPickerActivity;

import java.util.List;

/**
 * Areas of the chosen city; row 0 is the city itself.
 */
public class LocalViewAdapter extends HotCityGridAdapter {

    public LocalViewAdapter(CityPickerActivity context, List<City> cities) {
        super(context, cities);
    }

    /**
     * Keeps the given list itself, which may be the one the adapter already holds.
     */
    public void updateData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }
}
