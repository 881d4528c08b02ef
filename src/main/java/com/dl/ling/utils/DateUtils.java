/*
 * Formats server millisecond timestamp strings with fixed patterns through one shared helper. It
 * also turns "yyyy-M-d" day strings into weekday names and, on API 24 and above, into Chinese
 * lunar month and day names using ICU's ChineseCalendar. The timestamp helpers return null as ""
 * and any non-numeric text unchanged. The day helpers fall back to the current date when a day
 * cannot be parsed.
 */
package com.dl.ling.utils;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期显示：服务器时间为毫秒时间戳字符串；不是数字的原样返回。
 * 日程页的日期为 "yyyy-M-d"。
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Indexed by ChineseCalendar.MONTH, which is zero-based, so month 0 gives the first entry.
     */
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Holds the words for one to ten; getLunarDay indexes it by the offset within each ten-day
     * span.
     */
    private static final String[] LUNAR_NUMS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static String format(String millis, String pattern) {
        if (millis == null) {
            return "";
        }
        try {
            // A new formatter is built on each call and uses the default time zone; the text is
            // trimmed before parsing, but the untrimmed original is what comes back on failure.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * 例："2018-03-08 14:05"
     */
    public static String getStrTime(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 例："2018.03.08"
     */
    public static String getStrTime2(String millis) {
        return format(millis, "yyyy.MM.dd");
    }

    /**
     * 例："2018.03.08 14:05"
     */
    public static String getStrTimemm(String millis) {
        return format(millis, "yyyy.MM.dd HH:mm");
    }

    /**
     * 例："2018年03月08日"
     */
    public static String getTime3(String millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    private static Date parseDay(String day) {
        try {
            // The single-letter M and d fields also accept two-digit values, so "2018-3-8" and
            // "2018-03-08" both parse.
            return new SimpleDateFormat("yyyy-M-d").parse(day);
        } catch (ParseException e) {
            // An unparseable day becomes the current moment, so the weekday and lunar results
            // describe today instead of throwing.
            return new Date();
        }
    }

    /**
     * "2018-3-8" 得 "星期四"
     */
    public static String getWeek(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDay(day));
        // Example: 2018-3-8 is a Thursday, DAY_OF_WEEK 5, which gives index 4.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 农历月份，例 "正月"、"闰四月"；系统低于 Android 7.0（无农历日历）时为 ""
     */
    public static String getLunarMonth(String day) {
        // The android.icu classes only exist from API 24, so older systems get "" before the ICU
        // class is ever touched.
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(parseDay(day));
        // IS_LEAP_MONTH is 1 only in a leap month, which adds the leap prefix.
        String leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        return leap + LUNAR_MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)] + "月";
    }

    /**
     * 农历日，例 "初八"、"十五"、"廿三"；系统低于 Android 7.0 时为 ""
     */
    public static String getLunarDay(String day) {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        int d = new android.icu.util.ChineseCalendar(parseDay(day)).get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        // Traces: d=8 gives index 7 after the "初" prefix, d=15 gives "十" plus index 4, d=23 gives
        // "廿" plus index 2, and d=10 uses index 9 under the "初" prefix.
        if (d <= 10) {
            return "初" + LUNAR_NUMS[d - 1];
        }
        if (d < 20) {
            return "十" + LUNAR_NUMS[d - 11];
        }
        if (d == 20) {
            return "二十";
        }
        if (d < 30) {
            return "廿" + LUNAR_NUMS[d - 21];
        }
        return "三十";
    }
}
