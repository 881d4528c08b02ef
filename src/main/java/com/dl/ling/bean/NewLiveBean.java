/*
 * Holds a live list as data entries, each with a position id, title, image, address and web link.
 * Unlike NewActivityBean and NewSuYuanBean it has no status field, so only data can be read.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 直播列表 (homePage/getAppLiveList)
 */
public class NewLiveBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String positionId;
        private String title;
        private String imgUrl;
        private String address;
        private String webUrl;

        public String getPositionId() {
            return positionId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
