/*
 * Holds a logistics id that can be read and written. The nested InfoListBean has no members.
 */
package com.dl.ling.bean;

/**
 * 物流信息
 */
public class LiuBean {
    private String logisticId;

    public String getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(String logisticId) {
        this.logisticId = logisticId;
    }

    public static class InfoListBean {
    }
}
