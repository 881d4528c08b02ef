/*
 * Shared date formatters for day (yyyy-MM-dd) and month (yyyy-MM) strings, plus the calendar's log
 * tag.
 */
package com.dl.ling.widget.calendarlibrary.constant;

import java.text.SimpleDateFormat;

public class MNConst {
    public static final SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat sdf_yyyy_MM = new SimpleDateFormat("yyyy-MM");
    public static final String TAG = "MNCalendar";
}
