/*
 * Carries one enterprise entry from a response: its id, name, label, image and web link, an
 * activity count, and two nested lists of activity data. The class has only getters and no
 * constructor arguments, so every value comes from whatever builds the object, and unset fields
 * stay null.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 企业 (enterpriseList / enterpriseValues)
 */
public class QiBean {
    private String enterpriseId;
    private String enterpriseName;
    private String enterpriseLabel;
    private String enterpriseImageUrl;
    private String webUrl;
    /**
     * The count is held as text, so callers must parse it, and nothing here ties it to the size of
     * activityList.
     */
    private String activityCount;
    private List<activityTypebean> activityType;
    private List<ActivityListBean> activityList;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseLabel() {
        return enterpriseLabel;
    }

    public String getEnterpriseImageUrl() {
        return enterpriseImageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public List<activityTypebean> getActivityType() {
        return activityType;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public static class ActivityListBean {
        private String title;
        private String img;
        private String webUrl;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }

    /**
     * Declares no fields, so an activityType element exposes no data through this class.
     */
    public static class activityTypebean {
    }
}
