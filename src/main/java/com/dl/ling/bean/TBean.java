/*
 * Builds the request body for creating an order. The outer object carries the sign key, app token,
 * timestamp, client type and version, and sign. The order itself goes in a vBean set through
 * setData. Every class here has setters only, so a caller fills the whole tree and then hands it
 * off to be serialized, and any field left unset stays null. The val type is shared by two lists,
 * ticket types and sign-up answers, and each list fills only its own subset of val's fields.
 */
package com.dl.ling.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动下单请求 (ticket/createOrder)
 */
public class TBean {
    private String signKey;
    private String appToken;
    private String timestamp;
    private String clientType;
    private String clientVersion;
    /**
     * Stored separately from signKey and timestamp, and nothing in this class computes it from
     * them, so the caller must set it before sending.
     */
    private String sign;
    private vBean data;

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setData(vBean data) {
        this.data = data;
    }

    /**
     * Describes the order: the activity, ticket choices, payment type, total price and coupon.
     */
    public static class vBean {
        private String activityId;
        private String sId;
        private String title;
        private String coverImg;
        private String position;
        private String startDate;
        private String endDate;
        private String paymentType;
        /**
         * Kept as a String, and nothing here checks it against the prices in ticketTypeList.
         */
        private String totalPrice;
        /**
         * Left null when no coupon is used, because nothing assigns a default.
         */
        private String couponId;
        /**
         * Elements here use ticketId, name, price, ticketAmount, ticketTimeStart and
         * ticketTimeEnd, and leave value null.
         */
        private ArrayList<val> ticketTypeList;
        /**
         * Elements here use only name and value, and leave the ticket fields null.
         */
        private ArrayList<val> signUpInfo;

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /**
         * The setter keeps the lowercase s of the field name, which differs from the usual
         * getter/setter naming pattern.
         */
        public void setsId(String sId) {
            this.sId = sId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setTicketTypeList(ArrayList<val> ticketTypeList) {
            this.ticketTypeList = ticketTypeList;
        }

        public void setSignUpInfo(ArrayList<val> signUpInfo) {
            this.signUpInfo = signUpInfo;
        }
    }

    /**
     * 票种 (ticketId, name, price, ticketAmount...) 或报名项 (name, value)
     */
    public static class val {
        private String ticketId;
        private String name;
        private String price;
        /**
         * Text here, while TicketBean.TicketTypeBean keeps ticketAmount as an int, so copying a
         * selection into an order needs a conversion, for example 2 to "2".
         */
        private String ticketAmount;
        private String ticketTimeStart;
        private String ticketTimeEnd;
        /**
         * Filled only for sign-up entries, as the answer that goes with name.
         */
        private String value;

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTicketAmount(String ticketAmount) {
            this.ticketAmount = ticketAmount;
        }

        public void setTicketTimeStart(String ticketTimeStart) {
            this.ticketTimeStart = ticketTimeStart;
        }

        public void setTicketTimeEnd(String ticketTimeEnd) {
            this.ticketTimeEnd = ticketTimeEnd;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
