/*
 * Holds one article with its title, content, picture, added time, click count and sort id, all as
 * strings with getters only.
 */
package com.dl.ling.bean;

public class NewBean {
    private String title;
    private String content;
    private String pic;
    private String addTime;
    private String clickNum;
    private String sortID;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getSortID() {
        return sortID;
    }
}
