/*
 * Feeds a ViewPager a fixed list of fragments, with matching tab titles by position.
 */
package com.dl.ling.ui.livingui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages under the portrait live video (chat, enterprise, shop) with their tab titles.
 */
public class LiveGuestFmPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private String[] titles;

    public LiveGuestFmPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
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
        // titles is indexed by the same position as list, so it needs at least as many entries.
        // Both arrays are kept by reference, not copied.
        return titles[position];
    }
}
