/*
 * Declares registering, removing and updating listeners for order refreshes.
 */
package com.dl.ling.ui.shop.Observers;

public interface OrderRefreshObersvers {
    void add(OrderRefreshObserverListener listener);

    void remove(OrderRefreshObserverListener listener);


    void update();
}
