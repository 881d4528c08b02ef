/*
 * Holds one enterprise entry for the origin page: an image, a title and a web link, all exposed
 * read-only through getters.
 */
package com.dl.ling.bean;

/**
 * 溯源页企业列表项 (originPage/getOriginPageInfo 的 originEnterList)
 */
public class ACSYBean {
    private String imgUrl;
    private String title;
    private String webUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
