/*
 * Lists the four bottom tabs of the home screen. Each tab has an index, a label, an icon and the
 * fragment class to open, and fromTabIndex maps an index back to its tab.
 */
package com.dl.ling.em;

import com.dl.ling.R;
import com.dl.ling.fragment.FristFragment;
import com.dl.ling.fragment.MessageFragment;
import com.dl.ling.fragment.MyFragment;
import com.dl.ling.fragment.ScheduleFragment;

/**
 * 首页底部的四个标签
 */
public enum MainTab {

    /**
     * All four tabs use the same icon resource.
     */
    HOME(0, "首页", R.drawable.main_tab_icon, FristFragment.class),
    SCHEDULE(1, "日程", R.drawable.main_tab_icon, ScheduleFragment.class),
    MESSAGE(2, "消息", R.drawable.main_tab_icon, MessageFragment.class),
    MY(3, "我的", R.drawable.main_tab_icon, MyFragment.class);

    private final int idx;
    private final String name;
    private final int resIcon;
    private final Class<?> clz;

    MainTab(int idx, String name, int resIcon, Class<?> clz) {
        this.idx = idx;
        this.name = name;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    /**
     * 没有对应标签时返回 null
     */
    public static MainTab fromTabIndex(int index) {
        // Matches on idx, not on ordinal, so reordering the constants keeps the lookups the same
        // as long as each idx value stays.
        for (MainTab tab : values()) {
            if (tab.idx == index) {
                return tab;
            }
        }
        // For example, fromTabIndex(4) returns null, so callers must check the result before using
        // it.
        return null;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
