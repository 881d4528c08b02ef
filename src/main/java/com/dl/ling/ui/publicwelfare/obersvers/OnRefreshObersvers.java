/*
 * Declares list refresh and load-more triggers, plus adding and removing OnRefreshObersverListener
 * instances.
 */
package com.dl.ling.ui.publicwelfare.obersvers;

public interface OnRefreshObersvers {

    void onListRefresh();

    void onListLoadMore();

    void onAdd(OnRefreshObersverListener listener);

    void onRemove(OnRefreshObersverListener listener);
}
