/*
 * Shows the detail page of one course in one of two modes picked by is_new: a recorded video class
 * with a catalogue, teacher radar chart and HTML intro, or a purchasable live course with an
 * image-and-video banner and a choice of SKU. initData takes the mode and id from a deep-link URI
 * or from intent extras, then same() builds the comment popup and asks the presenter for the
 * detail and the first comment page. The replies are handled in handleMessage, where the message
 * number picks which fields and views change. Shared fields such as videoClassInfoBean,
 * purchaseCourseDetailsEntity, trialDateBean, isPlay and isCourse decide what the player's start
 * button and the buy, download and catalogue actions may do. Comment paging runs through
 * requestPage and page, and likes, deletes and replies keep their pending target in fields until
 * the matching reply arrives.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvatec.studyabroad.student.dialog.BottomDialog;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.model.api.Api;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TitleValueEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.LearnDetailPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.popupwindow.LearnDetailCataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evdebex.hbanner.BannerStyle;
import com.evdebex.hbanner.HBanner;
import com.evdebex.hbanner.Transformer;
import com.evdebex.hbanner.VideoGravityType;
import com.evdebex.hbanner.loader.ViewItemBean;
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
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements IView, and each presenter call passes Message.obtain(this, "msg"); the results are
 * read back in handleMessage by their what value.
 */
public class LearnDetailActivity extends BaseActivity<LearnDetailPresenter> implements IView {

    HBanner banner;
    TextView tv_kecheng_jishao;
    RelativeLayout video_rel;
    CustomerPlayer video_player;
    /**
     * Built once in same() and reused for every opening; its constructor also assigns comment_et,
     * comment_num_tv, popupwindow_comment_refresh and mAdapter on this activity.
     */
    private CommentPopupWindow commentPopupWindow = null;
    private SharePopupWindow sharePopupWindow = null;
    private LearnDetailCataloguePopupWindow learnDetailCataloguePopupWindow = null;
    /**
     * When true, detail replies (cases 0 and 10) only update the comment count instead of
     * rebuilding the page. It is set by popup refresh, load more, a posted comment and a delete,
     * and buySuccess is the only place shown that clears it.
     */
    private boolean refresh = false;
    /**
     * Last comment page whose reply has been applied; loadMore asks for the page after it.
     */
    private int page = 1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    /**
     * Page size sent with every comment-list request, as a string.
     */
    private String limit = "20";
    /**
     * Course id, taken from the "id" extra or from the deep link's "id" query parameter.
     */
    private String id;
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * Id of the comment last sent to ReportActivity.
     */
    private String class_comment_id;
    /**
     * is_reply and reply_id are filled by a row's reply icon, sent with the next comment and reset
     * to "0" and "" in case 1. The editor action only submits when inputType is "0".
     */
    private String is_reply = "0", reply_id = "", inputType = "0";
    /**
     * is_new selects the live-course mode for every request and for most of the layout.
     */
    private boolean first = true, is_new = false;
    TextView comment_tv, to_buy_tv, courseware_tv, download_tv, catalogue_tv;
    TextView activity_learn_detail_study_tv, activity_learn_detail_study_tv2, activity_learn_detail_zixun;
    /**
     * Share link from message 7; beginShare refuses to share in video mode while it is null.
     */
    private ShearBean shearBean;
    /**
     * Banner pages rebuilt by initHbanner on each case-10 reply.
     */
    private List<ViewItemBean> list = new ArrayList<>();
    TextView activity_learn_detail_teacher_name, activity_learn_detail_intro_tv, activity_learn_detail_title_tv, activity_learn_detail_monty_tv;
    WebView activity_banner_detail;
    CircleImageView activity_learn_detail_teacher_civ;
    SpiderWebChart spiderwebchart;
    CheckBox activity_learn_detail_like;
    /**
     * Live-course detail from case 10. go_to_buy and initVideoPlayer in live mode dereference it
     * without a null check, so they need that reply first.
     */
    private PurchaseCourseDetailsEntity purchaseCourseDetailsEntity;
    /**
     * Trial info from case 9. A positive expire_date unlocks the first video in setData, opens the
     * catalogue as if bought and changes the download toast.
     */
    private TrialDateBean trialDateBean;
    View vw_line_start;
    LinearLayout ll_web_detail, activity_live_detail_bottom;
    /**
     * Sent with get_course_info: 0 when logged in, 1 when logged out or when the screen was opened
     * from a deep link.
     */
    private int type = 0;
    /**
     * Video-class detail from case 0; null in live mode until such a reply arrives.
     */
    private VideoClassInfoBean videoClassInfoBean;
    ConstraintLayout cl_choose;
    private OrientationUtils orientationUtils;
    String title = "客服";
    RelativeLayout ctl_banner;
    /**
     * The video the start button and watch-status reporting act on. An empty videoUrl blocks
     * playback, and an empty videoStatus stops onAutoComplete from reporting.
     */
    private String videoUrl = "", videoName = "", videoID = "", videoStatus = "";
    /**
     * The start button refuses to play when isPlay is false (no purchase, audition or trial) or
     * when isCourse is false (no catalogue).
     */
    boolean isPlay = true, isCourse = true;

    /**
     * Plays a video posted with the tag "videoUrl2". An empty URL only shows a toast. Free or
     * bought courses switch the player and record the new video's fields. An unbought paid course
     * plays the video only when is_audition is "1", and then leaves videoName, videoUrl, videoID
     * and videoStatus as they were. It reads videoClassInfoBean without a null check, so case 0
     * must have arrived.
     */
    @Subscriber(tag = "videoUrl2")
    public void videoUrl2(VideoClassInfoBean.CataloguesBean.VideosBean videoUrl) {
        if (TextUtils.isEmpty(videoUrl.getUrl())) {
            ToastUtils.showShort("该视频地址不存在");
            return;
        }
        // Compares the exact string, so a price of "0" or "0.0" takes the paid branch.
        if (TextUtils.equals(videoClassInfoBean.getMoney(), "0.00")) {
            isPlay = true;
            // Stops whatever is playing before the player is pointed at the new URL.
            GSYVideoManager.releaseAllVideos();
            video_player.setUp(videoUrl.getUrl(), true, videoUrl.getName());
            videoName = videoUrl.getName();
            this.videoUrl = videoUrl.getUrl();
            videoID = videoUrl.getId();
            videoStatus = videoUrl.getWatch_status();
            // Re-attaches the thumbnail, listeners and callbacks and calls startPlayLogic, so the
            // new video starts at once.
            initVideoPlayer();
            // A watch status of "1" is reported again as "1" when the video is opened. Completion
            // later reports "2" through onAutoComplete.
            if (TextUtils.equals(videoUrl.getWatch_status(), "1")) {
                update_video_class_watch_status("1");
            }
        } else {
            // Paid course not bought: only audition videos may play.
            if ("0".equals(videoClassInfoBean.getIs_buy())) {
                if ("1".equals(videoUrl.getIs_audition())) {
                    isPlay = true;
                    GSYVideoManager.releaseAllVideos();
                    video_player.setUp(videoUrl.getUrl(), true, videoUrl.getName());
                    initVideoPlayer();
                } else {
                    ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                }
            } else {
                isPlay = true;
                GSYVideoManager.releaseAllVideos();
                video_player.setUp(videoUrl.getUrl(), true, videoUrl.getName());
                videoName = videoUrl.getName();
                this.videoUrl = videoUrl.getUrl();
                videoID = videoUrl.getId();
                videoStatus = videoUrl.getWatch_status();
                initVideoPlayer();
                if (TextUtils.equals(videoUrl.getWatch_status(), "1")) {
                    update_video_class_watch_status("1");
                }
            }
        }
    }

    /**
     * Reacts to a purchase posted with the tag "buySuccess". Live mode closes the screen. Video
     * mode clears refresh so the case-0 reply runs the full setData, which then hides the buy
     * button and shows the bought price label. It also reloads the comments for the current
     * requestPage.
     */
    @Subscriber(tag = "buySuccess")
    public void buySuccess(String buySuccess) {
        if (is_new) {
            finish();
        } else {
            refresh = false;
            getDetail();
            getComment();
        }
    }

    /**
     * While the catalogue popup is showing, returning false drops every touch aimed at this
     * activity's window, so the page below cannot be scrolled or tapped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (learnDetailCataloguePopupWindow != null && learnDetailCataloguePopupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_learn_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Logged-in users start with type 0; getscheme overrides this to 1 for deep links.
        type = LoginUserInfoUtils.isLogin() ? 0 : 1;
        boolean fromScheme = getscheme();
        // same() runs before the mode-specific visibility below, so is_new is already final here.
        same(fromScheme);
        // Live mode shows the bottom bar and SKU chooser at once and hides the download, catalogue
        // and intro sections. The WebView is never configured in this mode.
        if (is_new) {
            activity_live_detail_bottom.setVisibility(View.VISIBLE);
            download_tv.setVisibility(View.GONE);
            catalogue_tv.setVisibility(View.GONE);
            tv_kecheng_jishao.setVisibility(View.GONE);
            ll_web_detail.setVisibility(View.GONE);
            to_buy_tv.setText("立即加入");
            cl_choose.setVisibility(View.VISIBLE);
            vw_line_start.setVisibility(View.VISIBLE);
        } else {
            courseware_tv.setVisibility(View.VISIBLE);
            // Only video mode asks for trial info and sets up the intro WebView.
            initSpiderWebChart();
        }
    }

    /**
     * Returns true when the activity was started with a data URI. That makes the screen a live
     * course with type 1 and the id from the "id" query parameter. A URI without that parameter
     * gives id the string "null", because string concatenation turns null into "null". For
     * example, "...?id=42" gives "42".
     */
    private boolean getscheme() {
        Uri uri = getIntent().getData();
        String targetUrl = "";
        targetUrl += uri;
        if (uri == null) {
            return false;
        }
        is_new = true;
        type = 1;
        id = "" + uri.getQueryParameter("id");
        return true;
    }

    /**
     * Builds the shared state in the order replies need it. The comment popup is created before
     * the detail and comment requests, because case 0 writes to comment_num_tv and case 2 notifies
     * mAdapter, and both are created by the popup's constructor.
     */
    private void same(boolean fromScheme) {
        if (!fromScheme) {
            is_new = getIntent().getBooleanExtra("new", false);
            id = getIntent().getStringExtra("id");
        }
        if (LoginUserInfoUtils.isLogin()) {
            // The register call is made only for logged-in users.
            mPresenter.register(Message.obtain(this, "msg"));
        }
        commentPopupWindow = new CommentPopupWindow((Activity) mContext);
        getDetail();
        getComment();
        initListener();
    }

    /**
     * Despite the chart name, it only requests the trial date (when logged in) and configures the
     * WebView. The radar chart is filled later by chart() from the detail reply.
     */
    private void initSpiderWebChart() {
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
        initWebView();
    }

    /**
     * Collect or want-to-learn toggle. setData and setNewData call setChecked on this box, and
     * CompoundButton fires this listener whenever that changes the state, so loading a detail can
     * send the same flag back to the server. Logged-out users get the box unchecked and are sent
     * to LoginActivity.
     */
    private void initListener() {
        activity_learn_detail_like.setOnCheckedChangeListener((compoundButton, b) -> {
            if (LoginUserInfoUtils.isLogin()) {
                if (b) {
                    isCollect = true;
                    collect_video_class("1");
                } else {
                    isCollect = true;
                    collect_video_class("0");
                }
            } else {
                activity_learn_detail_like.setChecked(false);
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    /**
     * The same checkbox maps to want_to_learn for live courses and to collect_video_class for
     * video classes, with "1" to add and "0" to remove.
     */
    private void collect_video_class(String is_collect) {
        if (is_new) {
            mPresenter.want_to_learn(Message.obtain(this, "msg"), id, is_collect);
        } else {
            mPresenter.collect_video_class(Message.obtain(this, "msg"), id, is_collect);
        }
    }

    private void initWebView() {
        // JavaScript must be on, otherwise the javascript: URL that imgReset loads would do
        // nothing.
        activity_banner_detail.getSettings().setJavaScriptEnabled(true);
        activity_banner_detail.getSettings().setLoadWithOverviewMode(true);
        activity_banner_detail.getSettings().setDomStorageEnabled(true);
        activity_banner_detail.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps every link inside the intro WebView by loading it there and returning true, so no
     * external browser is opened.
     */
    private class MyWebViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //在结束加载网页时会回调
            imgReset();//重置webview中img标签的图片大小
        }

    }

    /**
     * Injects a script that sets every img tag to 100% width and auto height, so intro images
     * shrink to the WebView's width and keep their aspect ratio. onPageFinished calls it after
     * each load.
     */
    private void imgReset() {
        activity_banner_detail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];   " +
                "    img.style.width = '100%';   " +
                "    img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    /**
     * Asks for page requestPage of limit comments. The live and video endpoints take the same
     * arguments, and case 2 uses requestPage to decide between replacing and appending.
     */
    private void getComment() {
        if (is_new) {
            mPresenter.get_live_class_comment_list(Message.obtain(this, "msg"), requestPage + "", limit, id);
        } else {
            mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), requestPage + "", limit, id);
        }
    }

    /**
     * Reloads the course detail. Live mode sends type and is answered in case 10 (a
     * PurchaseCourseDetailsEntity). Video mode is answered in case 0 (a VideoClassInfoBean).
     */
    private void getDetail() {
        if (is_new) {
            mPresenter.get_course_info(Message.obtain(this, "msg"), id, type + "");
        } else {
            mPresenter.get_video_class_info(Message.obtain(this, "msg"), id);
        }
    }

    /**
     * Click handler switched on view id. Comment, buy, share, courseware and download need a login
     * and otherwise open LoginActivity. Catalogue, SKU chooser, back and customer service do not
     * check login.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_banner:
                finish();
                break;
            case R.id.comment_tv:
                if (LoginUserInfoUtils.isLogin()) {
                    openCommentPopupWindow(video_rel);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.to_buy_tv:
                if (LoginUserInfoUtils.isLogin()) {
                    // Live mode buys through the SKU dialog. Video mode opens BuyCourseActivity
                    // directly, and only after case 0 has filled videoClassInfoBean.
                    if (is_new) {
                        go_to_buy();
                    } else {
                        if (videoClassInfoBean != null) {
                            startActivity(new Intent(mContext, BuyCourseActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", "video")
                                    .putExtra("isTime", "0").putExtra("title", videoClassInfoBean.getTitle())
                                    .putExtra("money", videoClassInfoBean.getMoney())
                                    .putExtra("url", videoClassInfoBean.getBanner())
                                    .putExtra("end_time", videoClassInfoBean.getEnd_time() + "")
                                    .putExtra("start_time", videoClassInfoBean.getCreated_time() + "")
                                    .putExtra("activityText", "LearnDetailActivity"));
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.share_tv:
                if (LoginUserInfoUtils.isLogin()) {
                    openSharePopupWindow();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            // No login check here, unlike to_buy_tv.
            case R.id.cl_choose:
                go_to_buy();
                break;
            case R.id.courseware_tv:
                if (LoginUserInfoUtils.isLogin()) {
                    // Courseware opens only for a bought course. Nothing happens while the detail
                    // is still missing.
                    if (videoClassInfoBean != null) {
                        if ("1".equals(videoClassInfoBean.getIs_buy())) {
                            startActivity(new Intent(mContext, CourseWareListActivity.class)
                                    .putExtra("class_id", videoClassInfoBean.getId() + "")
                                    .putExtra("class_name", videoClassInfoBean.getTitle() + ""));
                        } else {
                            ToastUtils.showShort("你暂未购买此课程");
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ToastUtils.showShort("你暂未登录");
                }
                break;
            case R.id.download_tv:
                if (LoginUserInfoUtils.isLogin()) {
                    if (videoClassInfoBean != null) {
                        if ("1".equals(videoClassInfoBean.getIs_buy())) {
                            // The whole detail, catalogues included, is passed to the download
                            // screen as Gson JSON in one string extra.
                            startActivity(new Intent(mContext, CourseDownloadActivity.class).putExtra("download", new Gson().toJson(videoClassInfoBean)));
                        } else {
                            if (trialDateBean != null) {
                                // Integer.parseInt throws on a non-numeric or null expire_date. A
                                // positive value gets the trial-specific toast.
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
            // No login or purchase check; openCataloguePopupWindow decides what the list allows.
            case R.id.catalogue_tv:
                openCataloguePopupWindow(video_rel);
                break;
            case R.id.activity_learn_detail_zixun:
                CustomerServiceDialog.Companion.showDialog(this, true, null);
                break;
        }
    }

    /**
     * Opens the SKU dialog for a live course. Index 0 of sku_attr is the whole-course entry that
     * case 10 inserted, so choosing position "0" sends an empty sku_attr_id and the course total
     * price. Position "2" sends the id and sku_price of sku_attr.get(2). The lambda's id parameter
     * hides the id field, so the "id" extra is the value the dialog supplies.
     */
    private void go_to_buy() {
        if (purchaseCourseDetailsEntity.getCourse_management() != null && purchaseCourseDetailsEntity.getCourse_management().getSku_attr() != null && purchaseCourseDetailsEntity.getCourse_management().getSku_attr().size() > 0) {
            BottomDialog.Companion.showDialog(this, true, purchaseCourseDetailsEntity.getCourse_management().getCourse_type(), (position, id) -> {
                startActivity(new Intent(mContext, BuyCourseActivity.class)
                        .putExtra("id", id).putExtra("sku_attr_id", Integer.parseInt(position) == 0 ? "" : purchaseCourseDetailsEntity.getCourse_management().getSku_attr().get(Integer.parseInt(position)).getId())
                        .putExtra("type", "live")
                        .putExtra("title", purchaseCourseDetailsEntity.getCourse_management().getTitle())
                        .putExtra("money", purchaseCourseDetailsEntity.getCourse_management().getSku_attr().get(Integer.parseInt(position)).getSku_price())
                        .putExtra("url", purchaseCourseDetailsEntity.getTeacher().getBanner())
                        .putExtra("end_time", "")
                        .putExtra("start_time", "")
                        .putExtra("activityText", "LearnDetailActivity")
                        .putExtra("new", is_new));
                BottomDialog.Companion.dismissDialog(this);
            });
            // Called after showDialog, with the same list that holds the inserted whole-course
            // entry at index 0.
            BottomDialog.Companion.setSku(purchaseCourseDetailsEntity.getCourse_management().getSku_attr(), purchaseCourseDetailsEntity.getCourse_management().getCourse_type());
        } else {
            ToastUtils.showShort("该课程已售完");
        }
    }

    /**
     * Reuses an existing, hidden catalogue popup, so it keeps the catalogue data from when it was
     * first built. A new popup is built only when none exists yet or when one is still showing.
     * Nothing happens until case 0 has filled videoClassInfoBean.
     */
    private void openCataloguePopupWindow(View v) {
        if (learnDetailCataloguePopupWindow != null && !learnDetailCataloguePopupWindow.isShowing()) {
            learnDetailCataloguePopupWindow.show((Activity) mContext, v);
            return;
        }
        final List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            datas.add(i);
        }
        if (videoClassInfoBean != null) {
            if ("1".equals(videoClassInfoBean.getIs_buy())) {
                List<VideoClassInfoBean.CataloguesBean> catalogues = videoClassInfoBean.getCatalogues();
                learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow((Activity) mContext, catalogues, "2", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                learnDetailCataloguePopupWindow.show((Activity) mContext, v);
            } else {
                if (trialDateBean != null) {
                    if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                        List<VideoClassInfoBean.CataloguesBean> catalogues = videoClassInfoBean.getCatalogues();
                        // During an active trial the popup is given "1" in place of is_buy, so it
                        // treats the course as bought; otherwise the real is_buy is passed.
                        learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow((Activity) mContext, catalogues, "2", "1", videoClassInfoBean.getMoney());
                        learnDetailCataloguePopupWindow.show((Activity) mContext, v);
                    } else {
                        List<VideoClassInfoBean.CataloguesBean> catalogues = videoClassInfoBean.getCatalogues();
                        learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow((Activity) mContext, catalogues, "2", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                        learnDetailCataloguePopupWindow.show((Activity) mContext, v);
                    }
                } else {
                    List<VideoClassInfoBean.CataloguesBean> catalogues = videoClassInfoBean.getCatalogues();
                    learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow((Activity) mContext, catalogues, "2", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
                    learnDetailCataloguePopupWindow.show((Activity) mContext, v);
                }
            }
        }
    }

    /**
     * Inner, non-static class, so it shares the activity's comment list, reply state and refresh
     * flag. The views it assigns to activity fields stay null until same() constructs it.
     */
    public class CommentPopupWindow extends PopupWindow {
        private Activity mActivity;
        private View mMenuView;
        private ImageView close_iv;
        private LinearLayout ll_my_edit;
        private TextView tv_my_impression;
        private LinearLayout ll_2;
        private CheckBox cb_1;
        private CheckBox cb_2;
        private CheckBox cb_3;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;
        private int commentNum;

        public CommentPopupWindow(Activity activity) {
            mActivity = activity;
            mMenuView = ((LayoutInflater) mActivity
                    .getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popupwindow_comment, null);
            close_iv = (ImageView) mMenuView.findViewById(R.id.close_iv);
            ll_my_edit = (LinearLayout) mMenuView.findViewById(R.id.ll_my_edit);
            tv_my_impression = (TextView) mMenuView.findViewById(R.id.tv_my_impression);
            ll_2 = (LinearLayout) mMenuView.findViewById(R.id.ll_2);
            cb_1 = (CheckBox) mMenuView.findViewById(R.id.cb_1);
            cb_2 = (CheckBox) mMenuView.findViewById(R.id.cb_2);
            cb_3 = (CheckBox) mMenuView.findViewById(R.id.cb_3);
            comment_et = (EditText) mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = (RecyclerView) mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = (TextView) mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = (CircleImageView) mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = (SmartRefreshLayout) mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // Chosen once at construction, so logging in later does not change the avatar shown
            // here.
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtils.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }
            // Live courses get a disabled comment field.
            if (is_new) {
                comment_et.setEnabled(false);
            }
            // Pull-to-refresh sets refresh so the detail reply only updates the comment count,
            // then reloads page 1. hideLoading or showMessage ends the spinner.
            popupwindow_comment_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refresh = true;
                    getDetail();
                    refresh();
                }
            });
            // Also reloads the detail so the comment count stays current, then asks for page + 1.
            popupwindow_comment_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    refresh = true;
                    getDetail();
                    loadMore();
                }
            });
            comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {

                    // Submits only on the Send action (EditorInfo.IME_ACTION_SEND is 4) or a
                    // hardware Enter key press. Anything else returns false so default handling
                    // runs.
                    if (actionId != 4 && (event == null
                            || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                            || event.getAction() != KeyEvent.ACTION_DOWN)) {
                        return false;
                    }
                    // Only inputType "0" submits. Video classes accept a comment only when bought,
                    // and reading videoClassInfoBean here needs case 0 to have arrived.
                    if ("0".equals(inputType)) {
                        if (is_new) {
                            comment(comment_et);
                        } else {
                            if (!is_new && TextUtils.equals("1", videoClassInfoBean.getIs_buy())) {
                                comment(comment_et);
                            } else {
                                if (!is_new && !TextUtils.equals("1", videoClassInfoBean.getIs_buy())) {
                                    ToastUtils.showShort("您暂未购买此课程，请购买后评论");
                                }
                            }
                        }
                    } else if ("1".equals(inputType)) {

                    }
                    // The key event is consumed even when nothing was sent, for example on the
                    // not-bought toast.
                    return true;
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(manager);
            // Bound to the activity's commentListBeans instance itself, so cases 2, 3 and 4 change
            // that list in place and then call notifyDataSetChanged.
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(BaseViewHolder helper, CommentListBean item) {
                    ImageView user_avatar = helper.getView(R.id.item_comment_rv_civ);
                    GlideUtils.loadPic(mContext, item.getUser_avatar(), user_avatar);
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    // The like count is shown as the checkbox's own text.
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    CheckBox cb = helper.getView(R.id.comment_cb);
                    ImageView reply_iv = helper.getView(R.id.reply_iv);
                    // Arms a reply to this row. The hint names its author, and the next submitted
                    // comment carries is_reply "1" and this reply_id until case 1 resets them.
                    reply_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comment_et.setHint("回复：" + item.getUser_nickname());
                            is_reply = "1";
                            reply_id = item.getId();
                        }
                    });
                    helper.getView(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            class_comment_id = item.getId();
                            mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtra("class_comment_id", class_comment_id));
                        }
                    });
                    // Detaches the old listener before restoring the checked state. Otherwise
                    // rebinding a recycled row would fire the previous row's listener and send a
                    // like or unlike request.
                    cb.setOnCheckedChangeListener(null);
                    if ("0".equals(item.getIs_like())) {
                        cb.setChecked(false);
                    } else {
                        cb.setChecked(true);
                    }
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The position is read at click time. No header is added to this
                                // adapter, so it is used directly as the index into
                                // commentListBeans by case 4.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // Delete is offered only on the logged-in user's own comments. Visibility is
                    // set on every branch because row views are recycled.
                    if (LoginUserInfoUtils.isLogin()) {
                        if (item.getUser_id().equals(LoginUserInfoUtils.getLoginUserInfoBean().getUser_id())) {
                            helper.getView(R.id.delete_tv).setVisibility(View.VISIBLE);
                            helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delete(item.getId(), helper.getLayoutPosition());
                                }
                            });
                        } else {
                            helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                    }
                }
            };
            catalogue_rv.setAdapter(mAdapter);

            // 设置PopupWindow的View
            setContentView(mMenuView);
            // 设置PopupWindow弹窗的宽
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹窗的高
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow弹窗可点击
            setFocusable(true);
            // 设置弹窗的动画
            setAnimationStyle(R.style.Animation);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0000000000);
            // 设置PopupWindow弹窗的背景
            setBackgroundDrawable(dw);
            close_iv.setOnClickListener(v -> dismiss());
        }

        /**
         * Does nothing for a finishing activity. On API 24 and above the height becomes the space
         * from the anchor's visible bottom to the screen bottom; for example, a 1920 px screen
         * with the anchor ending at 600 gives 1320. Lower APIs keep WRAP_CONTENT.
         */
        public void show(Activity parent, View view) {
            if (!parent.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect visibleFrame = new Rect();
                    view.getGlobalVisibleRect(visibleFrame);
                    int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    setHeight(height);
                }
                super.showAsDropDown(view);
            }
        }

    }

    /**
     * The popup is created in same(), so both paths only show the existing instance.
     */
    private void openCommentPopupWindow(View v) {
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.show((Activity) mContext, v);
            return;
        }
        commentPopupWindow.show((Activity) mContext, v);
    }

    /**
     * Writes the launcher icon to the fixed path before anything else, because beginShare attaches
     * that file as the share image. A new share popup is built only when none exists or one is
     * still showing.
     */
    private void openSharePopupWindow() {
        saveMyBitmap("/sdcard/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
            return;
        }
        final List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add(i);
        }
        // Each platform button starts a share, some buttons do nothing, and the popup is dismissed
        // after any click.
        sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //微信
                    case R.id.wx_ll:
                        beginShare(Wechat.NAME);
                        break;
                    //微信-朋友圈
                    case R.id.cir_ll:
                        beginShare(WechatMoments.NAME);
                        break;
                    //line
                    case R.id.line_ll:
                        beginShare(Line.NAME);
                        break;
                    //qq
                    case R.id.qq_ll:
                        beginShare(QQ.NAME);
                        break;
                    //qq-空间
                    case R.id.kj_ll:
                        beginShare(QZone.NAME);
                        break;
                    //微博
                    case R.id.wb_ll:

                        break;
                    //Facebook
                    case R.id.fb_ll:

                        break;
                    //Youtube
                    case R.id.yt_ll:

                        break;
                    default:
                        sharePopupWindow.dismiss();
                        break;
                }
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.show((Activity) mContext);
    }

    /**
     * Writes mBitmap as PNG to bitName only when the file does not exist yet, so an existing file
     * is never overwritten. A failed createNewFile is only logged, and a failure to open the
     * stream returns without writing. Flush and close have separate try blocks so close is still
     * attempted after a flush error.
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(bitName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
        } else {
            return;
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The quality argument of 100 has no effect for PNG, which is lossless.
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

    /**
     * Shares only when the platform's client app is installed, otherwise a toast. Live mode builds
     * its link as Api.APP_DOMAIN + "/index.html?id=%s&type=1"; id "42" gives APP_DOMAIN +
     * "/index.html?id=42&type=1" and uses the title view as text. Video mode needs shearBean for
     * the link and sends a fixed text.
     */
    private void beginShare(String platformToShare) {
        boolean b = ShareSDK.getPlatform(platformToShare).isClientValid();
        if (b) {
            OnekeyShare oks = new OnekeyShare();
            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
            oks.setTitle("日本名校通");
            //titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            if (is_new) {
                oks.setTitleUrl(String.format(Api.APP_DOMAIN + "/index.html?id=%s&type=1", id));
                // text是分享文本，所有平台都需要这个字段
                oks.setText(activity_learn_detail_title_tv.getText().toString());
                //url仅在微信（包括好友和朋友圈）中使用
                oks.setUrl(String.format(Api.APP_DOMAIN + "/index.html?id=%s&type=1", id));
            } else {
                // shearBean arrives in message 7.
                if (shearBean == null) {
                    ToastUtils.showShort("分享失败");
                    return;
                }
                oks.setTitleUrl(shearBean.getUrl() + "");
                // text是分享文本，所有平台都需要这个字段
                oks.setText("快去注册使用吧!");
                //url仅在微信（包括好友和朋友圈）中使用
                oks.setUrl(shearBean.getUrl() + "");
            }
            //imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
            oks.setImagePath("/sdcard/liuxue.png");
            // Result toasts come from OneKeyShareCallback.
            oks.setCallback(new OneKeyShareCallback());
            // 启动分享GUI
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    // 一键分享回调
    private class OneKeyShareCallback implements PlatformActionListener {
        public void onComplete(Platform plat, int action,
                               HashMap<String, Object> res) {
            ToastUtils.showShort("分享成功");
        }

        public void onError(Platform plat, int action, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        public void onCancel(Platform plat, int action) {
            ToastUtils.showShort("分享取消");
        }
    }

    private void refresh() {
        // Asking for page 1 makes message 2 replace the list instead of appending.
        requestPage = 1;
        getComment();
    }

    /**
     * For example, after page 3 has been applied this asks for 4. page only becomes 4 when case 2
     * runs, so a second load-more before then asks for 4 again.
     */
    private void loadMore() {
        // The page after the last one loaded is asked for, even if it came back empty.
        requestPage = page + 1;
        getComment();
    }

    /**
     * Records the row, its current count and the direction for case 4, which then updates the row
     * locally. like_num "5" with like "1" becomes is_like "1" and like_num "6". Integer.parseInt
     * throws on a non-numeric count. Only one pending like is tracked, so a second tap before the
     * reply overwrites it.
     */
    private void like(int likePosition, String class_comment_id, String likeNum, String like) {
        this.likePosition = likePosition;
        this.likeNum = Integer.parseInt(likeNum);
        this.like = like;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), class_comment_id, like);
    }

    /**
     * The position captured at tap time is removed from the list by case 3 when the server
     * confirms.
     */
    private void delete(String class_comment_id, int commentPostion) {
        this.commentPostion = commentPostion;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), class_comment_id);
    }

    /**
     * Empty text only shows a toast; whitespace still passes, since isEmpty checks length only.
     * Both modes use add_video_class_comment, with the current reply target.
     */
    private void comment(EditText comment_et) {
        String content = comment_et.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, content, is_reply, reply_id);
    }

    @Override
    public LearnDetailPresenter obtainPresenter() {
        return new LearnDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Pending-operation state: commentPostion is read by case 3; likePosition, likeNum and like by
     * case 4.
     */
    private int commentPostion, likePosition, likeNum;
    private String like;

    /**
     * Re-requests trial info whenever the screen comes back, for example from LoginActivity or the
     * buy screen. Case 9 then reloads the detail.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Besides the loading dialog, it stops the comment popup's refresh and load-more indicators as
     * successful. The null check covers the time before the popup has assigned the field.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishRefresh();
            popupwindow_comment_refresh.finishLoadMore();
        }
    }

    /**
     * checkNotNull throws on a null message. The indicators are finished with false, which marks
     * them as failed.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishRefresh(false);
            popupwindow_comment_refresh.finishLoadMore(false);
        }
    }

    /**
     * These three are assigned by CommentPopupWindow's constructor, not by this class's own setup.
     */
    private SmartRefreshLayout popupwindow_comment_refresh;
    private EditText comment_et;
    private TextView comment_num_tv;
    private boolean isCollect;

    /**
     * Dispatches presenter results by message.what. Each case casts message.obj to the type it
     * expects, so a mismatched payload throws ClassCastException.
     */
    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Video-class detail. Both comment labels are updated first. With refresh set only
                // the count changes; otherwise setData rebuilds the page. The banner is hidden in
                // favour of the player either way.
                videoClassInfoBean = (VideoClassInfoBean) message.obj;
                comment_num_tv.setText("用户评论（" + videoClassInfoBean.getComment_num() + "）");
                comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
                if (refresh) {
                    comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
                } else {
                    setData();
                }
                ctl_banner.setVisibility(View.GONE);
                video_player.setVisibility(View.VISIBLE);
                break;
            // Comment posted: clears the input and reply target, refreshes the count with refresh
            // set, then reloads page 1.
            case 1:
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
                // This local list hides the field of the same name, so the field is reached
                // through this. A reply for page 1 replaces the list and later pages are appended,
                // and only then does page catch up with requestPage.
                List<CommentListBean> commentListBeans = (List<CommentListBean>) message.obj;
                if (requestPage == 1) {
                    this.commentListBeans.clear();
                }
                this.commentListBeans.addAll(commentListBeans);
                page = requestPage;
                // In live mode the label shows the size of this reply, not a running total; a
                // page-2 reply of 20 items shows 20, and an empty reply shows the label without a
                // number.
                if (is_new) {
                    comment_tv.setText("评论" + (commentListBeans.size() == 0 ? "" : "(" + commentListBeans.size() + ")"));
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Delete confirmed: refreshes the count and removes the row at the position stored by
            // delete().
            case 3:
                refresh = true;
                getDetail();
                this.commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            // Like confirmed: updates only the stored row from the saved count and direction, so
            // the list is not reloaded.
            case 4:
                if ("0".equals(like)) {
                    this.commentListBeans.get(likePosition).setIs_like("0");
                    this.commentListBeans.get(likePosition).setLike_num((likeNum - 1) + "");
                } else {
                    this.commentListBeans.get(likePosition).setIs_like("1");
                    this.commentListBeans.get(likePosition).setLike_num((likeNum + 1) + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 7:
                // Kept for beginShare in video mode.
                shearBean = (ShearBean) message.obj;
                break;
            // Reloads the detail so setData can use the trial state. setData only runs again while
            // refresh is false.
            case 9:
                trialDateBean = (TrialDateBean) message.obj;
                getDetail();
                break;
            // Live-course detail. A whole-course entry made from course_management's id, totals,
            // class hours and people count is inserted at index 0 of sku_attr and marked selected,
            // which is what go_to_buy's position "0" relies on. The page fields are filled only
            // while refresh is false. The banner then replaces the player and is rebuilt.
            case 10:
                purchaseCourseDetailsEntity = (PurchaseCourseDetailsEntity) message.obj;
                PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean skuAttrBean = new PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean();
                skuAttrBean.setId(purchaseCourseDetailsEntity.getCourse_management().getId());
                skuAttrBean.setCourse_id(purchaseCourseDetailsEntity.getCourse_management().getId());
                skuAttrBean.setBuy_num(purchaseCourseDetailsEntity.getCourse_management().getBuy_num());
                skuAttrBean.setSku_class_hour(purchaseCourseDetailsEntity.getCourse_management().getClass_hour());
                skuAttrBean.setSku_price(purchaseCourseDetailsEntity.getCourse_management().getTotal_price() + "");
                skuAttrBean.setNumber_people(purchaseCourseDetailsEntity.getCourse_management().getPeople_num());
                purchaseCourseDetailsEntity.getCourse_management().getSku_attr().add(0, skuAttrBean);
                purchaseCourseDetailsEntity.getCourse_management().getSku_attr().get(0).setIs_select(true);
                if (!refresh) {
                    setNewData();
                }
                ctl_banner.setVisibility(View.VISIBLE);
                video_player.setVisibility(View.GONE);
                initHbanner();
                break;
        }
    }

    /**
     * Rebuilds the banner from cover_plan, split on commas into one image entry each, followed by
     * the promotional video as the last page. "a.jpg,b.jpg" gives three pages: two images, then
     * the video. Files are cached under the app's external movies directory in "hbanner".
     * Auto-play is off.
     */
    private void initHbanner() {
        list.clear();
        String[] split = purchaseCourseDetailsEntity.getCourse_management().getCover_plan().split(",");
        for (int j = 0; j < split.length; j++) {
            list.add(new ViewItemBean(1, "", Uri.parse(split[j]), 5000));
        }
        list.add(new ViewItemBean(0, "", Uri.parse(purchaseCourseDetailsEntity.getCourse_management().getPromotional_video()), 10 * 1000));
        banner.setViews(list).isAutoPlay(false)
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(BannerStyle.CIRCLE_INDICATOR_TITLE)
                .setCache(true)
                .setCachePath(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                        + File.separator
                        + "hbanner")
                .setVideoGravity(VideoGravityType.CENTER)
                .setImageGravity(1)
                .setPageBackgroundColor(Color.TRANSPARENT)
                .setShowTitle(false)
                .setViewPagerIsScroll(true)
                .start();
    }

    /**
     * Fills the video-class page. The player is set to the first video of the first catalogue when
     * the course is bought, when that video is an audition, or when a trial is active; otherwise
     * it gets an empty source and isPlay false. An empty catalogue list sets isCourse false. A
     * first catalogue with no videos leaves the player and flags unchanged.
     */
    private void setData() {
        if (videoClassInfoBean != null) {
            chart(videoClassInfoBean.getTeacher().getAbility_1(), videoClassInfoBean.getTeacher().getAbility_2(), videoClassInfoBean.getTeacher().getAbility_3(), videoClassInfoBean.getTeacher().getAbility_4(), videoClassInfoBean.getTeacher().getAbility_5());
            initVideoPlayer();
            List<VideoClassInfoBean.CataloguesBean> catalogues = videoClassInfoBean.getCatalogues();
            if (catalogues.size() > 0) {
                List<VideoClassInfoBean.CataloguesBean.VideosBean> videos = catalogues.get(0).getVideos();
                if (videos.size() > 0) {
                    if ("1".equals(videoClassInfoBean.getIs_buy())) {
                        video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                        videoUrl = videos.get(0).getUrl();
                        videoName = videos.get(0).getName();
                        videoID = videos.get(0).getId();
                        videoStatus = videos.get(0).getWatch_status();
                        isPlay = true;
                    } else if (!"0".equals(videos.get(0).getIs_audition())) {
                        video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                        videoUrl = videos.get(0).getUrl();
                        videoName = videos.get(0).getName();
                        isPlay = true;
                    } else {
                        // isPlay is not set on this path, so an active trial keeps its earlier
                        // value, which starts as true.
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
                    }
                }
            } else {
                video_player.setUp("", false, "");
                isCourse = false;
            }
            // setChecked fires the collect listener when the state changes, so loading can send
            // the flag back to the server.
            if ("1".equals(videoClassInfoBean.getIs_collect())) {
                activity_learn_detail_like.setChecked(true);
            } else {
                activity_learn_detail_like.setChecked(false);
            }
            // A bought course hides the buy button and the collect box. Otherwise a price of
            // exactly "0.00" shows free labels, and any other value is shown after "¥ ", so
            // "199.00" becomes "¥ 199.00".
            if ("1".equals(videoClassInfoBean.getIs_buy())) {
                to_buy_tv.setVisibility(View.GONE);
                activity_learn_detail_like.setVisibility(View.GONE);
                activity_learn_detail_monty_tv.setText("已购买");
                activity_learn_detail_monty_tv.setTextColor(Color.parseColor("#F12F52"));
            } else {
                to_buy_tv.setVisibility(View.VISIBLE);
                if ("0.00".equals(videoClassInfoBean.getMoney())) {
                    activity_learn_detail_monty_tv.setText("免费");
                    to_buy_tv.setText("免费加入");
                    activity_learn_detail_monty_tv.setTextColor(Color.parseColor("#36C493"));
                } else {
                    activity_learn_detail_monty_tv.setText("¥ " + videoClassInfoBean.getMoney());
                    activity_learn_detail_monty_tv.setTextColor(Color.parseColor("#F12F52"));
                }
            }
            activity_live_detail_bottom.setVisibility(View.VISIBLE);
            activity_learn_detail_title_tv.setText(videoClassInfoBean.getTitle());
            comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
            activity_learn_detail_study_tv.setText(videoClassInfoBean.getLearn_num() + "人学过");
            activity_learn_detail_teacher_name.setText(videoClassInfoBean.getTeacher().getName());
            activity_learn_detail_intro_tv.setText(videoClassInfoBean.getTeacher().getIntro());
            GlideUtils.loadPic(mContext, videoClassInfoBean.getTeacher().getHead_pic(), activity_learn_detail_teacher_civ);
            // The intro HTML loads with an empty base URL; onPageFinished then resizes its images.
            activity_banner_detail.loadDataWithBaseURL("", videoClassInfoBean.getIntro(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Fills the live-course page. The teacher's intro video goes into videoUrl, so the start
     * button's empty-URL check passes. initVideoPlayer must run after purchaseCourseDetailsEntity
     * is set, because in live mode it reads that entity's banner.
     */
    private void setNewData() {
        videoUrl = purchaseCourseDetailsEntity.getTeacher().getIntro_video();
        initVideoPlayer();
        video_player.setUp(purchaseCourseDetailsEntity.getTeacher().getIntro_video(), true, purchaseCourseDetailsEntity.getCourse_management().getTitle());
        GlideUtils.loadPic(mContext, purchaseCourseDetailsEntity.getTeacher().getHead_pic(), activity_learn_detail_teacher_civ);
        activity_learn_detail_teacher_name.setText(purchaseCourseDetailsEntity.getTeacher().getName());
        chart(purchaseCourseDetailsEntity.getTeacher().getAbility_1(), purchaseCourseDetailsEntity.getTeacher().getAbility_2(), purchaseCourseDetailsEntity.getTeacher().getAbility_3(), purchaseCourseDetailsEntity.getTeacher().getAbility_4(), purchaseCourseDetailsEntity.getTeacher().getAbility_5());
        activity_learn_detail_intro_tv.setText(purchaseCourseDetailsEntity.getTeacher().getIntro());
        activity_learn_detail_title_tv.setText(purchaseCourseDetailsEntity.getCourse_management().getTitle());
        // Course type "1" shows the total price and class hours, "2" hides the price and shows the
        // subject name, and any other value leaves both labels unchanged.
        if (purchaseCourseDetailsEntity.getCourse_management().getCourse_type().equals("1")) {
            activity_learn_detail_monty_tv.setText("¥ " + purchaseCourseDetailsEntity.getCourse_management().getTotal_price());
            activity_learn_detail_study_tv.setText(purchaseCourseDetailsEntity.getCourse_management().getClass_hour() + "课时");
        } else if (purchaseCourseDetailsEntity.getCourse_management().getCourse_type().equals("2")) {
            activity_learn_detail_monty_tv.setVisibility(View.GONE);
            activity_learn_detail_study_tv.setText(purchaseCourseDetailsEntity.getCourse_management().getSubject_name());
        }
        activity_learn_detail_study_tv2.setText(purchaseCourseDetailsEntity.getCourse_management().getSold_out() + "人学过");
        activity_learn_detail_study_tv2.setVisibility(View.VISIBLE);
        // Like setData, this setChecked fires the want-to-learn listener when the state changes.
        if (purchaseCourseDetailsEntity.getCourse_management().getIs_want_to_learn() == 1) {
            activity_learn_detail_like.setChecked(true);
        } else {
            activity_learn_detail_like.setChecked(false);
        }
    }

    /**
     * Called again for every new video. It builds a fresh thumbnail and OrientationUtils, rebinds
     * every listener and calls startPlayLogic. The banner comes from the live entity when is_new
     * and from videoClassInfoBean otherwise, so the matching reply must be loaded first.
     */
    private void initVideoPlayer() {
        ImageView iamge = new ImageView(this);
        iamge.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (is_new) {
            GlideUtils.loadPic(mContext, purchaseCourseDetailsEntity.getTeacher().getBanner(), iamge);
        } else {
            GlideUtils.loadPic(mContext, videoClassInfoBean.getBanner(), iamge);
        }
        video_player.setThumbImageView(iamge);
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);
        // Replaces the start button's own listener so playback is gated by isCourse, isPlay and an
        // empty videoUrl, checked in that order. Only then is the click passed on to the player.
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCourse) {
                    ToastUtils.showShort("此课程暂无视频.");
                    return;
                }
                if (!isPlay) {
                    ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                    return;
                }
                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtils.showShort("该视频地址不存在");
                    return;
                }
                video_player.onClick(video_player.getStartButton());
            }
        });
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, video_player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Shows the title, like and share icons, which stay hidden in the inline player, before
        // switching to fullscreen.
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_player.getTitleTextView().setVisibility(View.VISIBLE);
                video_player.getLike_iv().setVisibility(View.VISIBLE);
                video_player.getShare_iv().setVisibility(View.VISIBLE);
                video_player.startWindowFullscreen(mContext, true, true);
            }
        });
        video_player.setIsTouchWiget(true);

        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The like and share icons get empty listeners.
        video_player.getLike_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        video_player.getShare_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //开始播放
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
            public void onAutoComplete(String url, Object... objects) {
                // Reports completion as "2" unless the video is already "2" or no video is tracked
                // (empty status). For example, status "1" sends "2".
                // update_video_class_watch_status still drops it for unbought courses.
                if (!TextUtils.equals(videoStatus, "2") && !TextUtils.equals(videoStatus, "")) {
                    update_video_class_watch_status("2");
                }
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
        video_player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Logs every progress tick, including buffered progress, position and duration.
                Log.e("aasd", " progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        });
    }

    /**
     * Reports watch progress only for bought courses. A "2" status also posts videoID under the
     * tag "isStudy" so subscribers can mark the video as studied. videoClassInfoBean must be
     * non-null.
     */
    private void update_video_class_watch_status(String status) {
        if (TextUtils.equals("1", videoClassInfoBean.getIs_buy())) {
            mPresenter.update_video_class_watch_status(Message.obtain(this, "msg"), id, videoID, status);
            if (TextUtils.equals("2", status)) {
                EventBus.getDefault().post(videoID, "isStudy");
            }
        }
    }

    /**
     * Puts the teacher's five ability scores on the radar chart, each divided by 10, so "85" plots
     * as 8.5. The axes are ordered ability_1, ability_5, ability_4, ability_3, ability_2, not the
     * parameter order. Float.parseFloat throws on a null or non-numeric score.
     */
    private void chart(String ability_1, String ability_2, String ability_3, String ability_4, String ability_5) {
        List<TitleValueEntity> list = new ArrayList<>();
        list.add(
                new TitleValueEntity("表现力", Float.parseFloat(ability_1) / 10f)
        );
        list.add(
                new TitleValueEntity("独到性", Float.parseFloat(ability_5) / 10f)
        );
        list.add(
                new TitleValueEntity("内容到位", Float.parseFloat(ability_4) / 10f)
        );
        list.add(
                new TitleValueEntity("逻辑性", Float.parseFloat(ability_3) / 10f)
        );
        list.add(
                new TitleValueEntity("吸引力 ", Float.parseFloat(ability_2) / 10f)
        );
        List<List<TitleValueEntity>> lists = new ArrayList<>();
        lists.add(list);
        spiderwebchart.setData(lists);
        spiderwebchart.setLatitudeNum(4);
        spiderwebchart.invalidate();
    }

    /**
     * The player pauses and resumes together with the activity.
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
     * Stops all playback and releases the orientation listener so neither outlives the screen, and
     * dismisses the loading dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (learnDetailCataloguePopupWindow != null) {
            // The catalogue popup registers itself on EventBus when made and lives as long as this screen.
            EventBus.getDefault().unregister(learnDetailCataloguePopupWindow);
        }
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        hideLoading();
    }

    /**
     * When OrientationUtils reports screen type 0 (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
     * Back clicks the fullscreen button and keeps the screen open. Otherwise the video callback is
     * cleared before the activity closes, so player events no longer reach this activity.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            if (orientationUtils.getScreenType() == 0) {
                video_player.getFullscreenButton().performClick();
                return;
            }
            video_player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

}
