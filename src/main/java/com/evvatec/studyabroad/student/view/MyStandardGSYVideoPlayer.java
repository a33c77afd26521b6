/*
 * Standard GSY player that hides its progress bar and time text right after the base init runs, so
 * neither is shown for any video.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播课的播放器：直播流没有长度，不显示进度条和时间
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        progressBar.setVisibility(GONE);
        timeTextView.setVisibility(GONE);
    }
}
