// Stands in for SmartRefreshLayout's RefreshHeader interface (library not served).
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while pulling down to refresh. */
public interface RefreshHeader extends RefreshInternal {
}
