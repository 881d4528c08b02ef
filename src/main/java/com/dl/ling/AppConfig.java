/*
 * Holds the calendar mark data in one static map shared across the app; it stays null until
 * setMarkData is first called.
 */
package com.dl.ling;

import java.util.HashMap;

/**
 * 全局配置：日程日历的标记数据（日期 yyyy-M-d → 当天活动数量）
 */
public class AppConfig {

    private static HashMap<String, String> markData;

    public static HashMap<String, String> getMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }
}
