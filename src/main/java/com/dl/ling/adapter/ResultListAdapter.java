package com.dl.ling.adapter;

import com.dl.ling.bean.City;
import com.dl.ling.ui.CityPickerActivity;

import java.util.List;

/**
 * Cities matching the picker's search text.
 */
public class ResultListAdapter extends HotCityGridAdapter {

    public ResultListAdapter(CityPickerActivity context, List<City> cities) {
        super(context, cities);
    }

    /**
     * Keeps the given list itself; the picker refills the same list on each keystroke.
     */
    public void changeData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }
}
