/*
 * Supplies the main screen's pages to a ViewPager, one fragment per MainTab constant, with titles
 * and icons looked up through MainTab.fromTabIndex. The constructor fills the base class's
 * fragments array once, reusing any fragment the FragmentManager already holds, and getItem then
 * reads from that array by position.
 */
package com.dl.ling.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.dl.ling.R;
import com.dl.ling.em.MainTab;

import java.util.List;

public class MainTabPagerAdapter extends SlidingTabPagerAdapter {
    @Override
    public int getCacheCount() {
        return MainTab.values().length;
    }

    public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm, MainTab.values().length, context.getApplicationContext(), pager);
        // Each tab's slot is chosen by getIdx rather than enum order; if the fragment class cannot
        // be instantiated, that slot stays null.
        for (MainTab tab : MainTab.values()) {
            Fragment f = null;
            try {
                List<Fragment> fs = fm.getFragments();
                if (fs != null)//防止重复添加
                    for (Fragment fragment : fs) {
                        // An exact class match means a fragment the manager already holds, such as
                        // one restored from saved state, is reused rather than added twice;
                        // subclasses do not match.
                        if (fragment.getClass() == tab.getClz()) {
                            f = fragment;
                            break;
                        }
                    }
                if (f == null)
                    f = (Fragment) tab.getClz().newInstance();
                fragments[tab.getIdx()] = f;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    public Fragment getPageFragment(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MainTab tab = MainTab.fromTabIndex(position);
        // A null tab name becomes an empty title.
        return tab.getName() != null ? tab.getName() : "";
    }

    @Override
    public int getPageImg(int position) {
        MainTab tab = MainTab.fromTabIndex(position);
        // An index with no matching tab falls back to the default drawable.
        if (tab != null) return tab.getResIcon();
        return R.drawable.lm_img_defult;
    }

    @Override
    public int getPageIconResId(int index) {
        // The tab strip gets its icon from the same lookup as getPageImg.
        return getPageImg(index);
    }
}
