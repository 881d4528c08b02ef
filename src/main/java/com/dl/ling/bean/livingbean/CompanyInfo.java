/*
 * Wraps an enterprise's details, namely name, icon and page link, together with whether the user
 * follows it. Values are read through a chain such as getData().getEntInfo().getName(), and each
 * step is null when that level was absent.
 */
package com.dl.ling.bean.livingbean;

/**
 * 企业信息和关注状态 (usersinformation/getEntAndFollowInfo)
 */
public class CompanyInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EntInfoBean entInfo;
        /**
         * A primitive boolean, so a missing value reads as false, meaning not followed.
         */
        private boolean followFlag;

        public EntInfoBean getEntInfo() {
            return entInfo;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }

        public static class EntInfoBean {
            private String name;
            private String icon;
            private String entUrl;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getEntUrl() {
                return entUrl;
            }
        }
    }
}
