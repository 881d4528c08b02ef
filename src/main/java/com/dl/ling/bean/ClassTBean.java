/*
 * Holds one list item with a title, a subtitle, a picture, a time and a click count, all stored as
 * strings with getters only.
 */
package com.dl.ling.bean;

public class ClassTBean {
    private String title;
    private String subTitle;
    private String pic;
    private String time;
    private String clickNum;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getClickNum() {
        return clickNum;
    }
}
