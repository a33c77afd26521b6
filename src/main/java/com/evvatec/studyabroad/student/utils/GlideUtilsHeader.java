package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvatec.studyabroad.student.R;

/**
 * Loads a user's head picture with Glide; the default face shows while loading and when the
 * user has none.
 */
public class GlideUtilsHeader {

    public static void loadPic(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_face_my_default)
                        .error(R.mipmap.icon_face_my_default)
                        .fallback(R.mipmap.icon_face_my_default))
                .into(imageView);
    }
}
