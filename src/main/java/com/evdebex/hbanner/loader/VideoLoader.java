/*
 * Banner loader for video pages, built on the GSY StandardGSYVideoPlayer. createView makes a bare
 * player, and onPrepared sets its cover, controls, listeners and source, then starts playback.
 * displayView, onResume and onStop drive the shared GSYVideoManager and report the result through
 * the isPlaying callback, so the banner can tell whether a video is running. Both callbacks come
 * from the constructor and are called with no null check, so neither may be null. onPrepared also
 * keeps the newest OrientationUtils in a field that each call overwrites.
 */
package com.evdebex.hbanner.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 类介绍：视频展示
 */


public class VideoLoader implements VideoViewLoaderInterface {

    //切换是否播放
    public onIsPlaying isPlaying;
    //切换后是否开始播放
    public onFirstPlaying firstPlaying;
    //横竖屏辅助工具
    private OrientationUtils orientationUtils;

    @Override
    public void onPrepared(final Context context, final Object path, final StandardGSYVideoPlayer video_player, String title) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//去除视频背景图变形
        // Glide loads the same path used as the video source into a cover image.
        Glide.with(context).load(path).into(imageView);
        //设置封面
        video_player.setThumbImageView(imageView);
        //自动旋转
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.GONE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        // The show type is a static setting in GSYVideoType, so it changes every player, not only
        // this one. The fullscreen button and onResume set it back to the default.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);

        video_player.setNeedShowWifiTip(false);//非wifi提醒

        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放或停止之前的逻辑判断
                if (TextUtils.isEmpty("" + path)) {
                    Toast.makeText(context, "\u8be5\u89c6\u9891\u5730\u5740\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The player's own start-button handling runs next, and then firstPlaying is
                    // told that playback was requested.
                    video_player.onClick(video_player.getStartButton());
                    firstPlaying.is_first_play();
                }
            }
        });

        //初始化方向
        orientationUtils = new OrientationUtils((Activity) context, video_player);
        // Automatic rotation is turned off, so orientation changes only through the fullscreen
        // button.
        orientationUtils.setEnable(false);

        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_player.getTitleTextView().setVisibility(View.VISIBLE);
                // Opens the fullscreen window with the action bar and status bar hidden. The title
                // hidden earlier is shown first, so it is visible there.
                video_player.startWindowFullscreen(context, true, true);
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            }
        });
        // Touch gestures on the player in its normal window are turned off.
        video_player.setIsTouchWiget(false);
        //返回按钮不做处理
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //监听播放状态
        video_player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                isPlaying.is_play(true);
            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                isPlaying.is_play(false);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                isPlaying.is_play(true);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Toast.makeText(context, "\u89c6\u9891\u5730\u5740\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });

        // The path becomes the source URL, with play-while-caching turned on and an empty title.
        video_player.setUp("" + path, true, "");
        video_player.startPlayLogic();//开始播放
    }

    @Override
    public StandardGSYVideoPlayer createView(Context context, int type) {
        StandardGSYVideoPlayer standardGSYVideoPlayer = new StandardGSYVideoPlayer(context);
        return standardGSYVideoPlayer;
    }

    @Override
    public void onDestroy(StandardGSYVideoPlayer view) {
        // This releases every video held by GSYVideoManager, not just the view passed in.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void displayView(Context context, StandardGSYVideoPlayer player) {
        // Resumes the shared manager when the page is displayed, then reports whether this
        // player's manager is actually playing.
        GSYVideoManager.onResume();
        isPlaying.is_play(player.getGSYVideoManager().isPlaying());
    }

    @Override
    public void onResume(StandardGSYVideoPlayer player) {
        GSYVideoManager.onResume();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        isPlaying.is_play(player.getGSYVideoManager().isPlaying());
    }

    @Override
    public void onStop(StandardGSYVideoPlayer player) {
        // Pauses the shared manager and reports the resulting state, which should normally be
        // false.
        GSYVideoManager.onPause();
        isPlaying.is_play(player.getGSYVideoManager().isPlaying());
    }

    public VideoLoader(onIsPlaying isPlaying, onFirstPlaying firstPlaying) {
        this.isPlaying = isPlaying;
        this.firstPlaying = firstPlaying;
    }

    //添加切换事件 判断是否播放
    public interface onIsPlaying {
        /**
         * Receives the current playing state after each start, stop, resume, pause or display.
         */
        void is_play(boolean isPlaying);
    }

    //添加切换事件 判断是否可以播放
    public interface onFirstPlaying {
        /**
         * Called after the start button is pressed on a page with a non-empty path.
         */
        void is_first_play();
    }

}
