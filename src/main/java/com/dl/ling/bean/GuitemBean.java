/*
 * Data holder for one entry with two names, begin and end times, an add time, an int input amount,
 * a String money value, a user winning value and an int end status. Fields are package-private and
 * declared between their accessors; no logic is applied.
 */
package com.dl.ling.bean;

public class GuitemBean {

    String aName;

    public int getCcid() {
        return ccid;
    }

    public void setCcid(int ccid) {
        this.ccid = ccid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    String beginTime;
    int ccid;

    /**
     * The field itself is named getMoney, which is why its getter reads getGetMoney.
     */
    public String getGetMoney() {
        return getMoney;
    }

    public String getUserWinning() {
        return userWinning;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }

    public void setUserWinning(String userWinning) {
        this.userWinning = userWinning;
    }

    String getMoney;
    String userWinning;

    public int getInputMoney() {
        return inputMoney;
    }

    public void setInputMoney(int inputMoney) {
        this.inputMoney = inputMoney;
    }

    /**
     * inputMoney is an int while getMoney is a String, so the two cannot be compared directly
     * without parsing.
     */
    int inputMoney;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    String addTime;

    public int getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    int endStatus;

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    String bName;

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {

        return endTime;
    }

    String endTime;




}
