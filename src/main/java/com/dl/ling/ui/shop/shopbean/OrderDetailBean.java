/*
 * Models one order's detail: status, time, payment and delivery modes, consignee and address,
 * shop, money breakdown, courier, bill number and product lines. It has only getters, and absent
 * keys read as null.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

/**
 * 商品订单详情 (product/getProductOrderInfoByOrderId 的 productOrder)
 */
public class OrderDetailBean {
    private String orderId;
    /**
     * Unlike the list's orderStatus, this one is a String, so code reading both must compare it as
     * text.
     */
    private String orderStatus;
    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    private String payType;
    private String deliveryMethod;
    private String consignee;
    private String consigneeTel;
    private String province;
    private String city;
    private String area;
    private String detailedAddress;
    private String entName;
    private String entLogo;
    private String goodPrice;
    /**
     * goodPrice, freight and actuallyPay are separate strings taken as sent; nothing here checks
     * that they add up.
     */
    private String freight;
    private String actuallyPay;
    private String logisticsCompany;
    private String billNumber;
    private List<ProductOrderRelativeListBean> productOrderRelativeList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntLogo() {
        return entLogo;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getFreight() {
        return freight;
    }

    public String getActuallyPay() {
        return actuallyPay;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public List<ProductOrderRelativeListBean> getProductOrderRelativeList() {
        return productOrderRelativeList;
    }

    /**
     * An empty subclass that inherits every field and getter of the order-list line type, so both
     * replies parse product lines the same way while this class keeps its own nested name.
     */
    public static class ProductOrderRelativeListBean extends MyOrderBean.ProductOrderListBean.ProductOrderRelativeListBean {
    }
}
