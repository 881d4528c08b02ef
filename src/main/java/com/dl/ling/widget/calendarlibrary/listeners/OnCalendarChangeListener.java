/*
 * A callback for calendar page turns that receives the first day of the newly shown month.
 */
package com.dl.ling.widget.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarChangeListener {
    /**
     * 日历翻页时回调
     * @param firstDayOfNewMonth
     */
    void onPageChange(Date firstDayOfNewMonth);
}
