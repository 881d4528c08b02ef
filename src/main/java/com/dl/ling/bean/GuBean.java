/*
 * Plain data holder for one record with an id, cid, title, start and end times, remarks, a delete
 * flag and a total count. It also holds two parallel sides, a and b, each with a name, picture,
 * winning and defeat value. Every field is private and reached only through its getter and setter;
 * nothing is computed or validated.
 */
package com.dl.ling.bean;

public class GuBean {
    private int cid;
    /**
     * Spelled beignTime here and in its accessors, while endTime uses the regular form.
     */
    private String beignTime;
    private String title;
    private int id;
    private String endTime;
    private String remarks;
    /**
     * A plain int; no allowed values are checked here.
     */
    private int isDel;
    /**
     * Fields prefixed a and b form matching sets; the winning and defeat values are Strings, not
     * numbers, so callers must parse them before any arithmetic.
     */
    private String aName;
    private String aPic;
    private String aWinning;
    private String aDefeat;
    private String bName;
    private String bPic;
    private String bWinning;
    private String bDefeat;
    /**
     * An int, unlike the String winning and defeat values.
     */
    private int totalNumber;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getBeignTime() {
        return beignTime;
    }

    public void setBeignTime(String beignTime) {
        this.beignTime = beignTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getaPic() {
        return aPic;
    }

    public void setaPic(String aPic) {
        this.aPic = aPic;
    }

    public String getaWinning() {
        return aWinning;
    }

    public void setaWinning(String aWinning) {
        this.aWinning = aWinning;
    }

    public String getaDefeat() {
        return aDefeat;
    }

    public void setaDefeat(String aDefeat) {
        this.aDefeat = aDefeat;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String getbPic() {
        return bPic;
    }

    public void setbPic(String bPic) {
        this.bPic = bPic;
    }

    public String getbWinning() {
        return bWinning;
    }

    public void setbWinning(String bWinning) {
        this.bWinning = bWinning;
    }

    public String getbDefeat() {
        return bDefeat;
    }

    public void setbDefeat(String bDefeat) {
        this.bDefeat = bDefeat;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
