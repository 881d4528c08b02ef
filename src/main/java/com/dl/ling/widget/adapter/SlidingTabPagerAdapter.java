/*
 * A base FragmentPagerAdapter that keeps its pages in a fixed-size fragments array, which
 * subclasses fill after calling this constructor. getItem only returns the stored entry, so a slot
 * left null hands null to the pager. Subclasses supply the count, titles and icon ids.
 */
package com.dl.ling.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dl.ling.widget.PagerSlidingTabStrip;

public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    protected final Fragment[] fragments;
    protected final Context context;
    private final ViewPager pager;
    private int lastPostion = 0;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        // The array length is fixed here, so every position passed to getItem must stay below
        // count.
        fragments = new Fragment[count];
        this.context = context;
        this.pager = pager;

        lastPostion = 0;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments[pos];
    }

    public abstract int getCacheCount();

    @Override
    public abstract CharSequence getPageTitle(int position);

    public abstract int getPageImg(int position);

    @Override
    public abstract int getCount();
}
