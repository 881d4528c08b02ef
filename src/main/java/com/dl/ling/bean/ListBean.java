/*
 * Holds a single image URL, which FollowBean uses for its image list.
 */
package com.dl.ling.bean;

public class ListBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
