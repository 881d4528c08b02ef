/*
 * Builds the request that looks up a live room by activity id, putting the id inside a nested data
 * object.
 */
package com.dl.ling.bean.livingbean;

/**
 * 按活动查直播间的请求: {"data":{"activityId":…}}
 */
public class RoomIdGetReq {

    /**
     * Created when the field is initialized, so the constructor can fill it.
     */
    private DataBean data = new DataBean();

    public RoomIdGetReq(String activityId) {
        data.activityId = activityId;
    }

    public static class DataBean {
        private String activityId;
    }
}
