/*
 * Plays a downloaded video full screen from external storage. The "url" extra is not fetched over
 * the network: it names a file, and initData builds the path <external
 * storage>/LiuxueDownload/<url>.mp4. initVideoPlayer then hands that path to the
 * StandardGSYVideoPlayer, uses the extra as the title, and starts playback; the player's back
 * button finishes the activity, and a playback error shows a toast. The activity lifecycle drives
 * the player: it pauses and resumes with onPause and onResume, and onDestroy releases the videos
 * held by GSYVideoManager.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.FullPlayPresenter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @Description: 离线全屏播放页
 */
public class FullPlayActivity extends BaseActivity<FullPlayPresenter> implements IView {

    /**
     * Bound from the layout that initView returns; initVideoPlayer and the lifecycle methods all
     * use it, so it must be bound before initData runs.
     */
    @BindView(R.id.activity_full_play_gsy)
    StandardGSYVideoPlayer activity_full_play_gsy;
    /**
     * Value of the "url" extra, used both as the file name stem and as the player title; it is
     * null if the extra is absent.
     */
    private String url ;
    private String path;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_full_play;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        url = getIntent().getStringExtra("url");
        // Example: the extra "abc" gives <external storage path>/LiuxueDownload/abc.mp4; a missing
        // extra yields a file named null.mp4, since string concatenation writes null as text.
        path = Environment.getExternalStorageDirectory().getPath() + "/LiuxueDownload/" +url + ".mp4";
        Log.e("dad ",path);
        initVideoPlayer();
    }


    private void initVideoPlayer() {
        // The first argument is the local file path, the second turns on the player's
        // cache-while-playing option, and the third is the title shown in getTitleTextView.
        activity_full_play_gsy.setUp(path,true, url);
//设置自动旋转
        activity_full_play_gsy.setRotateViewAuto(true);
//打开返回键
        activity_full_play_gsy.getBackButton().setVisibility(View.VISIBLE);
        activity_full_play_gsy.getTitleTextView().setVisibility(View.VISIBLE);
        // Enables touch gestures on the player surface, which the seek, volume and brightness
        // callbacks below report.
        activity_full_play_gsy.setIsTouchWiget(true);
        // Pressing the player's back button closes the activity.
        activity_full_play_gsy.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        activity_full_play_gsy.startPlayLogic();
        // Only onPlayError acts; every other callback is empty, so this listener serves to report
        // a playback error with a toast.
        activity_full_play_gsy.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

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

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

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
                ToastUtils.showShort("视频地址不存在");
            }

            /**
             * 点击了空白区域开始进度(全屏状态下)
             */
            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            /**
             * 点击了空白区域开始进度(非全屏状态下)
             */
            @Override
            public void onClickBlank(String url, Object... objects) {

            }
        });

    }

    /**
     * This screen shows no loading dialog while the presenter works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Messages appear as a snackbar through ArtUtils, not as the toasts the other screens here
        // use.
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    @Override
    public FullPlayPresenter obtainPresenter() {
        return new FullPlayPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing with the activity stops playback while the screen is hidden; onResume resumes
        // it.
        activity_full_play_gsy.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity_full_play_gsy.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once super.onDestroy has run, this releases the videos held by the shared
        // GSYVideoManager.
        GSYVideoManager.releaseAllVideos();
    }

}
