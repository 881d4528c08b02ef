/*
 * Feeds a ViewPager one MyOrderFragment2 per list entry, labelled by the title at the same index,
 * so the array needs at least as many entries as the list. FragmentPagerAdapter keeps each
 * fragment it has added in the FragmentManager and reuses it, so getItem is not called again for
 * that page.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dl.ling.ui.shop.MyOrderFragment2;

import java.util.List;

/**
 * One order list page per order status, titled by the status tabs.
 */
public class MyOrderPagerAdapter extends FragmentPagerAdapter {
    private List<MyOrderFragment2> list;
    private String[] titles;

    public MyOrderPagerAdapter(FragmentManager fm, List<MyOrderFragment2> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
