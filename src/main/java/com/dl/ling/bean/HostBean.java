/*
 * Serializable container for six MABean lists and one list of DlBean modules, each module holding
 * its own MABean list. Every outer list starts as an empty ArrayList, so its getter is non-null
 * until a setter replaces it. Setters store the given list itself, not a copy.
 */
package com.dl.ling.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostBean implements Serializable{
    /**
     * Getters return the stored list, so adding to a returned list changes this bean's own state.
     */
    private List<MABean> majorActivities = new ArrayList<>();
    private List<MABean> enterpriseLogo = new ArrayList<>();
    private List<MABean> recommendActivities = new ArrayList<>();
    /**
     * Holds DlBean instances, which are inner objects tied to an enclosing HostBean.
     */
    private List<DlBean> localGroupValueList = new ArrayList<>();
    private List<MABean> originActivities = new ArrayList<>();
    private List<MABean> beingLive = new ArrayList<>();
    private List<MABean> yousExclusive = new ArrayList<>();

    public List<MABean> getMajorActivities() {
        return majorActivities;
    }

    public void setMajorActivities(List<MABean> majorActivities) {
        this.majorActivities = majorActivities;
    }

    public List<MABean> getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(List<MABean> enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public List<MABean> getRecommendActivities() {
        return recommendActivities;
    }

    public void setRecommendActivities(List<MABean> recommendActivities) {
        this.recommendActivities = recommendActivities;
    }

    public List<MABean> getOriginActivities() {
        return originActivities;
    }

    public void setOriginActivities(List<MABean> originActivities) {
        this.originActivities = originActivities;
    }

    public List<MABean> getBeingLive() {
        return beingLive;
    }

    public void setBeingLive(List<MABean> beingLive) {
        this.beingLive = beingLive;
    }

    public List<DlBean> getLocalGroupValueList() {
        return localGroupValueList;
    }

    public void setLocalGroupValueList(List<DlBean> localGroupValueList) {
        this.localGroupValueList = localGroupValueList;
    }

    public List<MABean> getYousExclusive() {
        return yousExclusive;
    }

    public void setYousExclusive(List<MABean> yousExclusive) {
        this.yousExclusive = yousExclusive;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to its enclosing HostBean
     * and needs one to be created. Java serialization writes that HostBean along with it.
     */
    public class DlBean implements Serializable{
        String bannerApplyId;
        String moduleId;
       /**
        * Unlike the outer lists, moduleList starts null, so getModuleList returns null until
        * setModuleList is called.
        */
       private List<MABean> moduleList;
        String moduleTitle;

        public String getBannerApplyId() {
            return bannerApplyId;
        }

        public void setBannerApplyId(String bannerApplyId) {
            this.bannerApplyId = bannerApplyId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public List<MABean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<MABean> moduleList) {
            this.moduleList = moduleList;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }
    }
}
