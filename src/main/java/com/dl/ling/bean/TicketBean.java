/*
 * Holds ticket data shared by three uses: the ticket types offered for an activity, the order
 * list, and one order's detail. Each use fills only the fields its response carries, and the rest
 * stay null. The outer class and every nested class implement Serializable, so the whole tree can
 * be passed as a serialized extra between screens. The client writes back sId, activityId, entId,
 * totalPrice, paymentType, selectId, the ticket type list and the sign-up info, and ticket types
 * record the count the user picked in ticketAmount.
 */
package com.dl.ling.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 票务信息：票种 (ticket/getTicketType)、订单列表与详情 (ticket/getTicketList, getTicketDetail)
 */
public class TicketBean implements Serializable {
    private String sId;
    private String activityId;
    private String entId;
    private String title;
    private String coverImg;
    private String position;
    private String startDate;
    private String endDate;
    private String expiryDate;
    /**
     * Kept next to price as a separate field, so a type list can show a lowest price without
     * scanning ticketTypeList.
     */
    private String minPrice;
    private String price;
    private String name;
    /**
     * Kept as text; callers parse it before doing arithmetic.
     */
    private String num;
    private String totalPrice;
    // 10 待支付, 20 待参加, 30 已参加, 40 已过期, 50 已取消
    private String status;
    private String signUpH5;
    private String paymentType;
    /**
     * Has a setter and is written by the client, unlike most fields, which are only read.
     */
    private String selectId;
    private List<TicketTypeBean> ticketTypeList;
    /**
     * Declared as ArrayList rather than List, so the getter and setter need that concrete type.
     */
    private ArrayList<TicketTextBean> signUpInfo;
    /**
     * Starts as an empty list, so getPayWay returns a list rather than null unless whatever fills
     * the bean replaces it.
     */
    private List<TicketPayBean> payWay = new ArrayList<>();
    private List<ValidTicketsBean> validTickets;
    /**
     * Uses TicketCodeBean, which adds a type and a use date, while validTickets uses
     * ValidTicketsBean, which holds only a code.
     */
    private List<TicketCodeBean> invalidTickets;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPosition() {
        return position;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * One of the few setters, so a total worked out on the client can be stored before the bean is
     * passed on.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getSignUpH5() {
        return signUpH5;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public List<TicketTypeBean> getTicketTypeList() {
        return ticketTypeList;
    }

    public void setTicketTypeList(List<TicketTypeBean> ticketTypeList) {
        this.ticketTypeList = ticketTypeList;
    }

    public ArrayList<TicketTextBean> getSignUpInfo() {
        return signUpInfo;
    }

    public void setSignUpInfo(ArrayList<TicketTextBean> signUpInfo) {
        this.signUpInfo = signUpInfo;
    }

    public List<TicketPayBean> getPayWay() {
        return payWay;
    }

    public List<ValidTicketsBean> getValidTickets() {
        return validTickets;
    }

    public List<TicketCodeBean> getInvalidTickets() {
        return invalidTickets;
    }

    /**
     * One ticket type. Most values come from the response, and only ticketAmount is set by the
     * client.
     */
    public static class TicketTypeBean implements Serializable {
        private String ticketId;
        private String name;
        private String price;
        private String summary;
        // 每单上限
        private String num;
        /**
         * Kept as text, like num and ticketStock.
         */
        private String orderLimitMin;
        private String ticketStock;
        // 毫秒，0 不限
        private long orderTimeStart;
        /**
         * A long like orderTimeStart, while ticketTimeStart and ticketTimeEnd below are Strings,
         * so the two pairs need different handling.
         */
        private long orderTimeEnd;
        private String ticketTimeStart;
        private String ticketTimeEnd;
        // 客户端选的张数
        private int ticketAmount;

        public String getTicketId() {
            return ticketId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSummary() {
            return summary;
        }

        public String getNum() {
            return num;
        }

        public String getOrderLimitMin() {
            return orderLimitMin;
        }

        public String getTicketStock() {
            return ticketStock;
        }

        public long getOrderTimeStart() {
            return orderTimeStart;
        }

        public long getOrderTimeEnd() {
            return orderTimeEnd;
        }

        public String getTicketTimeStart() {
            return ticketTimeStart;
        }

        public String getTicketTimeEnd() {
            return ticketTimeEnd;
        }

        public int getTicketAmount() {
            return ticketAmount;
        }

        public void setTicketAmount(int ticketAmount) {
            this.ticketAmount = ticketAmount;
        }
    }

    /**
     * One sign-up item as a name and value pair.
     */
    public static class TicketTextBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One payment option: a display name, an icon and a type code.
     */
    public static class TicketPayBean implements Serializable {
        private String name;
        private String icon;
        private String type;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * A ticket code in the invalidTickets list, with its type and the date it was used.
     */
    public static class TicketCodeBean implements Serializable {
        private String code;
        // "10" 已使用
        private String type;
        private String useDate;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getUseDate() {
            return useDate;
        }
    }

    /**
     * A ticket code in the validTickets list. It has no type or date, unlike TicketCodeBean.
     */
    public static class ValidTicketsBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
