/*
 * Receives the calendar date a user picks, or a one-month step when a day of a neighbouring month
 * is tapped.
 */
package com.dl.ling.interf;

import com.dl.ling.model.CalendarDate;

/**
 * 日历选中日期的回调
 */
public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /**
     * 点击了上月或下月的日期，offset 为 -1 或 1
     */
    void onSelectOtherMonth(int offset);
}
