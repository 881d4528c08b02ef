/*
 * Models one section of the activity page: a title, a tag id and a list of activities, where each
 * activity has an id, a title, images, times and an address. The server fields are read-only. Only
 * tag can be written, so the client can mark each section after loading it.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 活动页的一个板块 (activity/getActivity 的 restActivityplate1..3)
 */
public class ActBean {
    private String title;
    private String tagId;
    private List<ActListBean> restMajorActivities;
    // 客户端自用，不来自服务器
    private int tag;

    public String getTitle() {
        return title;
    }

    public String getTagId() {
        return tagId;
    }

    public List<ActListBean> getRestMajorActivities() {
        return restMajorActivities;
    }

    public int getTag() {
        return tag;
    }

    /**
     * This is the only setter in the class, so tag stays at its int default of 0 until a caller
     * sets it.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * One activity inside a section. It carries both imgUrl and coverImg, and it keeps its start
     * and end times as strings rather than numbers.
     */
    public static class ActListBean {
        private String activityId;
        private String title;
        private String imgUrl;
        private String coverImg;
        private String startTime;
        private String endTime;
        private String address;

        public String getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
