/*
 * Wraps the shop cart groups, held as ShopCartBean.CartListBean entries, that are passed on to
 * order confirmation.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

public class OrderConfirmBean {

    private List<ShopCartBean.CartListBean> cartList;

    public List<ShopCartBean.CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<ShopCartBean.CartListBean> cartList) {
        this.cartList = cartList;
    }

}
