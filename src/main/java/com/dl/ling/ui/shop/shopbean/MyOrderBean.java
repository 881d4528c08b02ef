/*
 * Models the order-list reply: a list of orders, each with a status, shop, amount paid and its
 * product lines. It has only getters, so every value comes from the reply, and absent keys read as
 * null, or 0 for orderStatus.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

/**
 * 商品订单列表 (product/getProductOrderList)
 */
public class MyOrderBean {
    private List<ProductOrderListBean> productOrderList;

    public List<ProductOrderListBean> getProductOrderList() {
        return productOrderList;
    }

    public static class ProductOrderListBean {
        private String orderId;
        // 1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 已取消
        private int orderStatus;
        private String companyName;
        private String entLogo;
        private String actuallyPay;
        private List<ProductOrderRelativeListBean> productOrderRelativeList;

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEntLogo() {
            return entLogo;
        }

        public String getActuallyPay() {
            return actuallyPay;
        }

        public List<ProductOrderRelativeListBean> getProductOrderRelativeList() {
            return productOrderRelativeList;
        }

        /**
         * OrderDetailBean reuses this type through a subclass, so fields added here also appear in
         * order details.
         */
        public static class ProductOrderRelativeListBean {
            private String productName;
            private String productPrice;
            private String productAmount;
            private String imgPath;

            public String getProductName() {
                return productName;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductAmount() {
                return productAmount;
            }

            public String getImgPath() {
                return imgPath;
            }
        }
    }
}
