/*
 * Models the product-detail reply: a status string and a data object with the product's text,
 * price, stock, freight, up to five image URLs, an optional video with thumbnail, and the selling
 * enterprise with its counters. Both classes implement Serializable, so the whole object can go
 * into an Intent extra and be read back on another screen. Every field is a String, so default
 * Java serialization covers all of them.
 */
package com.dl.ling.ui.shop.shopbean;

import java.io.Serializable;

/**
 * 商品详情 (product/getProductInfoById)，也经 Intent 传给确认订单页
 */
public class ShopBean implements Serializable {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable along with ShopBean, because serializing the outer object also writes
     * this one; adding a field that is not serializable would make that throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String productId;
        private String title;
        private String summary;
        /**
         * Price, stock and counts are strings, so parse them before any arithmetic; null means the
         * key was absent.
         */
        private String gdsPrice;
        private String gdsStock;
        private String freight;
        /**
         * Five fixed image slots rather than a list; a slot whose key is absent reads as null, so
         * code building a gallery must skip it.
         */
        private String resImgUrl1;
        private String resImgUrl2;
        private String resImgUrl3;
        private String resImgUrl4;
        private String resImgUrl5;
        private String resVideoUrl;
        private String resVideoThumbnailUrl;
        private String detail;
        private String enterpriseId;
        private String companyName;
        private String entAppLogo;
        private String entUrl;
        private String activityCount;
        private String liveActivityCount;
        private String productCount;
        private String entFollowCount;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getGdsPrice() {
            return gdsPrice;
        }

        public String getGdsStock() {
            return gdsStock;
        }

        public String getFreight() {
            return freight;
        }

        public String getResImgUrl1() {
            return resImgUrl1;
        }

        public String getResImgUrl2() {
            return resImgUrl2;
        }

        public String getResImgUrl3() {
            return resImgUrl3;
        }

        public String getResImgUrl4() {
            return resImgUrl4;
        }

        public String getResImgUrl5() {
            return resImgUrl5;
        }

        public String getResVideoUrl() {
            return resVideoUrl;
        }

        public String getResVideoThumbnailUrl() {
            return resVideoThumbnailUrl;
        }

        public String getDetail() {
            return detail;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEntAppLogo() {
            return entAppLogo;
        }

        public String getEntUrl() {
            return entUrl;
        }

        public String getActivityCount() {
            return activityCount;
        }

        public String getLiveActivityCount() {
            return liveActivityCount;
        }

        public String getProductCount() {
            return productCount;
        }

        public String getEntFollowCount() {
            return entFollowCount;
        }
    }
}
