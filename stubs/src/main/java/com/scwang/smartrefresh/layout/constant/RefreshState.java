// Stand-in for SmartRefreshLayout 1.0's RefreshState: idle, refreshing (pulled down) or loading more (pulled up).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
