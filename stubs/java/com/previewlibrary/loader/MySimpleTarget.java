// Stand-in for the image preview library's MySimpleTarget (not served by any registry): where an
// IZoomMediaLoader delivers the image it loads for a preview page.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget<T> {
    void onResourceReady(T resource);

    void onLoadStarted();

    void onLoadFailed(Drawable errorDrawable);
}
