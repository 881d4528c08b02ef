package com.dl.ling.ilive.model;

/**
 * Told the new product count.
 */
public interface LiveShopCountObersverListener {
    void updateShopCount(int count);
}
