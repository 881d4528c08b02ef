/*
 * Converts between millisecond timestamps and date strings with SimpleDateFormat in the default
 * time zone, and slices fixed positions out of "yyyy-MM-dd" strings. The slicing helpers assume
 * zero padding, with the month at characters 5–6 and the day at characters 8–9.
 */
package com.dl.ling.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期文字的转换
 */
public class TimeZoneUtil {

    private static final String[] UPPER_MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * 毫秒时间戳得 "yyyy-MM-dd"
     */
    public static String getyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * "2018-03-08" 得 "三月"
     */
    public static String getUpperDate(String yyyyMMdd) {
        // "2018-03-08" slices to "03", which is 3, which is index 2.
        return UPPER_MONTHS[Integer.parseInt(yyyyMMdd.substring(5, 7)) - 1];
    }

    /**
     * "2018-03-08" 得日 "08"
     */
    public static String getMM(String yyyyMMdd) {
        // Returns characters 8–9, the day part; "2018-3-8" would not line up.
        return yyyyMMdd.substring(8, 10);
    }

    /**
     * 毫秒时间戳得 "03月08日"
     */
    public static String getMMdd(long millis) {
        return new SimpleDateFormat("MM月dd日").format(new Date(millis));
    }

    /**
     * 日期时间得日期：毫秒时间戳或 "yyyy-MM-dd HH:mm:ss" 都得 "yyyy-MM-dd"
     */
    public static String dateWithTimeToDate(String dateTime) {
        // All-digit text is treated as a timestamp; other text is cut at its first space, and text
        // without a space comes back whole.
        if (dateTime.matches("\\d+")) {
            return getyyyyMMdd(Long.parseLong(dateTime));
        }
        int space = dateTime.indexOf(' ');
        return space > 0 ? dateTime.substring(0, space) : dateTime;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 得毫秒时间戳字符串；已是时间戳的原样返回
     */
    public static String dateToStamp(String dateTime) {
        try {
            // Text that does not match the pattern, such as a timestamp, throws ParseException and
            // passes through unchanged.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * 毫秒时间戳得 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getTimeString() {
        return System.currentTimeMillis();
    }

    /**
     * 剩余毫秒数得 "H小时m分s秒"
     */
    public static String getTime(long millis) {
        long seconds = millis / 1000;
        // Example: 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds; hours are not
        // capped at 24.
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}
