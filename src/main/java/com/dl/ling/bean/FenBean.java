/*
 * Holds a tag with an id, text and an image. Title and imgUrl have setters, so one list can mix
 * server tags with grid cells the client builds itself.
 */
package com.dl.ling.bean;

/**
 * 标签 (tag/tagValues)；title、imgUrl 是客户端"全部/更多"格子用的
 */
public class FenBean {
    private String tagId;
    private String text;
    private String img;
    private String title;
    private String imgUrl;

    public String getTagId() {
        return tagId;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Used together with setImgUrl when the client builds a cell itself instead of receiving it
     * from the server.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
