/*
 * Data holder for one gift event: uid and anchor ids, gift id, name, icon, count, total coins,
 * show id, token, two times, avatar, nickname, VIP flag and evensend. All fields are private with
 * plain getters and setters; nothing is computed.
 */
package com.dl.ling.bean;

public class SendGiftBean {

    /**
     * type and action are free Strings; no values are checked here.
     */
    private String type;
    private String action;
    private int uid;
    private int anchorID;
    private int giftID;
    private int giftCount;
    /**
     * Stored as given; nothing here multiplies giftCount by a unit price, so callers must keep the
     * two consistent.
     */
    private int totalCoin;
    /**
     * A String, even though uid, anchorID and giftID are ints.
     */
    private String showID;
    private String addTime;
    private String giftToken;
    private String giftName;
    private String gifticon;
    /**
     * sendTime is a long while addTime is a String, so the two timestamps use different types and
     * are not interchangeable.
     */
    private long sendTime;
    private String avatar;
    private String nicename;
    /**
     * An int, not a boolean; no range is enforced here.
     */
    private int isVip;
    private String evensend;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAnchorID() {
        return anchorID;
    }

    public void setAnchorID(int anchorID) {
        this.anchorID = anchorID;
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getShowID() {
        return showID;
    }

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGiftToken() {
        return giftToken;
    }

    public void setGiftToken(String giftToken) {
        this.giftToken = giftToken;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getEvensend() {
        return evensend;
    }

    public void setEvensend(String evensend) {
        this.evensend = evensend;
    }
}
