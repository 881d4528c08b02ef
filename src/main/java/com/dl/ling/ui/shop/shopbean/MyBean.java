/*
 * Pairs a name with a selected flag; it has only getters, so both stay null or false unless
 * something outside sets them.
 */
package com.dl.ling.ui.shop.shopbean;

public class MyBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
