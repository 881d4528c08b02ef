/*
 * Callback with one no-argument method run when orders refresh.
 */
package com.dl.ling.ui.shop.Observers;

public interface OrderRefreshObserverListener {
    void OnRefresh();
}
