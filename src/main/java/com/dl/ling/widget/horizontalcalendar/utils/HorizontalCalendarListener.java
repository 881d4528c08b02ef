package com.dl.ling.widget.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * 横向日历的回调
 */
public abstract class HorizontalCalendarListener {

    /**
     * 点选了一天，position 为这天在日期条中的位置
     */
    public abstract void onDateSelected(Calendar date, int position);
}
