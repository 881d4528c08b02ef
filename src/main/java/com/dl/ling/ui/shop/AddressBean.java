/*
 * Models the delivery-address reply: a status string and a data object whose list holds one
 * DeliveryAddressBean per saved address. The inner address type is Serializable and has setters.
 * So besides being read from the reply, it can be filled in by the app and carried in an Intent
 * extra or Bundle.
 */
package com.dl.ling.ui.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (usersinformation/getDeliveryAddressByUserId)
 */
public class AddressBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is null if the reply lacks the key, and an empty list means there are no saved
         * addresses.
         */
        private List<DeliveryAddressBean> deliveryAddress;

        public List<DeliveryAddressBean> getDeliveryAddress() {
            return deliveryAddress;
        }

        /**
         * Serializable lets it travel in an Intent or Bundle; every field is a String or int, so
         * default serialization covers all of them.
         */
        public static class DeliveryAddressBean implements Serializable {
            /**
             * id has only a getter and delAddId has only a setter, so outside code can read the
             * numeric id but can only write the string id.
             */
            private int id;
            private String delAddId;
            private String userName;
            private String mobile;
            /**
             * Each place level keeps a numeric key and its display text. They are set separately,
             * so callers must update the key and the value together to keep them matching.
             */
            private int provinceKey;
            private String provinceVal;
            private int cityKey;
            private String cityVal;
            private int areaKey;
            private String areaVal;
            private String detailedAddress;
            // 1 默认地址
            private int isDefault;

            public int getId() {
                return id;
            }

            public void setDelAddId(String delAddId) {
                this.delAddId = delAddId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getProvinceKey() {
                return provinceKey;
            }

            public void setProvinceKey(int provinceKey) {
                this.provinceKey = provinceKey;
            }

            public String getProvinceVal() {
                return provinceVal;
            }

            public void setProvinceVal(String provinceVal) {
                this.provinceVal = provinceVal;
            }

            public int getCityKey() {
                return cityKey;
            }

            public void setCityKey(int cityKey) {
                this.cityKey = cityKey;
            }

            public String getCityVal() {
                return cityVal;
            }

            public void setCityVal(String cityVal) {
                this.cityVal = cityVal;
            }

            public int getAreaKey() {
                return areaKey;
            }

            public void setAreaKey(int areaKey) {
                this.areaKey = areaKey;
            }

            public String getAreaVal() {
                return areaVal;
            }

            public void setAreaVal(String areaVal) {
                this.areaVal = areaVal;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public void setDetailedAddress(String detailedAddress) {
                this.detailedAddress = detailedAddress;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
