/*
 * Holds one live-stream hit from a search: the activity id, title, address, cover image, and start
 * and end times kept as longs.
 */
package com.dl.ling.bean;

/**
 * 搜索结果中的直播 (livingValues)
 */
public class SeachLiveBean {
    private String activityId;
    private String title;
    private String address;
    private String liveCoverImg;
    private long startTime;
    private long endTime;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLiveCoverImg() {
        return liveCoverImg;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
