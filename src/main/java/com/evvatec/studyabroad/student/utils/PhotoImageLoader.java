/*
 * Bridges the preview library's image-loader interface to Glide. displayImage decodes the url into
 * a Bitmap using one shared set of request options and forwards the start, success and failure
 * events to the library's own target. onStop and clearMemory pass lifecycle and memory calls
 * straight through to Glide.
 */
package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvatec.studyabroad.student.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PhotoImageLoader implements IZoomMediaLoader {
    /**
     * One options instance is reused for every request: images are center-cropped, the same banner
     * mipmap serves as both placeholder and error image, and requests run at high priority.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.img_banner_00)
            .error(R.mipmap.img_banner_00)
            .priority(Priority.HIGH);
    @Override
    public void displayImage(Fragment context,  String url, final MySimpleTarget<Bitmap> target) {
        // Binding the request to the fragment lets Glide tie it to that fragment's lifecycle.
        Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                target.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The super call runs first so Glide's own target handling happens before the
                // library's target is notified.
                super.onLoadStarted(placeholder);
                target.onLoadStarted();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                target.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void onStop(Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
