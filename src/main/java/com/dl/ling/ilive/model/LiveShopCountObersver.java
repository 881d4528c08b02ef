package com.dl.ling.ilive.model;

/**
 * Subject of the number of products shown in a live room.
 */
public interface LiveShopCountObersver {
    void addLiveShopObserver(LiveShopCountObersverListener listener);

    void removeLiveShopObserver(LiveShopCountObersverListener listener);

    void updateLiveShopObserver(int count);
}
