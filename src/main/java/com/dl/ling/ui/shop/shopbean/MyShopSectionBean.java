/*
 * Row model for a sectioned list built on SectionEntity. A header row carries a title, an image, a
 * selection flag and an enterprise id, while an item row wraps one GoodListBean; father is only
 * stored and read back here.
 */
package com.dl.ling.ui.shop.shopbean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyShopSectionBean extends SectionEntity<GoodListBean> {
    private String image;
    private String father;
    private boolean isSelceted;
    private String entId;

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public MyShopSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Only this constructor fills image, isSelceted and entId, so rows built another way keep null
     * strings and false until the setters run.
     */
    public MyShopSectionBean(boolean isHeader, String header, String image, boolean isSelceted,String entId) {
        super(isHeader, header);
        this.image = image;
        this.isSelceted = isSelceted;
        this.entId = entId;
    }

    /**
     * Item rows hold the goods entry as the SectionEntity payload and have no header text.
     */
    public MyShopSectionBean(GoodListBean goodListBean) {
        super(goodListBean);
    }

    public boolean isSelceted() {
        return isSelceted;
    }

    public void setSelceted(boolean selceted) {
        isSelceted = selceted;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }
}
