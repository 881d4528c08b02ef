/*
 * Holds one calendar activity with its id, title, start and end times, cover images and follow
 * flag. Only the follow flag has a setter, so a screen can flip it after a follow or unfollow call
 * and redraw without fetching again.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 日历活动 (calendar/getActivitiesCalendar 的 activityValueList)
 */
public class DataBean {
    private String activityId;
    private String title;
    private String startTime;
    private String endTime;
    private List<CoverImgsBean> coverImgs;
    // "20" 未关注
    private String followFlag;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<CoverImgsBean> getCoverImgs() {
        return coverImgs;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * One cover image. An activity can hold several of these, so a view that shows only one must
     * pick an index.
     */
    public static class CoverImgsBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
