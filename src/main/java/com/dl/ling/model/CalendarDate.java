/*
 * Holds a day as year, 1-based month and day, normalized through a lenient Calendar so
 * out-of-range parts roll over. Equality and hashing use all three fields, and toString gives the
 * unpadded year-month-day form.
 */
package com.dl.ling.model;

import java.util.Calendar;

/**
 * 日历中的一天，月份从 1 开始。toString 形如 2017-3-8，与日历标记数据的键一致。
 */
public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /**
     * 今天
     */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    /**
     * 超出范围的月、日会顺延，例如 (2017, 3, 32) 即 2017-4-1，(2017, 0, 1) 即 2016-12-1。
     */
    public CalendarDate(int year, int month, int day) {
        this(toCalendar(year, month, day));
    }

    private CalendarDate(Calendar c) {
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar toCalendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time the instance started with, so only the three given
        // fields decide the date.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /**
     * 星期几，0 为星期日
     */
    public int getDayOfWeek() {
        // Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
        // Saturday. For example, 2017-3-8 was a Wednesday and gives 4 - 1 = 3.
        return toCalendar(year, month, day).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        // For 2017-3-8 this is (2017*100+3)*100+8 = 20170308. For the normalized values the
        // constructors produce, month and day stay below 100, so distinct dates get distinct
        // hashes.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
