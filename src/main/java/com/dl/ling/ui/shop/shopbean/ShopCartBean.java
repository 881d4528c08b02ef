/*
 * Holds a shopping cart as a list of per-enterprise groups, each with its own list of GoodListBean
 * goods. The bean has no logic: callers read and write plain fields through getters and setters,
 * so any totals or checks live elsewhere.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

public class ShopCartBean {

    private List<CartListBean> cartList;

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    /**
     * One enterprise group inside the cart, with the enterprise name, image and id, its goods, and
     * the group's price, freight, delivery method and buyer message.
     */
    public static class CartListBean {

        private String entId;
        private String message;
        /**
         * Price and freight are kept as strings, so any sum or comparison needs the caller to
         * parse them first.
         */
        private String entGoodPrice;
        private String freight;
        private String deliveryMethod;
        /**
         * The two flags are plain UI state that is set and read through the accessors, with no
         * link to the goods list.
         */
        private boolean isSelected;
        private boolean isAddWatcher;

        public boolean isAddWatcher() {
            return isAddWatcher;
        }

        public void setAddWatcher(boolean addWatcher) {
            isAddWatcher = addWatcher;
        }

        private String entName;
        private String entImg;
        /**
         * May be null until setGoodList runs, since nothing here gives it a default.
         */
        private List<GoodListBean> goodList;

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getEntGoodPrice() {
            return entGoodPrice;
        }

        public void setEntGoodPrice(String entGoodPrice) {
            this.entGoodPrice = entGoodPrice;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntImg() {
            return entImg;
        }

        public void setEntImg(String entImg) {
            this.entImg = entImg;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }
    }
}
