/*
 * Holds one notification or recommendation with an activity id, title, image, summary and start
 * time, all as read-only strings.
 */
package com.dl.ling.bean;

/**
 * 通知和推荐 (usersinformation/getMessageotification)
 */
public class MesBean {
    private String activityId;
    private String title;
    private String imgUrl;
    private String summary;
    private String startTime;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getStartTime() {
        return startTime;
    }
}
