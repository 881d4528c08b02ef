/*
 * Order-creation request body: callers set the buyer, delivery, payment, coupon and message fields
 * and attach one ProductListBean per product before it is sent as request data. It has only
 * setters, so any field left unset stays null.
 */
package com.dl.ling.ui.shop;

import java.util.List;

/**
 * 商品下单请求 (product/createOrder 的 data)
 */
public class AddProductBean {
    private String userId;
    private String userType;
    private String deliveryAddressId;
    /**
     * Ids, modes and quantities are all strings here, so callers must turn numeric values into
     * text first.
     */
    private String deliveryMethod;
    private String payType;
    private String couponId;
    private String message;
    private List<ProductListBean> productList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductList(List<ProductListBean> productList) {
        // The list is stored by reference, so changes the caller makes to it later show up in this
        // request.
        this.productList = productList;
    }

    public static class ProductListBean {
        private String productId;
        private String buyNum;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }
    }
}
