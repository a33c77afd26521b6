// Stands in for SmartRefreshLayout's RefreshKernel interface (library not served).
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/** What a header or footer is handed when it is put into a refresh layout. */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
