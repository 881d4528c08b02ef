/*
 * Extends MABean with a type code, a nickname and a date, and inherits every activity field and
 * getter from MABean.
 */
package com.dl.ling.bean;

/**
 * 轮播图 (activity/getBanner 的 bannner)，也用于邀请记录
 */
public class PubBean extends MABean {
    // "10" 活动, "20" 网页
    private String type;
    private String nickName;
    private String date;

    public String getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDate() {
        return date;
    }
}
