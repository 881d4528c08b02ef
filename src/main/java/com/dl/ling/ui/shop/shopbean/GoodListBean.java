/*
 * One product row shared by the cart and favourites lists. The reply fills ids, names, counts,
 * prices and images, while isSelected, last and show are flags the screens set for themselves. Two
 * sets of fields (goodId/goodName/goodPrice and pId/title/price) sit side by side, so which set is
 * filled depends on the reply that produced the object.
 */
package com.dl.ling.ui.shop.shopbean;

import java.util.List;

/**
 * 购物车或收藏里的商品
 */
public class GoodListBean {
    private String goodId;
    private String goodName;
    /**
     * Quantity and prices are strings, so code that computes totals must parse them and handle
     * null.
     */
    private String goodNum;
    private String goodPrice;
    private String imgUrl;
    private String pId;
    private String title;
    private String price;
    private String createDate;
    /**
     * Defaults to false, so no row is checked until a screen sets it.
     */
    private boolean isSelected;
    private List<specificationBean> specificationList;
    // 客户端自用
    private boolean last;
    private boolean show;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getpId() {
        return pId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public List<specificationBean> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<specificationBean> specificationList) {
        this.specificationList = specificationList;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Each entry carries one specification text; the list is null when the reply has none.
     */
    public static class specificationBean {
        private String specificationValue;

        public String getSpecificationValue() {
            return specificationValue;
        }
    }
}
