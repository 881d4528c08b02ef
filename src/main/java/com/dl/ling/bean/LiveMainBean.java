/*
 * Holds a live entry's id, title and cover image as read-only strings.
 */
package com.dl.ling.bean;

public class LiveMainBean {
    private String id;
    private String title;
    private String liveCoverImg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLiveCoverImg() {
        return liveCoverImg;
    }
}
