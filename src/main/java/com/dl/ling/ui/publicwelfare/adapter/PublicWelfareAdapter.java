/*
 * Supplies a ViewPager with fragments from a caller-given list and tab titles from a parallel
 * array, so title[i] labels list.get(i). The list and array are stored as passed, not copied, and
 * the array must be at least as long as the list, or getPageTitle throws.
 */
package com.dl.ling.ui.publicwelfare.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the public-welfare screen (activities, enterprises) with their tab titles.
 */
public class PublicWelfareAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> list;
    private String[] title;

    public PublicWelfareAdapter(FragmentManager fm, Context context, List<Fragment> list, String[] title) {
        super(fm);
        this.context = context;
        this.list = list;
        this.title = title;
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
        return title[position];
    }
}
