/*
 * Wraps the response that lists products linked to an activity. It has a status string and a data
 * object, and that object's list holds each product's two ids, its title, its price and its first
 * image. Every part is read-only.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 活动关联商品 (product/getProductsByActivityId)
 */
public class ActivityContentShopBean {
    /**
     * The status arrives as a string, so a caller compares it as text before reading data. Data is
     * an object reference and can be null.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each product carries both id and prdId. The price is a string, so any sum or comparison
         * needs parsing first.
         */
        public static class ListBean {
            private String id;
            private String prdId;
            private String title;
            private String price;
            private String resImgUrl1;

            public String getId() {
                return id;
            }

            public String getPrdId() {
                return prdId;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getResImgUrl1() {
                return resImgUrl1;
            }
        }
    }
}
