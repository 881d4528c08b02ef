/*
 * Holds a picture and its click count, both as strings.
 */
package com.dl.ling.bean;

public class GameBean {
    private String pic;
    private String clickNum;

    public String getPic() {
        return pic;
    }

    public String getClickNum() {
        return clickNum;
    }
}
