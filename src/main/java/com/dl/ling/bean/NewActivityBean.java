/*
 * Holds a response with a status and a list of activities. Each activity has an id, a position id,
 * a title, one cover URL, an address, and start and end times stored as primitive longs.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 热门、重大、地方特色活动列表
 */
public class NewActivityBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String positionId;
        private String title;
        // 单个图片地址
        private String coverImgs;
        private String address;
        /**
         * A primitive long, so a missing time reads as 0, not null. A caller cannot tell a missing
         * value apart from the epoch.
         */
        private long startTime;
        private long endTime;

        public String getId() {
            return id;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImgs() {
            return coverImgs;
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
