package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide. The source is what Glide takes: a URL, a resource id, a file.
 */
public class GlideUtils {

    public static void loadPic(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    /** Shows placeholder while loading and when the image cannot be had. */
    public static void loadPic(Context context, Object source, ImageView imageView, int placeholder) {
        Glide.with(context).load(source)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** A resource image, shown without the fade-in. */
    public static void loadnoPic(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

    /** The image cut to a circle. */
    public static void loadPiccircle(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** The image cut to a circle, with placeholder while loading and on failure. */
    public static void loadPiccircle(Context context, Object source, ImageView imageView, int placeholder) {
        Glide.with(context).load(source)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
