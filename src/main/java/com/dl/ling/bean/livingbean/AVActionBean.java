/*
 * Wraps an enterprise's activity list with a status code. Each activity carries an id, a title and
 * a list of cover images, and each image carries just a url.
 */
package com.dl.ling.bean.livingbean;

import java.util.List;

/**
 * 企业的活动列表 (liveservice/getLiveActivity/getActivitiesByEnterids)
 */
public class AVActionBean {
    /**
     * A String, so compare it with equals rather than with numeric checks.
     */
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activityId;
        private String title;
        /**
         * Holds objects rather than plain url strings, so reading an image takes
         * getCoverImgs().get(i).getImgUrl().
         */
        private List<CoverImgsBean> coverImgs;

        public String getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public List<CoverImgsBean> getCoverImgs() {
            return coverImgs;
        }

        public static class CoverImgsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
