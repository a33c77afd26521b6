/*
 * Banner loader for plain images, built on the image view loader contract. createView builds an
 * ImageView with a scale type chosen by index, and onPrepared fills it through the shared picture
 * loader.
 */
package com.evdebex.hbanner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.evdebex.hbanner.uitls.Constants;

/**
 * 类介绍：默认图片加载
 */


public class ImageLoader implements ViewLoaderInterface<ImageView> {

    @Override
    public void onPrepared(Context context, Object path, ImageView imageView, String title) {
        // Any exception from loading is caught and printed, so a bad path leaves the view empty
        // instead of crashing the banner.
        try {
            //加载图片
            Constants.loadPic(context, path, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageView createView(Context context, int type) {
        ImageView imageView = new ImageView(context);
        // The type is used as an index into the ScaleType enum, so it must lie between zero and
        // the enum's size minus one, or an ArrayIndexOutOfBoundsException is thrown.
        imageView.setScaleType(ImageView.ScaleType.values()[type]);
        return imageView;
    }

    @Override
    public void onDestroy(ImageView view) {
        System.gc();
    }
}
