// Stands in for SmartRefreshLayout's RefreshInternal interface (library not served).
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The part shared by headers and footers: the view shown and the calls the layout makes on it. */
public interface RefreshInternal {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** Background colour first, then foreground colour. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Called once when put into the layout, with its height and the furthest it can be dragged. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** The refresh or load has started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load has ended; returns how long (ms) the finished state may stay shown. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
