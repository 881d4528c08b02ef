/*
 * Holds one level of place names as a list of cid and name pairs. ProvinceAdapter shows the names,
 * and cid stays a string.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

/**
 * 省市区 (activity/getAreaList)
 */
public class ProvinceBean {
    private List<LocalBean> local;

    public List<LocalBean> getLocal() {
        return local;
    }

    public static class LocalBean {
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
