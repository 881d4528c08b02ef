/*
 * Holds the version-check response: a status, plus data that names the latest version, whether the
 * update is forced, the download link and the update notes.
 */
package com.dl.ling.bean;

/**
 * 版本检查 (app-mgt/updateAppVersionForAndroid)
 */
public class ApkDownBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        // 1 强制更新
        private int isForceUpdate;
        private String appDownloadUrl;
        private String updateInfo;

        public String getVersion() {
            return version;
        }

        /**
         * Returns 0 when the field is absent, because an int field defaults to 0, and 0 is not the
         * force-update value.
         */
        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }
    }
}
