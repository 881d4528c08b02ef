/*
 * Holds the two calendar settings: whether a page shows a week or a month, and which weekday
 * starts the week.
 */
package com.dl.ling.component;

/**
 * 日历的显示方式：整月或一周，以及每周从哪天开始。
 */
public class CalendarAttr {

    public enum CalendarType {
        WEEK, MONTH
    }

    /**
     * 每周第一天
     */
    public enum WeekArrayType {
        /**
         * The only value, so every week starts on Sunday.
         */
        Sunday
    }
}
