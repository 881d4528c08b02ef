/*
 * Listener that receives two signals with no arguments: a refresh and a load-more.
 */
package com.dl.ling.ui.publicwelfare.obersvers;

public interface OnRefreshObersverListener {

    void onRefresh();

    void onLoadMore();

}
