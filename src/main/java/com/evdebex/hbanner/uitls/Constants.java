package com.evdebex.hbanner.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 类介绍：banner的公共方法
 */


public class Constants {

    /**
     * 加载图片，path可以是Uri、网址、文件或资源id
     */
    public static void loadPic(Context context, Object path, ImageView imageView) {
        // Glide loads the image tied to the given context; path is passed to Glide as it is.
        Glide.with(context).load(path).into(imageView);
    }
}
