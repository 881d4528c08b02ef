/*
 * Holds one traceability hit from a search: a company name, a web link and a list of entries that
 * each carry only an image url.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 搜索结果中的溯源 (originValues)
 */
public class SearchSYBean {
    private String companyName;
    private String webUrl;
    private List<OriginListBean> originList;

    public String getCompanyName() {
        return companyName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public List<OriginListBean> getOriginList() {
        return originList;
    }

    public static class OriginListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
