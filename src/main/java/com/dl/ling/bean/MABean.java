/*
 * Holds an activity item shared by several lists. Each source may fill only some fields, so a
 * caller should expect the others to be null. It has two title fields, and it gives images both as
 * one URL and as a typed list. A nested VaBean holds search words, and PubBean extends this class.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 首页、频道、搜索共用的活动项
 */
public class MABean {
    private String activityId;
    /**
     * Separate from activityTiTle below, so a caller that shows a title may need to fall back from
     * one field to the other.
     */
    private String title;
    // 首页推荐位用这个拼写
    private String activityTiTle;
    private String summary;
    private String imgUrl;
    private String webUrl;
    private String bannerApplyId;
    // 毫秒
    private String startTime;
    /**
     * Kept as a string like startTime, so comparing times needs Long.parseLong first. Plain string
     * order is wrong when the lengths differ, for example "999" sorts after "1000".
     */
    private String endTime;
    private String address;
    private String companyName;
    private String liveUrl;
    /**
     * Each entry is either an image or, by its type code, a video.
     */
    private List<ActivityImageValueListBean> activityImageValueList;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityTiTle() {
        return activityTiTle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getBannerApplyId() {
        return bannerApplyId;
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

    public String getCompanyName() {
        return companyName;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<ActivityImageValueListBean> getActivityImageValueList() {
        return activityImageValueList;
    }

    public static class ActivityImageValueListBean {
        private String imgUrl;
        // "20" 视频
        private String type;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 热词或搜索记录 (search/lodingSearchPage)
     */
    public static class VaBean {
        private String title;
        private String tagId;

        public String getTitle() {
            return title;
        }

        public String getTagId() {
            return tagId;
        }
    }
}
