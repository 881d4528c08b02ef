/*
 * Holds an origin list response: a status and data entries, each with a position id, company name,
 * image and web link. Its shape matches NewLiveBean, apart from the status field and companyName
 * standing in for title and address.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 溯源列表 (homePage/getAppOriginList)
 */
public class NewSuYuanBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String positionId;
        private String companyName;
        private String imgUrl;
        private String webUrl;

        public String getPositionId() {
            return positionId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
