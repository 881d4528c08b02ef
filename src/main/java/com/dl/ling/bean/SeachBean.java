/*
 * Serializable request wrapper: signKey, appToken, timestamp and sign sit at the top level, and
 * the search filters live in the nested Seach object held in data. data starts as a new Seach, so
 * getData is non-null until setData stores null. Seach.clear resets most filters to empty strings,
 * sets popularity and startNum to "1", and leaves areaId and islist as they were.
 */
package com.dl.ling.bean;

import java.io.Serializable;

public class SeachBean implements Serializable{
     String signKey;
     String appToken;
    String timestamp;

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    String sign;

    public Seach getData() {
        return data;
    }

    public void setData(Seach data) {
        this.data = data;
    }

    /**
     * Created together with the bean; setData replaces the reference without copying.
     */
    Seach data = new Seach();

    /**
     * A static nested class, so it can be created and serialized without an outer SeachBean.
     */
    public static class Seach implements Serializable {

        String zhpx;
        String classify;
        String startDate;
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        String  type;
        public String getZhpx() {
            return zhpx;
        }

        public void setZhpx(String zhpx) {
            this.zhpx = zhpx;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getPriceLevel() {
            return priceLevel;
        }

        public void setPriceLevel(String priceLevel) {
            this.priceLevel = priceLevel;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getStartNum() {
            return startNum;
        }

        public void setStartNum(String startNum) {
            this.startNum = startNum;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public Boolean getIslist() {
            return islist;
        }

        public void setIslist(Boolean islist) {
            this.islist = islist;
        }

        String endDate;
        String priceLevel;
        /**
         * popularity starts at "1" while the other String filters start null, including startNum,
         * which only becomes "1" after clear.
         */
        String popularity="1";
        String liveStatus;
        String timeType;
        String startNum;
        String text;



        String areaId;
        /**
         * A boxed Boolean: getIslist returns null until set, and unboxing that null into a boolean
         * throws NullPointerException.
         */
        Boolean islist;



        /**
         * Example: after filters were set, clear leaves zhpx, classify, both dates, priceLevel,
         * liveStatus, timeType, type and text as "", and popularity and startNum as "1". areaId
         * and islist keep their values, so a reused filter keeps its area.
         */
        public void clear() {
            this.zhpx = "";
            this.classify = "";
            this.startDate = "";
            this.endDate = "";
            this.priceLevel = "";
            this.popularity = "1";
            this.liveStatus="";
            this.timeType="";
            this.startNum="1";
            this.type = "";
            this.text = "";


            // Each setter stores its argument, so these calls leave every field with the value
            // just assigned above.
            this.setZhpx(this.zhpx);
            this.setClassify(this.classify);
            this.setEndDate(this.endDate);
            this.setLiveStatus(this.liveStatus);
            this.setStartDate(this.startDate);
            this.setPopularity(this.popularity);
            this.setPriceLevel(this.priceLevel);
            this.setTimeType(this.timeType);
            this.setType(this.type);
            this.setStartNum(this.startNum);
            this.setText(this.text);
        }


    }
}
