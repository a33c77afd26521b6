// Stands in for SmartRefreshLayout's RefreshLayout interface (library not served); only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

/** The refresh layout as its listeners, creators, headers and footers see it. */
public interface RefreshLayout {

    /** Sets the colours (resource ids) of header and footer: background first, then foreground. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
