/*
 * Keeps one shared static map of calendar cell marks; setMarkData replaces it and loadMarkData
 * hands back that same map instance.
 */
package com.dl.ling.utils;

import java.util.HashMap;

/**
 * 日历格子的标记数据：键为 2017-3-8 形式的日期，值为显示的文字（当天的活动数）。
 */
public class CalendarUtils {
    private static HashMap<String, String> markData = new HashMap<>();

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        // A null argument becomes an empty map, so loadMarkData never returns null.
        markData = data != null ? data : new HashMap<String, String>();
    }
}
