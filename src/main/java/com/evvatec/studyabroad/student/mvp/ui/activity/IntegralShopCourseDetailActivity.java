/*
 * Shows one points-shop course: its details, a teacher ability chart, an HTML intro, a video
 * player, and a comment popup with paging, likes, replies, reports and deletes. Every request goes
 * through the presenter, and each reply comes back to handleMessage, which branches on msg.what.
 * initData builds the comment popup and asks for comments and the trial date. The trial-date reply
 * (case 9) then asks for course details, and that reply (case 0) calls setData to fill the screen.
 * Fields carry state across these hops: comment actions store a position or id before their
 * request, and the matching reply case reads it. isPlay, isCourse and the current video fields are
 * shared by setData, the videoUrl1 subscriber and the player callbacks.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.line.Line;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TitleValueEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean.CataloguesBean;
import com.evvatec.studyabroad.student.mvp.presenter.IntegralShopCourseDetailPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.BuyIntegralCourseDialog;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.popupwindow.LearnDetailCataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The presenter reports back through the IView methods: showLoading and hideLoading around
 * requests, showMessage for errors, and handleMessage for results.
 */
public class IntegralShopCourseDetailActivity extends BaseActivity<IntegralShopCourseDetailPresenter> implements IView {
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;
    @BindView(R.id.courseware_tv)
    TextView courseware_tv;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.catalogue_tv)
    TextView catalogue_tv;
    @BindView(R.id.download_tv)
    TextView download_tv;
    @BindView(R.id.activity_integral_shop_course_detail_title_tv)
    TextView activity_integral_shop_course_detail_title_tv;
    @BindView(R.id.activity_integral_shop_course_detail_time_tv)
    TextView activity_integral_shop_course_detail_time_tv;
    @BindView(R.id.activity_integral_shop_course_detail_learn_num_tv)
    TextView activity_integral_shop_course_detail_learn_num_tv;
    @BindView(R.id.activity_integral_shop_course_detail_socre_tv)
    TextView activity_integral_shop_course_detail_socre_tv;
    @BindView(R.id.activity_integral_shop_course_detail_intro)
    TextView activity_integral_shop_course_detail_intro;
    @BindView(R.id.activity_integral_shop_course_detail_teacher_name_tv)
    TextView activity_integral_shop_course_detail_teacher_name_tv;
    @BindView(R.id.activity_integral_shop_course_detail_intro_tv)
    TextView activity_integral_shop_course_detail_intro_tv;
    @BindView(R.id.activity_integral_shop_course_detail_teacher_civ)
    CircleImageView activity_integral_shop_course_detail_teacher_civ;
    @BindView(R.id.activity_banner_detail)
    WebView activity_banner_detail;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottom_buy_ll;

    /**
     * Created on demand by openCataloguePopupWindow. onDestroy unregisters it from EventBus if it
     * exists.
     */
    private LearnDetailCataloguePopupWindow learnDetailCataloguePopupWindow = null;
    private SharePopupWindow sharePopupWindow = null;
    /**
     * Built once in initData and reused for every opening. Building it also sets comment_et,
     * comment_num_tv, popupwindow_comment_refresh and mAdapter.
     */
    private CommentPopupWindow commentPopupWindow = null;
    /**
     * Stays null until initVideoPlayer runs, which is why onBackPressed and onDestroy check it
     * first.
     */
    OrientationUtils orientationUtils;
    /**
     * Course id from the launching intent's "id" extra. It is sent with every course, comment and
     * buy request.
     */
    private String id;
    /**
     * Stays null until the first case 0 reply. The click handlers check it, but videoUrl1, setData
     * and the comment editor read it directly.
     */
    private VideoClassInfoBean videoClassInfoBean;
    private ShearBean shearBean;
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    /**
     * Last comment page applied to the list. It only changes in case 2, so a failed request leaves
     * it as it was.
     */
    private int page = 1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    /**
     * Comment page size, sent as a string.
     */
    private String limit = "20";
    /**
     * The adapter's backing list. It is changed in place so that notifyDataSetChanged shows the
     * new rows.
     */
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    private TextView comment_num_tv;
    private SmartRefreshLayout popupwindow_comment_refresh;
    /**
     * When true, the next case 0 reply only updates the comment counts and skips setData. Cases 1
     * and 3 set it before calling getDetail. Cases 0 and 6 clear it.
     */
    private boolean refresh = false;
    /**
     * Set to "1" with reply_id when a row's reply icon is tapped. The next posted comment sends
     * both, and case 1 resets them.
     */
    private String is_reply = "0";
    private String reply_id = "";
    /**
     * "0" makes the editor's send action post a comment. Case 5 sets it back to "0".
     */
    private String inputType = "0";
    /**
     * likePosition, like and likeNum are captured by like() before the request. Case 4 uses them
     * to update the row.
     */
    private int likePosition;
    private String like;
    private int likeNum;
    private String class_comment_id;
    private BuyIntegralCourseDialog buyIntegralCourseDialog;
    private EditText comment_et;
    /**
     * Row index captured by delete(). Case 3 removes that row once the server confirms.
     */
    private int commentPostion;
    private String commentId;
    boolean convertFail = false;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_integral_shop_course_detail;
    }

    /**
     * The comment popup is built before any request goes out, because case 0 writes to
     * comment_num_tv and case 2 refreshes mAdapter. Course details are not fetched here. The
     * trial-date reply (case 9) fetches them, so setData always runs after trialDateBean is known.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");

        initWebView();

        commentPopupWindow = new CommentPopupWindow(((Activity) mContext));
        getComment();
        mPresenter.register(Message.obtain(this, "msg"));
        mPresenter.get_trial_date(Message.obtain(this, "msg"));
    }

    /**
     * JavaScript must stay enabled because imgReset resizes images by loading a javascript: URL
     * into this view.
     */
    private void initWebView() {
        activity_banner_detail.getSettings().setJavaScriptEnabled(true);//是否支持JS脚本
        activity_banner_detail.getSettings().setLoadWithOverviewMode(true);//这个很关键，不然加载的HTML界面会有一个初始的缩放比例，会很难看
        activity_banner_detail.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        activity_banner_detail.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能

        WebSettings settings = activity_banner_detail.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        activity_banner_detail.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Link taps load inside this same WebView, because returning true stops the default handling.
     * After every page load, onPageFinished runs imgReset so images fit the width.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

    }

    /**
     * Sends requestPage, not page. page only advances when the reply lands in case 2.
     */
    private void getComment() {
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), requestPage + "", limit, id);
    }

    /**
     * Called from setData and from each video picked in videoUrl1. Each call sets the thumbnail,
     * the player controls and their listeners again, creates a new OrientationUtils, and calls
     * startPlayLogic. In videoUrl1 the URL is set up before this runs, so the picked video starts
     * straight away.
     */
    private void initVideoPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, videoClassInfoBean.getBanner(), imageView);
        video_player.setThumbImageView(imageView);
        List<CataloguesBean> catalogs = videoClassInfoBean.getCatalogues();

        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);
        // The start button is gated. isCourse false means the course has no videos, and isPlay
        // false means not bought. An empty videoUrl gives an address toast. Only when all three
        // checks pass does the player's own click handler run. Example: in setData, an unbought
        // course whose first video is not an audition and has no active trial gets isPlay false,
        // so a tap shows the purchase toast.
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCourse) {
                    ToastUtils.showShort("此课程暂无视频.");
                } else if (!isPlay) {
                    ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                } else {
                    if(TextUtils.isEmpty(videoUrl)){
                        ToastUtils.showShort("该视频地址不存在");
                    } else {
                        video_player.onClick(video_player.getStartButton());
                    }
                }
            }
        });
        //设置旋转
        orientationUtils = new OrientationUtils(this, video_player);
        // Sensor-driven rotation is switched off, so fullscreen is entered only through the
        // fullscreen button.
        orientationUtils.setEnable(false);
        //设置全屏按键功能
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title, like and share views were hidden for the inline player above and are
                // shown again for fullscreen.
                video_player.getTitleTextView().setVisibility(View.VISIBLE);
                video_player.getLike_iv().setVisibility(View.VISIBLE);
                video_player.getShare_iv().setVisibility(View.VISIBLE);

                video_player.startWindowFullscreen(mContext, true, true);
            }
        });
        video_player.setIsTouchWiget(true);
        //关闭按键
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        video_player.getLike_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        video_player.getShare_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //开始自动播放
        video_player.startPlayLogic();
        video_player.setVideoAllCallBack(new VideoAllCallBack() {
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
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            // When a video ends, status "2" is reported unless it is already "2" or no video
            // status has been recorded yet. Example: a video picked with watch_status "1" plays to
            // the end, so status "2" is sent and its id is posted under "isStudy".
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if(!TextUtils.equals(videoStatus,"2")&&!TextUtils.equals(videoStatus,""))
                    update_video_class_watch_status("2");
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
        });
        video_player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            }
        });
    }

    /**
     * isPlay and isCourse start true and are set false only in setData. The start button checks
     * both.
     */
    boolean isPlay = true;
    boolean isCourse = true;
    private String videoUrl = "";
    private String videoName = "";
    /**
     * videoID and videoStatus describe the video currently set up. update_video_class_watch_status
     * and onAutoComplete read them.
     */
    private String videoID = "";
    private String videoStatus = "";

    /**
     * Receives a picked video through the "videoUrl1" EventBus tag. It needs videoClassInfoBean to
     * be loaded already. A free course, a bought course, and an audition video of an unbought
     * course all load the video into the player. Only the free and bought paths report status "1".
     * Example: money "12.00", is_buy "0", is_audition "0" only shows a toast, and the player is
     * left as it was.
     */
    @Subscriber(tag = "videoUrl1")
    public void videoUrl1(VideoClassInfoBean.CataloguesBean.VideosBean videosBean) {
        if (TextUtils.isEmpty(videosBean.getUrl())) {
            ToastUtils.showShort("该视频地址不存在");
            return;
        }
        // The price is matched as the exact string "0.00". Any other spelling of zero takes the
        // paid branch.
        if (TextUtils.equals(videoClassInfoBean.getMoney(), "0.00")) {
            isPlay = true;
            // The current playback is released before the new URL is set up.
            GSYVideoManager.releaseAllVideos();
            video_player.setUp(videosBean.getUrl(), true, videosBean.getName());
            videoName = videosBean.getName();
            videoUrl = videosBean.getUrl();
            videoID = videosBean.getId();
            videoStatus = videosBean.getWatch_status();
            initVideoPlayer();
            if (TextUtils.equals(videosBean.getWatch_status(), "1"))
                update_video_class_watch_status("1");
        } else {
            if ("0".equals(videoClassInfoBean.getIs_buy())) {
                // The audition branch records the picked video's url, name, id and status, but no
                // status "1" is reported here.
                if ("1".equals(videosBean.getIs_audition())) {
                    isPlay = true;
                    GSYVideoManager.releaseAllVideos();
                    video_player.setUp(videosBean.getUrl(), true, videosBean.getName());
                    videoName = videosBean.getName();
                    videoUrl = videosBean.getUrl();
                    videoID = videosBean.getId();
                    videoStatus = videosBean.getWatch_status();
                    initVideoPlayer();
                } else {
                    ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                }
            } else {
                isPlay = true;
                GSYVideoManager.releaseAllVideos();
                video_player.setUp(videosBean.getUrl(), true, videosBean.getName());
                videoName = videosBean.getName();
                videoUrl = videosBean.getUrl();
                videoID = videosBean.getId();
                videoStatus = videosBean.getWatch_status();
                initVideoPlayer();
                if (TextUtils.equals(videosBean.getWatch_status(), "1"))
                    update_video_class_watch_status("1");
            }
        }
    }

    /**
     * Triggered through the "buy_video_class" EventBus tag. It sends "3" with the course id to the
     * presenter's buy request.
     */
    @Subscriber(tag = "buy_video_class")
    public void buy_video_class(String msg) {
        mPresenter.buy_video_class(Message.obtain(this, "msg"), "3", id);
    }

    /**
     * Comes in through the "openShare" EventBus tag. This is how the share popup gets opened,
     * since the share button only toasts.
     */
    @Subscriber(tag = "openShare")
    public void openShare(String msg) {
        convertFail = true;
        openSharePopupWindow();
    }

    /**
     * Sends the course id, the current videoID and the status. Only status "2" also posts videoID
     * under the "isStudy" EventBus tag.
     */
    private void update_video_class_watch_status(String status) {
        mPresenter.update_video_class_watch_status(Message.obtain(this, "msg"), id, videoID, status);
        if (TextUtils.equals(status, "2"))
            EventBus.getDefault().post(videoID, "isStudy");
    }

    /**
     * The player pauses and resumes along with this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        video_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_player.onVideoResume();

    }

    /**
     * Asks for the trial date again. Its reply (case 9) then reloads the course details, so coming
     * back to this screen refreshes the whole course.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.get_trial_date(Message.obtain(this, "msg"));
    }

    /**
     * Stays null until case 9. Its expire_date is parsed as an int, and a value above 0 counts as
     * an active trial in setData, the download branch and the catalogue.
     */
    private TrialDateBean trialDateBean;

    /**
     * The reply arrives as case 0. The refresh flag decides whether it rebuilds the screen or only
     * the counts.
     */
    private void getDetail() {
        mPresenter.get_video_class_info(Message.obtain(this, "msg"), id);
    }

    /**
     * ButterKnife routes clicks from the six listed views here.
     */
    @OnClick({R.id.catalogue_tv, R.id.courseware_tv, R.id.comment_tv, R.id.download_tv, R.id.to_buy_tv, R.id.share_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.comment_tv://用户评论
                openCommentPopupWindow(video_rel);
                break;
            case R.id.download_tv://下载
                // Download needs a login. A bought course opens CourseDownloadActivity with the
                // whole course as JSON under "download". Otherwise the toast depends on the trial:
                // an expire_date above 0 gets the trial-period message. Integer.parseInt throws if
                // expire_date is not numeric.
                if (LoginUserInfoUtils.isLogin()) {
                    if (videoClassInfoBean != null) {
                        if ("1".equals(videoClassInfoBean.getIs_buy())) {
                            startActivity(new Intent(mContext, CourseDownloadActivity.class).putExtra("download", new Gson().toJson(videoClassInfoBean)));
                        } else {
                            if (trialDateBean != null) {
                                if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                                    ToastUtils.showShort("试用期无法下载课程");
                                } else {
                                    ToastUtils.showShort("你暂未购买此课程");
                                }
                            } else {
                                ToastUtils.showShort("你暂未购买此课程");
                            }
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ToastUtils.showShort("你暂未登录");
                }
                break;
            case R.id.catalogue_tv://目录
                openCataloguePopupWindow(video_rel);
                break;
            case R.id.courseware_tv://课件
                // Does nothing until course details have loaded. The class id and title go out as
                // strings.
                if (videoClassInfoBean != null) {
                    startActivity(new Intent(mContext, CourseWareListActivity.class).putExtra("class_id", "" + videoClassInfoBean.getId())
                            .putExtra("class_name", "" + videoClassInfoBean.getTitle()));
                }
                break;
            case R.id.to_buy_tv://购买
                // The dialog is created in setData, so it exists once course details have been
                // applied.
                buyIntegralCourseDialog.show();
                break;
            case R.id.share_tv://分享
                // A logged-out user goes to LoginActivity. A logged-in user only gets a toast.
                if (!LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    ToastUtils.showShort("此功能暂未开放");
                }
                break;
        }
    }

    @Override
    public IntegralShopCourseDetailPresenter obtainPresenter() {
        return new IntegralShopCourseDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Also ends the comment popup's refresh and load-more spinners, so they stop when any request
     * completes. onDestroy calls this too.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishRefresh();
            popupwindow_comment_refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (learnDetailCataloguePopupWindow != null) {
            // The catalogue popup registers itself on EventBus when made and lives as long as this screen.
            EventBus.getDefault().unregister(learnDetailCataloguePopupWindow);
        }
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        hideLoading();
    }

    /**
     * In landscape, the back press is used up by clicking the fullscreen button to return to the
     * normal view. Otherwise the player callback is cleared so its events no longer reach this
     * screen, and the activity then closes.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            //先返回正常状态
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                video_player.getFullscreenButton().performClick();
                return;
            } else {
                video_player.setVideoAllCallBack(null);
            }
        }
        super.onBackPressed();
    }

    /**
     * Marks any running comment refresh or load-more as failed before showing the message. The
     * message "460" opens ConvertFailActivity instead of a toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishRefresh(false);
            popupwindow_comment_refresh.finishLoadMore(false);
        }
        if ("460".equals(message)) {
            mContext.startActivity(new Intent(mContext, ConvertFailActivity.class));
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                // The popup header count is always updated. After a post or delete (refresh true),
                // only the tab count changes, so the player and buy dialog are not rebuilt.
                videoClassInfoBean = (VideoClassInfoBean) msg.obj;
                comment_num_tv.setText("用户评论（" + videoClassInfoBean.getComment_num() + "）");
                if (refresh) {
                    comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
                    refresh = false;
                } else {
                    setData();
                }
                break;
            // Comment posted: the input and the reply target are cleared. Details are fetched
            // again in count-only mode, and the comment list reloads from page 1.
            case 1://评论成功
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                refresh = true;
                getDetail();
                ToastUtils.showShort("评论成功");
                is_reply = "0";
                reply_id = "";
                refresh();
                break;
            case 2:
                List<CommentListBean> list = (List<CommentListBean>) msg.obj;
                // Page 1 replaces the list and later pages append to it. An empty later page
                // leaves the list unchanged, and page then moves on to it.
                if (requestPage == 1) {
                    commentListBeans.clear();
                }
                commentListBeans.addAll(list);
                // Example: with page 2 loaded, loadMore asks for page 3. The reply's rows are
                // appended and page becomes 3, so the next loadMore asks for page 4.
                page = requestPage;
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                break;
            // Delete confirmed: the row saved by delete() is removed and the count is fetched
            // again in count-only mode.
            case 3:
                refresh = true;
                getDetail();
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            // Applies the like locally from the count captured before the request. Example:
            // like_num "7" checked gives like "1", so the row becomes is_like "1" with like_num
            // "8". Unchecking from "8" gives "7".
            case 4:
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num((likeNum - 1) + "");
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num((likeNum + 1) + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Report accepted: the input is reset and inputType goes back to comment mode.
            case 5:
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                inputType = "0";
                ToastUtils.showShort("举报成功");
                break;
            // Posts an empty string under "get_info", then reloads details with refresh false so
            // setData rebuilds the screen. It also asks for comments at requestPage, then opens
            // ConvertSuccessActivity.
            case 6:
                EventBus.getDefault().post("", "get_info");
                refresh = false;
                getDetail();
                getComment();
                mContext.startActivity(new Intent(mContext, ConvertSuccessActivity.class));
                break;
            // Share data for beginShare. Without it, beginShare shows a failure toast.
            case 8:
                shearBean = (ShearBean) msg.obj;
                break;
            // Details are requested only after the trial date arrives, so setData can read
            // trialDateBean.
            case 9:
                trialDateBean = (TrialDateBean) msg.obj;
                getDetail();
                break;
        }
    }

    /**
     * Builds the buy dialog with the trimmed price, draws the chart, prepares the player and picks
     * the first video of the first chapter. A bought course loads that video. An unbought course
     * loads it only during an active trial or when it is an audition video. Otherwise the player
     * gets an empty URL and isPlay turns false. A course with no chapters sets isCourse false. A
     * first chapter with no videos changes neither flag.
     */
    private void setData() {
        buyIntegralCourseDialog = new BuyIntegralCourseDialog(mContext, subZeroAndDot(videoClassInfoBean.getMoney()), videoClassInfoBean.getTitle());
        chart();
        initVideoPlayer();

        List<CataloguesBean> catalogs = videoClassInfoBean.getCatalogues();
        if (catalogs.size() > 0) {
            List<CataloguesBean.VideosBean> videos = catalogs.get(0).getVideos();
            if (videos.size() > 0) {
                if ("1".equals(videoClassInfoBean.getIs_buy())) {
                    video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                    videoUrl = videos.get(0).getUrl();
                    videoName = videos.get(0).getName();
                    videoID = videos.get(0).getId();
                    videoStatus = videos.get(0).getWatch_status();
                } else {
                    // Example: is_buy "0", the first video has is_audition "0" and expire_date is
                    // "3", so the trial branch loads it. With expire_date "0", or no trial data,
                    // the empty URL is set up and isPlay is false.
                    if ("0".equals(videos.get(0).getIs_audition())) {
                        if (trialDateBean != null) {
                            if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                                video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                                videoUrl = videos.get(0).getUrl();
                                videoName = videos.get(0).getName();
                                videoID = videos.get(0).getId();
                                videoStatus = videos.get(0).getWatch_status();
                            } else {
                                video_player.setUp("", false, "");
                                isPlay = false;
                            }
                        } else {
                            video_player.setUp("", false, "");
                            isPlay = false;
                        }
                    } else {
                        video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                        videoUrl = videos.get(0).getUrl();
                        videoName = videos.get(0).getName();
                        isPlay = true;
                    }
                }
            }
        } else {
            video_player.setUp("", false, "");
            isCourse = false;
        }
        // An unbought course shows the buy bar and the points price and hides courseware. A bought
        // one shows courseware and an already-exchanged label.
        if ("0".equals(videoClassInfoBean.getIs_buy())) {
            courseware_tv.setVisibility(View.GONE);
            bottom_buy_ll.setVisibility(View.VISIBLE);
            activity_integral_shop_course_detail_socre_tv.setText("所需积分：" + subZeroAndDot(videoClassInfoBean.getMoney()));
        } else {
            bottom_buy_ll.setVisibility(View.GONE);
            courseware_tv.setVisibility(View.VISIBLE);
            activity_integral_shop_course_detail_socre_tv.setText("已经兑换");
        }
        activity_integral_shop_course_detail_title_tv.setText(videoClassInfoBean.getTitle());
        // An end_time of 0 means no limit. Otherwise the span is divided by 86400, which treats
        // the times as seconds and truncates the result. Example: 259200 gives 3 days, and 200000
        // gives 2.
        if (videoClassInfoBean.getEnd_time() == 0) {
            activity_integral_shop_course_detail_time_tv.setText("有效时间：无限制");
        } else {
            int time = (videoClassInfoBean.getEnd_time() - videoClassInfoBean.getStart_time()) / (60 * 60 * 24);
            activity_integral_shop_course_detail_time_tv.setText("有效时间：" + time + "天");
        }
        activity_integral_shop_course_detail_intro.setText(videoClassInfoBean.getIntro());
        comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
        activity_integral_shop_course_detail_learn_num_tv.setText(videoClassInfoBean.getLearn_num() + "人学过");
        activity_integral_shop_course_detail_teacher_name_tv.setText(videoClassInfoBean.getTeacher().getName());
        activity_integral_shop_course_detail_intro_tv.setText(videoClassInfoBean.getTeacher().getIntro());
        GlideUtils.loadPic(mContext, videoClassInfoBean.getTeacher().getHead_pic(), activity_integral_shop_course_detail_teacher_civ);
        // The intro also goes into the WebView as HTML. When it finishes loading, onPageFinished
        // widens its images.
        activity_banner_detail.loadDataWithBaseURL("", videoClassInfoBean.getIntro(), "text/html", "UTF-8", null);
    }

    /**
     * Each of the five teacher ability strings is parsed as a float and divided by 10, in the
     * order 1, 5, 4, 3, 2. Example: "85" plots as 8.5. Float.parseFloat throws on a value that is
     * not numeric.
     */
    private void chart() {
        List<TitleValueEntity> entities1 = new ArrayList<>();
        entities1.add(new TitleValueEntity("表现力", Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_1()) / 10));
        entities1.add(new TitleValueEntity("独到性", Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_5()) / 10));
        entities1.add(new TitleValueEntity("内容到位", Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_4()) / 10));
        entities1.add(new TitleValueEntity("逻辑性", Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_3()) / 10));
        entities1.add(new TitleValueEntity("吸引力 ", Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_2()) / 10));
        List<List<TitleValueEntity>> datas = new ArrayList<>();
        datas.add(entities1);
        spiderwebchart.setLatitudeNum(4);
        spiderwebchart.setData(datas);
        spiderwebchart.invalidate();
    }

    /**
     * Runs a script through a javascript: URL that sets every img to full width with automatic
     * height. It relies on JavaScript being enabled in initWebView.
     */
    private void imgReset() {
        activity_banner_detail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.width = '100%';   " +
                "    img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    /**
     * An inner class, so its constructor writes the activity's comment_et, comment_num_tv,
     * popupwindow_comment_refresh and mAdapter fields. Pull-to-refresh and load-more call the
     * activity's refresh and loadMore.
     */
    public class CommentPopupWindow extends PopupWindow {
        private Activity mActivity;
        private View mMenuView;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;
        private int commentNum;

        public CommentPopupWindow(Activity context) {
            super();
            mActivity = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);
            close_iv = mMenuView.findViewById(R.id.close_iv);
            comment_et = mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // A logged-out user sees the default face icon, and a logged-in user sees their own
            // avatar.
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtilsHeader.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }
            popupwindow_comment_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            popupwindow_comment_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadMore();
                }
            });
            comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires on the keyboard send action or on an Enter key-down. Posting needs
                    // inputType "0" and a bought course. Returning true uses up the event either
                    // way.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("0".equals(inputType)) {
                            if (TextUtils.equals("1", videoClassInfoBean.getIs_buy())) {
                                comment(comment_et);
                            } else {
                                ToastUtils.showShort("您暂未购买此课程，请购买后评论");
                            }
                        } else if ("1".equals(inputType)) {
                        }
                        return true;
                    }
                    return false;
                }
            });
            LinearLayoutManager paperLayoutManager = new LinearLayoutManager(mActivity);
            paperLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(paperLayoutManager);

            // Shares commentListBeans with the activity, so cases 2 to 4 change the rows just by
            // editing that list.
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(BaseViewHolder helper, CommentListBean item) {
                    GlideUtilsHeader.loadPic(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.item_comment_rv_civ));
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    CheckBox cb = helper.getView(R.id.comment_cb);
                    helper.getView(R.id.reply_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets the reply target used by the next comment. case 1 clears it
                            // once a comment is posted.
                            comment_et.setHint("回复：" + item.getUser_nickname());
                            is_reply = "1";
                            reply_id = item.getId();
                        }
                    });
                    helper.getView(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            class_comment_id = item.getId();
                            mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtra("class_comment_id", class_comment_id));
                        }
                    });
                    // The listener is cleared before setChecked. Otherwise a recycled row being
                    // rebound would fire like() for the old listener. It is attached again right
                    // after.
                    cb.setOnCheckedChangeListener(null);
                    if ("0".equals(item.getIs_like())) {
                        cb.setChecked(false);
                    } else {
                        cb.setChecked(true);
                    }
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b) {
                                // The position is read when the box is tapped, so it matches the
                                // row's place at that moment. The count sent is the one bound to
                                // the row.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // With BaseQuickAdapter's setGone, true makes the view visible. The delete
                    // action shows only on a logged-in user's own comments.
                    if (LoginUserInfoUtils.isLogin()) {
                        if (item.getUser_id().equals(LoginUserInfoUtils.getLoginUserInfoBean().getUser_id())) {
                            helper.setGone(R.id.delete_tv, true);
                            helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    delete(item.getId(), helper.getLayoutPosition());
                                }
                            });
                        } else {
                            helper.setGone(R.id.delete_tv, false);
                        }
                    } else {
                        helper.setGone(R.id.delete_tv, false);
                    }
                }
            };
            catalogue_rv.setAdapter(mAdapter);

            setContentView(mMenuView);
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Focusable so the comment EditText can take keyboard input. The background is fully
            // transparent.
            setFocusable(true);
            setAnimationStyle(R.style.Animation);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            setBackgroundDrawable(dw);
            close_iv.setOnClickListener(view -> dismiss());
        }

        /**
         * 显示popupWindow
         *
         * @param parent
         */
        public void show(Activity activity, View parent) {

            // Does nothing if the activity is finishing. From Android N up, the height is set to
            // the space between the anchor's visible bottom and the screen bottom. Example: a
            // 1920-pixel screen with the anchor ending at 600 gets 1320. Then it drops down under
            // the anchor.
            if (!activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect visibleFrame = new Rect();
                    parent.getGlobalVisibleRect(visibleFrame);
                    int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    setHeight(height);
                }
                super.showAsDropDown(parent);
            }
        }

    }

    /**
     * Returns early until course details exist. The "1" passed for is_buy covers bought courses
     * and active trials alike, so a trial user gets the catalogue as if bought. Example: is_buy
     * "0" with expire_date "5" passes "1", while expire_date "0" passes "0".
     */
    private void openCataloguePopupWindow(View parent) {
        if (learnDetailCataloguePopupWindow == null || learnDetailCataloguePopupWindow.isShowing()) {
            if (videoClassInfoBean == null)
                return;
            List<CataloguesBean> catalogs = videoClassInfoBean.getCatalogues();
            List<Integer> chapterUnders = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                chapterUnders.add(i);
            }
            if ("1".equals(videoClassInfoBean.getIs_buy())) {
                learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow(((Activity) mContext), catalogs, "1", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                learnDetailCataloguePopupWindow.show(((Activity) mContext), parent);
            } else {
                if (trialDateBean != null) {
                    if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                        learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow(((Activity) mContext), catalogs, "1", "1", videoClassInfoBean.getMoney());
                        learnDetailCataloguePopupWindow.show(((Activity) mContext), parent);
                    } else {
                        learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow(((Activity) mContext), catalogs, "1", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                        learnDetailCataloguePopupWindow.show(((Activity) mContext), parent);
                    }
                } else {
                    learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow(((Activity) mContext), catalogs, "1", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                    learnDetailCataloguePopupWindow.show(((Activity) mContext), parent);
                }
            }
        } else {
            learnDetailCataloguePopupWindow.show(((Activity) mContext), parent);
        }
    }


    /**
     * 打开分享弹窗PopupWindow
     */
    private void openSharePopupWindow() {
        // The launcher icon is written to /sdcard/liuxue.png, which beginShare uses as the share
        // image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveMyBitmap("/sdcard/liuxue.png", bitmap);

        if (sharePopupWindow == null || sharePopupWindow.isShowing()) {
            List<Integer> creatCircles = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                creatCircles.add(i);
            }
            // Each platform row calls beginShare with that platform's ShareSDK name. The wb, fb
            // and yt rows do nothing, and any other view dismisses the popup.
            sharePopupWindow = new SharePopupWindow(((Activity) mContext), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.wx_ll:
                            beginShare(Wechat.NAME);
                            break;
                        case R.id.cir_ll:
                            beginShare(WechatMoments.NAME);
                            break;
                        case R.id.kj_ll:
                            beginShare(QZone.NAME);
                            break;
                        case R.id.qq_ll:
                            beginShare(QQ.NAME);
                            break;
                        case R.id.wb_ll:
                            break;
                        case R.id.fb_ll:
                            break;
                        case R.id.line_ll:
                            beginShare(Line.NAME);
                            break;
                        case R.id.yt_ll:
                            break;
                        default:
                            sharePopupWindow.dismiss();
                            break;
                    }
                }
            });
            sharePopupWindow.show(((Activity) mContext));
        } else {
            sharePopupWindow.show(((Activity) mContext));
        }
    }

    /**
     * Writes only when the file does not exist yet, so an image saved earlier is reused as it is.
     * The quality of 100 has no effect on PNG, which is lossless. If the stream cannot be opened,
     * the method returns without writing. Other IO errors are only logged.
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(bitName);

        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fOut == null) {
                return;
            }
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 开始分享
     */
    private void beginShare(String type) {
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // Sharing starts only when the target platform's client app is installed. shearBean is set
        // by case 8.
        boolean isInstallApk = ShareSDK.getPlatform(type).isClientValid();
        if (isInstallApk) {
            // OnekeyShare is aimed at the one platform and gets a title, shearBean's URL as both
            // title link and link, some fixed text and the saved icon. The callback then toasts
            // the outcome.
            OnekeyShare oks = new OnekeyShare();
            if (type != null) {
                oks.setPlatform(type);
            }
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            oks.setTitleUrl(shearBean.getUrl() + "");
            oks.setText("快去注册使用吧!");
            oks.setImagePath("/sdcard/liuxue.png");
            oks.setUrl(shearBean.getUrl() + "");
            oks.setCallback(new OneKeyShareCallback());

            //显示分享菜单
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    /**
     * 分享回调
     */
    private class OneKeyShareCallback implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("分享取消");
        }
    }

    /**
     * Always shows the one popup built in initData, anchored under the video area.
     */
    private void openCommentPopupWindow(View parent) {
        if (commentPopupWindow == null || commentPopupWindow.isShowing()) {

        }
        commentPopupWindow.show(((Activity) mContext), parent);
    }

    private void loadMore() {
        // The page after the last one loaded is asked for. refresh() asks for page 1, which makes
        // case 2 clear the list.
        requestPage = page + 1;
        getComment();
    }

    /**
     * Page 1 makes case 2 replace the list instead of appending to it.
     */
    private void refresh() {
        requestPage = 1;
        getComment();
    }

    /**
     * Rejects empty text before sending the report request. Its reply is handled by case 5.
     */
    private void report(EditText input, String id) {
        String txt = input.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            ToastUtils.showShort("请输入您的举报");
            return;
        }
        mPresenter.report_video_class_comment(Message.obtain(this, "msg"), id, txt);
    }

    /**
     * Captures the row, the current count and the direction for case 4 before the request.
     * Integer.parseInt throws if like_num is not numeric.
     */
    private void like(int position, String id, String num, String like) {
        likePosition = position;
        likeNum = Integer.parseInt(num);
        this.like = like;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), id, like);
    }

    private void delete(String id, int position) {
        commentPostion = position;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), id);
    }

    /**
     * Rejects empty text. is_reply and reply_id go out with the comment, so a reply target picked
     * earlier turns this comment into a reply.
     */
    private void comment(EditText input) {
        String txt = input.getText().toString();
        if (TextUtils.isEmpty(txt)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, txt, is_reply, reply_id);
    }

    /**
     * Trims only when a dot appears after the first character: trailing zeros go first, then a dot
     * left at the end. Examples: "120.00" becomes "120." and then "120", "12.50" becomes "12.5",
     * and "100" has no dot, so it stays as it is.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

}
