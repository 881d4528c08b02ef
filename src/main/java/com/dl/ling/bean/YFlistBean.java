/*
 * Holds one line of the points history: a type code, an amount, a comment and a time, all as
 * Strings.
 */
package com.dl.ling.bean;

/**
 * 翼粉明细 (earnyf/getYFDetailByUserId 的 detailList)
 */
public class YFlistBean {
    // "1" 获得, "2" 消费
    private String type;
    /**
     * Kept as text, so the sign or direction has to come from type, not from this value.
     */
    private String amount;
    private String comment;
    private String time;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
