// Stands in for SmartRefreshLayout's OnRefreshLoadMoreListener (library not served).
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
