// Stands in for SmartRefreshLayout's RefreshState enum (library not served).
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh layout passes through; headers and footers are told of each change. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading
}
