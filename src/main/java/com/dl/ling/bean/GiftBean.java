/*
 * Holds the user's gift list. Each gift has a name, a comment, an issue time and a picture path.
 * Each gift entry is Serializable, so a single entry can be passed on its own.
 */
package com.dl.ling.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的礼物 (gift/getGiftDetailByUserId)
 */
public class GiftBean {
    private List<GiftListBean> giftList;

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public static class GiftListBean implements Serializable {
        private String giftName;
        private String comment;
        private String issueTime;
        private String picPath;

        public String getGiftName() {
            return giftName;
        }

        public String getComment() {
            return comment;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
