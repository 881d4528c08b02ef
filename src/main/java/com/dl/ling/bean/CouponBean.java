/*
 * Holds a coupon list. Each coupon has a coupon id and an enterprise id, a type code with its
 * display text, a condition, a usage range and a validity window.
 */
package com.dl.ling.bean;

import java.util.List;

/**
 * 优惠券列表 (coupon/getOpenCouponList 等)
 */
public class CouponBean {
    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        private String couponId;
        private String entId;
        // "0" 代金券, "1" 折扣券
        private String couponType;
        private String couponTypeText;
        private String couponCondition;
        private String useRangeType;
        // 毫秒；MeanAdapter 还要 toString()
        private Long startTime;
        private Long endTime;

        public String getCouponId() {
            return couponId;
        }

        public String getEntId() {
            return entId;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeText() {
            return couponTypeText;
        }

        public String getCouponCondition() {
            return couponCondition;
        }

        public String getUseRangeType() {
            return useRangeType;
        }

        /**
         * Returns a boxed Long, so a missing start time is null rather than 0. Unboxing it without
         * a null check throws NullPointerException.
         */
        public Long getStartTime() {
            return startTime;
        }

        /**
         * Can be null, as with getStartTime. The validity span is endTime minus startTime in
         * milliseconds, for example 86400000 for a one-day coupon.
         */
        public Long getEndTime() {
            return endTime;
        }
    }
}
