// Stands in for SmartRefreshLayout's RefreshFooter interface (library not served).
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while loading more. */
public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data has been loaded; returns whether it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
