/*
 * Pairs one calendar date with its activity count, both kept as strings.
 */
package com.dl.ling.bean;

/**
 * 日历某天的活动数 (monthActivityMessageValueList)
 */
public class DaBean {
    private String date;
    private String activityCount;

    public String getDate() {
        return date;
    }

    public String getActivityCount() {
        return activityCount;
    }
}
