/*
 * Wraps the favourites reply as one list of GoodListBean items, which is null when the key is
 * absent.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

/**
 * 收藏的商品 (getMyOperation 70)
 */
public class FamousShopBean {
    private List<GoodListBean> goodList;

    public List<GoodListBean> getGoodList() {
        return goodList;
    }
}
