/*
 * Wraps the list of recent activities. Each DataBean holds an id, a title, a list of image
 * strings, an address and a start and end time.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 近期活动 (homePage/getActivityHomeNewActivities)
 */
public class RecentActBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * May hold several images; the list is null when the response gave none.
         */
        private List<String> imgs;
        private String address;
        /**
         * Start and end are numeric longs, unlike the String fields around them, so they can be
         * compared without parsing.
         */
        private long startTime;
        private long endTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getAddress() {
            return address;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
