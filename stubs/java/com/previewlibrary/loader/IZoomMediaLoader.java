// Stand-in for the image preview library's IZoomMediaLoader (not served by any registry): the
// image loader the app registers with ZoomMediaLoader for the preview pages.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, MySimpleTarget<Bitmap> simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
