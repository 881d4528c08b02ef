/*
 * Builds request bodies. LMBean extends SeachBean and clears data in its constructor. The nested
 * lmBean extends Seach, clears popularity, and adds write-only parameters for login, passwords,
 * verification codes, activity actions, tags, the calendar, tickets, orders and device ids. A
 * caller fills only the fields an endpoint needs, and the rest stay null.
 */
package com.dl.ling.bean;

/**
 * 通用请求：signKey、appToken、timestamp、sign 和 data 都沿用 SeachBean。
 * 没有 setData 的请求不带 data；lmBean 不带搜索用的 popularity 默认值。
 */
public class LMBean extends SeachBean {
    /**
     * Runs after the superclass constructor and field initializers finish, so any default data set
     * there is replaced by null here.
     */
    public LMBean() {
        data = null;
    }

    /**
     * The name differs from the outer LMBean only in letter case. Every field is private with no
     * getter, so values can leave the object only through reflection.
     */
    public static class lmBean extends Seach {
        private String account;
        private String pwd;
        private String flag;
        private String androidToken;
        private String access_token;
        private String open_id;
        private String mobile;
        private String mobileType;
        private String checkcode;
        private String idcode;
        private String oldPwd;
        private String newPwd;
        private String firstPwd;
        private String update;
        private String updateflag;
        private String entId;
        private String id;
        private String activityId;
        /**
         * Holds a single String separate from activityId, so a caller passing several ids must
         * combine them into this one string.
         */
        private String activityIds;
        private String thumbUpToolId;
        private String messageContent;
        private String resourceId;
        private String resourceType;
        private String operationType;
        private String sourceType;
        private String tagNum;
        private String hisNum;
        private String clear;
        /**
         * tagid and tagId are two separate fields that differ only in case. setTagid and setTagId
         * fill different ones, so setting the wrong one leaves the other null.
         */
        private String tagid;
        private String tagId;
        private String ids;
        private String cid;
        private String name;
        private String calendarType;
        private String clickType;
        private String date;
        private String status;
        private String sId;
        private String ticketCode;
        private String goodId;
        private String goodNum;
        private String orderId;
        private String opType;
        private String totalPrice;
        /**
         * Stored as a string rather than a number, so a count is passed as text such as "10".
         */
        private String limit;
        private String androidCid;

        {
            // This instance initializer runs after Seach has been initialized, so it overrides any
            // popularity default set there, and every lmBean gets it before its constructor body
            // runs.
            popularity = null;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setAndroidToken(String androidToken) {
            this.androidToken = androidToken;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileType(String mobileType) {
            this.mobileType = mobileType;
        }

        public void setCheckcode(String checkcode) {
            this.checkcode = checkcode;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public void setOldPwd(String oldPwd) {
            this.oldPwd = oldPwd;
        }

        public void setNewPwd(String newPwd) {
            this.newPwd = newPwd;
        }

        public void setFirstPwd(String firstPwd) {
            this.firstPwd = firstPwd;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public void setUpdateflag(String updateflag) {
            this.updateflag = updateflag;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityIds(String activityIds) {
            this.activityIds = activityIds;
        }

        public void setThumbUpToolId(String thumbUpToolId) {
            this.thumbUpToolId = thumbUpToolId;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTagNum(String tagNum) {
            this.tagNum = tagNum;
        }

        public void setHisNum(String hisNum) {
            this.hisNum = hisNum;
        }

        public void setClear(String clear) {
            this.clear = clear;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCalendarType(String calendarType) {
            this.calendarType = calendarType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The name setsId follows the field sId, matching the same casing of getsId in ActConBean.
         */
        public void setsId(String sId) {
            this.sId = sId;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOpType(String opType) {
            this.opType = opType;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setAndroidCid(String androidCid) {
            this.androidCid = androidCid;
        }
    }
}
