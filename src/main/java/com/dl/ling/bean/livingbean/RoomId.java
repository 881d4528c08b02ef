/*
 * Wraps the live room found for an activity, with a numeric room id and a viewer role.
 */
package com.dl.ling.bean.livingbean;

/**
 * 活动的直播间 (liveservice/live/getRoomIdByActivityId)
 */
public class RoomId {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Defaults to 0 when the response omits it.
         */
        private int roomId;
        // 0 竖屏观看
        private int liveRole;

        public int getRoomId() {
            return roomId;
        }

        public int getLiveRole() {
            return liveRole;
        }
    }
}
