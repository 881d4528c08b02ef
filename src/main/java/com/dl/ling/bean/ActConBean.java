/*
 * Holds the full detail of one activity. Because it and its tag type are Serializable, it can
 * travel in an Intent or a Bundle. Most fields are read-only. Only the thumb-up and collection
 * flags have setters, so a screen can change those two in place after a like or favourite tap
 * without reloading the whole object.
 */
package com.dl.ling.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情 (activity/getActivityById 的 data)，也经 Intent 传给直播页
 */
public class ActConBean implements Serializable {
    private String activityId;
    private String title;
    private String summary;
    private String address;
    /**
     * Latitude and longitude are kept as strings, so a caller must parse them, for example with
     * Double.parseDouble, before placing a map marker.
     */
    private String lat;
    private String lng;
    private String startTime;
    // 毫秒
    private String endTime;
    private String bannerImg;
    private String activityUrl;
    private List<TagsBean> tags;
    private String entId;
    private String enterpriseName;
    private String enterpriseHomeUrl;
    /**
     * The thumb-up count is kept as a string, and nothing in this class updates it when the
     * thumb-up flag changes.
     */
    private String thumbUpNum;
    // "20" 未点赞
    private String thumbUpFlag;
    private String thumbUpToolId;
    // "10" 已收藏
    private String collectionFlag;
    private String messageToolId;
    // "20" 有直播间
    private String liveFlag;
    private String signUpUrl;
    // "" 走原生购票
    private String sId;
    private String shareUrl;
    private String shareImg;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getEntId() {
        return entId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseHomeUrl() {
        return enterpriseHomeUrl;
    }

    public String getThumbUpNum() {
        return thumbUpNum;
    }

    public String getThumbUpFlag() {
        return thumbUpFlag;
    }

    /**
     * This changes only the flag. thumbUpNum keeps its loaded value, so a caller that shows the
     * count must adjust it separately, for example from "5" to "6".
     */
    public void setThumbUpFlag(String thumbUpFlag) {
        this.thumbUpFlag = thumbUpFlag;
    }

    public String getThumbUpToolId() {
        return thumbUpToolId;
    }

    public String getCollectionFlag() {
        return collectionFlag;
    }

    /**
     * Lets the favourite state be toggled locally, using the same string codes that the field
     * already holds.
     */
    public void setCollectionFlag(String collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getMessageToolId() {
        return messageToolId;
    }

    public String getLiveFlag() {
        return liveFlag;
    }

    public String getSignUpUrl() {
        return signUpUrl;
    }

    /**
     * The name getsId follows the field sId exactly, so code that looks for a getSId method will
     * not find it.
     */
    public String getsId() {
        return sId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    /**
     * Must be Serializable too, because the outer class holds a list of these and is serialized as
     * a whole.
     */
    public static class TagsBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }
}
