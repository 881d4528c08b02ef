/*
 * Holds one followed or browsed activity with its id, title, creation date, end date and images.
 * The image list reuses the top-level ListBean, which holds only an image URL.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 关注的活动或浏览记录 (getMyOperation 40/60 的 activityList)
 */
public class FollowBean {
    private String activityId;
    private String title;
    private String createDate;
    private String endDate;
    private List<ListBean> imageValueList;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<ListBean> getImageValueList() {
        return imageValueList;
    }
}
