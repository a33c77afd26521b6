package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

/**
 * Plays a video or audio answer by its address in the device's player, opening from the view
 * that was tapped.
 */
public class JumpVideoPlayUtils {

    public static void goToVideoPickPlayer(Activity activity, View view, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(activity, "该视频地址不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        try {
            activity.startActivity(intent, options.toBundle());
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(activity, "没有可以播放的应用");
        }
    }
}
