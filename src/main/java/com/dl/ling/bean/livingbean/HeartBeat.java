/*
 * Builds the heartbeat request body by putting the token, room number and role inside a nested
 * data object.
 */
package com.dl.ling.bean.livingbean;

/**
 * 直播心跳请求: {"data":{"token":…,"roomnum":…,"role":…}}
 */
public class HeartBeat {

    /**
     * Created when the field is initialized, so the constructor can write into it straight away.
     */
    private DataBean data = new DataBean();

    public HeartBeat(String token, int roomnum, int role) {
        data.token = token;
        data.roomnum = roomnum;
        data.role = role;
    }

    /**
     * Has no getters, so its values are only reached by whatever serializes the enclosing object.
     * The outer constructor can set its private fields because Java lets an enclosing class access
     * a nested class's private members.
     */
    public static class DataBean {
        private String token;
        private int roomnum;
        private int role;
    }
}
