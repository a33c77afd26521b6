/*
 * Contract for creating a banner page view, filling it from a path and title, and releasing it.
 */
package com.evdebex.hbanner.loader;

import android.content.Context;
import android.view.View;

/**
 * 类介绍：创建需要使用的控件
 */


public interface ViewLoaderInterface<T extends View> {
    void onPrepared(Context context, Object path, T view, String title);

    T createView(Context context, int urlType);

    void onDestroy(T view);
}
