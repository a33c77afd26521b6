/*
 * Contract for video loaders, adding the display, resume and stop hooks that drive playback as
 * banner pages change.
 */
package com.evdebex.hbanner.loader;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 类介绍：创建需要使用的视频
 */


public interface VideoViewLoaderInterface extends ViewLoaderInterface<StandardGSYVideoPlayer> {
    /**
     * Called when a video page is shown, so playback can resume.
     */
    void displayView(Context context, StandardGSYVideoPlayer v);

    void onResume(StandardGSYVideoPlayer v);

    void onStop(StandardGSYVideoPlayer v);
}
