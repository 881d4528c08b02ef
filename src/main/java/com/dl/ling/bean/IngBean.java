/*
 * Holds one lucky-draw entry: its title, type, image, end date and web link. All fields are
 * strings with no setters.
 */
package com.dl.ling.bean;

/**
 * 抽奖活动 (homePage/earnYiFen 的 luckDrawList)
 */
public class IngBean {
    private String drawTitle;
    private String drawType;
    private String drawImgUrl;
    private String endDate;
    private String webUrl;

    public String getDrawTitle() {
        return drawTitle;
    }

    public String getDrawType() {
        return drawType;
    }

    public String getDrawImgUrl() {
        return drawImgUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
