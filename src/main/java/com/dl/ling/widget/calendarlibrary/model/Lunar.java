/*
 * A plain holder for a lunar date: year, month, day, and whether the month is a leap month.
 */
package com.dl.ling.widget.calendarlibrary.model;

public class Lunar {

    public int lunarYear, lunarMonth, lunarDay;
    public boolean isLeap;
}
