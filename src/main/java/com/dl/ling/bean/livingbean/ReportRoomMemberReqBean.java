/*
 * Request body that nests a token, room number, role and operate value inside a DataBean held in
 * the data field, matching the JSON shape given in that field's comment.
 */
package com.dl.ling.bean.livingbean;

public class ReportRoomMemberReqBean {


    /**
     * data : {"token":"<token>","roomnum":2,"role":0,"operate":0}
     */

    private DataBean data=new DataBean();

    /**
     * Fills the DataBean the field initializer already created, so data is non-null right after
     * construction; the roomId argument is stored as roomnum.
     */
    public ReportRoomMemberReqBean(String token, int roomId, int role, int operate) {
        data.setRoomnum(roomId);
        data.setToken(token);
        data.setRole(role);
        data.setOperate(operate);
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested object; passing null makes getData return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the four request values; any int field never set stays 0.
     */
    public static class DataBean {
        /**
         * token : <token>
         * roomnum : 2
         * role : 0
         * operate : 0
         */

        private String token;
        private int roomnum;
        private int role;
        private int operate;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getRoomnum() {
            return roomnum;
        }

        public void setRoomnum(int roomnum) {
            this.roomnum = roomnum;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }
    }

}
