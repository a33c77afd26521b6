/*
 * Shows one video course: it reads the course id from the launching Intent, asks the presenter for
 * the course details and the first page of comments, and renders each result in handleMessage
 * according to message.what. The detail result fills the header texts, a teacher radar chart and
 * an HTML intro in a WebView, and it points the GSY player at the first video of the first
 * catalogue. A video picked in the catalogue popup arrives over EventBus under tag videoUrl3 and
 * replaces the current source. Comments live in an inner PopupWindow whose constructor assigns
 * several of this activity's fields, so it is built before the first requests go out. The player
 * flags, the current-video fields and the saved like and delete positions are shared between click
 * handlers and handleMessage. Sharing goes through ShareSDK's OnekeyShare, using a link that
 * arrives as its own result.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyCourseDetailPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.popupwindow.LearnDetailCataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.PlayListPopupWindow;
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
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程详情
 */
public class MyCourseDetailActivity extends BaseActivity<MyCourseDetailPresenter> implements IView {
    /**
     * Filled by chart() with one series of five teacher ability scores, each divided by 10.
     */
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;//蜘蛛状图组件
    /**
     * Set up by initWebView; setData loads the course intro HTML into it.
     */
    @BindView(R.id.activity_banner_detail)
    WebView activity_banner_detail;//内容详情
    /**
     * Built once in initSpiderWebChart. Its constructor also assigns comment_et, comment_num_tv,
     * popupwindow_comment_refresh and mAdapter, so those fields stay null until it runs.
     */
    private CommentPopupWindow commentPopupWindow = null;//评论弹框
    private SharePopupWindow sharePopupWindow = null;//分享弹框
    private PlayListPopupWindow playListPopupWindow = null;//播放列表弹框
    /**
     * Built on the first catalogue click after the details have loaded, then reused while it is
     * not showing; onDestroy unregisters it from EventBus.
     */
    private LearnDetailCataloguePopupWindow learnDetailCataloguePopupWindow = null;//课程目录
    @BindView(R.id.comment_tv)
    TextView comment_tv;//评论弹框
    @BindView(R.id.activity_my_course_detail_title)
    TextView activity_my_course_detail_title;//课程名
    @BindView(R.id.activity_my_course_study_number)
    TextView activity_my_course_study_number;//学习人数
    @BindView(R.id.catalogue_tv)
    TextView catalogue_tv;//课程目录弹框
    @BindView(R.id.activity_my_course_teacher_civ)
    CircleImageView activity_my_course_teacher_civ;//老师头像
    @BindView(R.id.activity_my_course_teacher_name)
    TextView activity_my_course_teacher_name;//老师名
    @BindView(R.id.activity_my_course_detail_intro_tv)
    TextView activity_my_course_detail_intro_tv;//老师介绍
    @BindView(R.id.video_player)
    CustomerPlayer video_player;// 视频播放器
    /**
     * The comment and catalogue popups drop down below this view. On API 24 and later, the comment
     * popup also takes its height from the screen space under it.
     */
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;//弹框定位用
    /**
     * Assigned from the comment popup's layout, not by view binding, like the next two fields.
     */
    private EditText comment_et;//评论输入框
    private TextView comment_num_tv;//评论人数
    private SmartRefreshLayout popupwindow_comment_refresh;

    /**
     * Created inside CommentPopupWindow around commentListBeans. Because the adapter holds that
     * same list, the UI updates when the list is changed in place and the adapter is notified.
     */
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;

    /**
     * Once a comment post or delete sets this to true, later detail results only refresh the
     * comment counters and no longer run setData, which would reset the player.
     */
    private boolean refresh = false;//是否刷新
    /**
     * One-based comment page. refresh() sets it to 1 and loadMore() increments it; a result for
     * page 1 replaces the list, while later pages append to it.
     */
    private int page = 1;
    private String limit = "20";
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * A row's reply icon sets this to "1" together with reply_id. A successful post (case 1)
     * resets both, so the next post is top-level again.
     */
    private String is_reply = "0";//是否是回复评论 0-否 1-是
    private String reply_id = "";//回复id
    /**
     * The editor action submits a comment only while this is "0".
     */
    private String inputType = "0";//输入框评论类型 0-视频评论（点击课程评论按钮） 1-评论回复（点击评论回复按钮）
    /**
     * Holds the id of the comment whose report button was pressed last; it is passed to
     * ReportActivity.
     */
    private String class_comment_id;//举报
    private String id;//课程id
    private ShearBean shearBean;//分享
    /**
     * Null until the first detail result arrives. Click handlers check it; videoUrl3 and
     * initVideoPlayer read it directly.
     */
    private VideoClassInfoBean videoClassInfoBean;//课程详情

    private OrientationUtils orientationUtils;//屏幕方向
    private String videoUrl = "";//视频地址
    private String videoName = "";//视频名称
    private String videoID = "";//视频ID
    /**
     * videoID and videoStatus are filled only when the course is bought. For an unbought course
     * they keep their last value, which is "" if no bought video was set, so onAutoComplete sends
     * no status for trial plays.
     */
    private String videoStatus = "";//播放状态

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_course_detail;
    }

    /**
     * Plays a video chosen in the catalogue popup. It reads is_buy from videoClassInfoBean, so the
     * details must have loaded first. An empty URL only shows a toast. If the course is not
     * bought, only a video with is_audition "1" plays, and the current-video fields are left
     * unchanged. If it is bought, the video plays and its url, name, id and watch status are
     * recorded.
     */
    @Subscriber(tag = "videoUrl3")
    public void videoUrl3(VideoClassInfoBean.CataloguesBean.VideosBean videosBean) {
        if (TextUtils.isEmpty(videosBean.getUrl())) {
            ToastUtils.showShort("该视频地址不存在");
            return;
        }
        if ("0".equals(videoClassInfoBean.getIs_buy())) {
            if ("1".equals(videosBean.getIs_audition())) {
                isPlay = true;
                // Stops whatever is playing before setUp gives the player the new URL;
                // initVideoPlayer then rebinds the controls and calls startPlayLogic.
                GSYVideoManager.releaseAllVideos();
                video_player.setUp(videosBean.getUrl(), true, videosBean.getName());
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
            // A watch status of "1" is sent back as "1"; onAutoComplete later sends "2" when
            // playback ends.
            if (TextUtils.equals(videosBean.getWatch_status(), "1")) {
                update_video_class_watch_status("1");
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.mPresenter.register(Message.obtain(this, "msg"));
        initSpiderWebChart();
    }

    /**
     * 读取课程id并初始化页面
     */
    private void initSpiderWebChart() {
        // Every request uses the course id extra. The popup is constructed synchronously before
        // getDetail and getComment, so comment_num_tv and mAdapter exist before either result can
        // be handled.
        id = getIntent().getStringExtra("id");
        commentPopupWindow = new CommentPopupWindow((Activity) mContext);
        getDetail();
        getComment();
        initWebView();
        initListener();
    }

    private void initWebView() {
        //打开页面时， 自适应屏幕
        activity_banner_detail.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales the page to the WebView width. The
        // single-column layout reflows text to that width.
        activity_banner_detail.getSettings().setLoadWithOverviewMode(true);
        activity_banner_detail.getSettings().setUseWideViewPort(true);
        activity_banner_detail.getSettings().setDomStorageEnabled(true);
        activity_banner_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Keeps link clicks inside this WebView and resizes images once each page finishes
        // loading.
        activity_banner_detail.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Runs a javascript: URL in the loaded page that sets every img element to 100% width and auto
     * height. Images in the intro HTML then fit the view width and keep their aspect ratio.
     */
    private void imgReset() {
        activity_banner_detail.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];       "
                + "img.style.width = '100%';       "
                + "img.style.height = 'auto';   "
                + "}"
                + "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked URL in this same WebView. Returning true tells the WebView that
            // the app handled the navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The images only exist in the DOM after the page has loaded, which is why imgReset
            // runs here and not when the HTML is set.
            imgReset();
        }
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        // Page and limit are sent as strings, for example "2" and "20" after one load-more. The
        // list result is handled as case 2 in handleMessage.
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), page + "", limit, id);
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // Handled as case 0 in handleMessage. The first time, that case builds the whole page;
        // after a post or delete it only updates the counts.
        mPresenter.get_video_class_info(Message.obtain(this, "msg"), id);
    }

    @OnClick({R.id.comment_tv, R.id.catalogue_tv, R.id.courseware_tv, R.id.download_tv, R.id.share_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.comment_tv://评论
                openCommentPopupWindow(video_rel);
                break;
            case R.id.catalogue_tv://目录
                openCataloguePopupWindow(video_rel);
                break;
            case R.id.courseware_tv://课件
                if (videoClassInfoBean != null) {
                    startActivity(new Intent(mContext, CourseWareListActivity.class).putExtra("class_id", videoClassInfoBean.getId() + "").putExtra("class_name", videoClassInfoBean.getTitle() + ""));
                }
                break;
            case R.id.download_tv://下载
                if (LoginUserInfoUtils.isLogin()) {
                    if (videoClassInfoBean != null) {
                        if ("1".equals(videoClassInfoBean.getIs_buy())) {
                            startActivity(new Intent(mContext, CourseDownloadActivity.class).putExtra("download", new Gson().toJson(videoClassInfoBean)));
                        } else {
                            ToastUtils.showShort("你暂未购买此课程");
                        }
                    }
                } else {
                    ToastUtils.showShort("你暂未登录");
                }
                break;
            case R.id.share_tv://转发
                openSharePopupWindow();
                break;
        }
    }

    /**
     * 课程目录
     */
    private void openCataloguePopupWindow(View v) {
        // An existing popup that is not showing is reused. Otherwise, once the details exist, a
        // new one is built from the catalogues, the literal "3", the purchase flag and the price.
        // This also happens while a popup is showing, so a fresh instance is shown then.
        if (learnDetailCataloguePopupWindow != null && !learnDetailCataloguePopupWindow.isShowing()) {
            learnDetailCataloguePopupWindow.show((Activity) mContext, v);
        } else {
            List<Integer> imageList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                imageList.add(i);
            }
            // Returns without a popup if the details have not arrived yet.
            if (videoClassInfoBean == null) {
                return;
            }
            List<VideoClassInfoBean.CataloguesBean> list = videoClassInfoBean.getCatalogues();
            learnDetailCataloguePopupWindow = new LearnDetailCataloguePopupWindow((Activity) mContext, list, "3", videoClassInfoBean.getIs_buy(), videoClassInfoBean.getMoney());
            learnDetailCataloguePopupWindow.show((Activity) mContext, v);
        }
    }

    /**
     * 评论
     */
    private void openCommentPopupWindow(View v) {
        // Shows the popup built in initSpiderWebChart below the anchor view.
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.show((Activity) mContext, v);
        } else {
            commentPopupWindow.show((Activity) mContext, v);
        }
    }

    /**
     * 分享
     */
    private void openSharePopupWindow() {
        // Writes the launcher icon as a PNG to /sdcard/liuxue.png, the local image path that
        // beginShare passes to OnekeyShare. saveMyBitmap leaves an existing file as it is.
        Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        saveMyBitmap("/sdcard/liuxue.png", bitmap1);
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
        } else {

            List<Integer> imageList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                imageList.add(i);
            }
            // Each item in the share panel maps to a ShareSDK platform name. The Weibo, Facebook
            // and YouTube items do nothing, and any other view id dismisses the panel.
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        //微信好友
                        case R.id.wx_ll:
                            beginShare(Wechat.NAME);
                            break;
                        //微信朋友圈
                        case R.id.cir_ll:
                            beginShare(WechatMoments.NAME);
                            break;
                        //QQ
                        case R.id.qq_ll:
                            beginShare(QQ.NAME);
                            break;
                        //QQ空间
                        case R.id.kj_ll:
                            beginShare(QZone.NAME);
                            break;
                        case R.id.wb_ll://微博
                            break;
                        case R.id.fb_ll://FB
                            break;
                        case R.id.yt_ll://youtube
                            break;
                        //line
                        case R.id.line_ll:
                            beginShare(Line.NAME);
                            break;
                        default:
                            sharePopupWindow.dismiss();
                            break;
                    }
                }
            });
            sharePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * 保存图片
     */
    public void saveMyBitmap(String path, Bitmap bt) {
        File f = new File(path);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                // Flush and close are handled separately, so close still runs when flush throws.
                fos.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs the share link delivered by case 7; without it the method shows a failure toast. It
     * then checks that the platform's client is installed and fills OnekeyShare with the link, the
     * saved image path and fixed title and text. OneKeyShareCallback turns the outcome into a
     * toast.
     */
    private void beginShare(String platform) {
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // ShareSDK reports whether the platform's client app is installed; without it, the share
        // is refused with a toast.
        if (ShareSDK.getPlatform(platform).isClientValid()) {// 确认已安装此平台的客户端
            OnekeyShare oks = new OnekeyShare();
            if (platform != null) {
                oks.setPlatform(platform);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle("日本名校通");
            // titleUrl是标题的网络链接
            oks.setTitleUrl("" + shearBean.getUrl());
            // text是分享文本
            oks.setText("快去注册使用吧!");
            // imagePath是图片的本地路径
            oks.setImagePath("/sdcard/liuxue.png");//确保SDcard下面存在此张图片
            // Concatenating with "" turns a null link into the text "null" instead of throwing.
            oks.setUrl("" + shearBean.getUrl());
            // ShareSDK calls these listener methods to report completion, error or cancel; each
            // one only shows a toast.
            oks.setCallback(new OneKeyShareCallback());
            // 启动分享GUI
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
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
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

    @Override
    public MyCourseDetailPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained from this context.
        return new MyCourseDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        // loadingDialog comes from BaseActivity, like mPresenter and mContext.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Also ends the comment list's refresh and load-more animations once a request finishes.
        // The null check covers the time before the comment popup is built.
        loadingDialog.dismiss();
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishRefresh();
            popupwindow_comment_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0://获取课程详情
                videoClassInfoBean = (VideoClassInfoBean) message.obj;
                // This counter sits in the comment popup; it is updated on every detail result.
                comment_num_tv.setText("用户评论（" + videoClassInfoBean.getComment_num() + "）");
                // The first detail result, with refresh still false, runs setData to build the
                // page and the player. After a post or delete, only the count on the comment
                // button changes.
                if (refresh) {
                    comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
                } else {
                    setData();
                }
                break;
            case 1://评论
                // After a successful post: clear the input and restore the default hint, reload
                // the details for the new count, reset the reply state, and reload page 1 so the
                // new comment appears.
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                refresh = true;
                getDetail();
                ToastUtils.showShort("评论成功");
                is_reply = "0";
                reply_id = "";
                page = 1;
                getComment();
                break;
            case 2://获取评论列表
                List<CommentListBean> commentListBeanList = (List<CommentListBean>) message.obj;
                // Page 1 replaces the list and later pages append. The adapter shares this list,
                // so notifying it is enough to redraw.
                if (page == 1) {
                    commentListBeans.clear();
                }
                commentListBeans.addAll(commentListBeanList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3://删除评论
                refresh = true;
                getDetail();
                // Removes the row at the position that delete() saved. commentPostion is an int,
                // so Java selects List.remove(int index) rather than remove(Object).
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            case 4://点赞
                // like holds the state that was requested. For example, a comment showing like_num
                // "5" that is liked ("1") becomes is_like "1" with like_num "6"; unliking it gives
                // "0" and "4".
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num((likeNum - 1) + "");
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num((likeNum + 1) + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 5:
                break;
            case 7://获取分享链接
                shearBean = (ShearBean) message.obj;
                break;
        }
    }

    /**
     * Builds the page from the first detail result. The first video of the first catalogue becomes
     * the source. A bought course records its id and watch status; an unbought one plays it only
     * when is_audition is not "0", and otherwise clears the source and sets isPlay to false. With
     * no catalogues the source is cleared and isCourse becomes false. A first catalogue with no
     * videos leaves the source unchanged.
     */
    private void setData() {
        if (videoClassInfoBean != null) {
            // chart() parses the teacher scores with Float.parseFloat, which throws on text that
            // is not a number.
            chart();
            List<VideoClassInfoBean.CataloguesBean> cataloguesBeans = videoClassInfoBean.getCatalogues();
            if (cataloguesBeans.size() > 0) {
                List<VideoClassInfoBean.CataloguesBean.VideosBean> videoBeans = cataloguesBeans.get(0).getVideos();
                if (videoBeans.size() > 0) {
                    if ("1".equals(videoClassInfoBean.getIs_buy())) {
                        video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                        videoUrl = videoBeans.get(0).getUrl();
                        videoName = videoBeans.get(0).getName();
                        videoID = videoBeans.get(0).getId();
                        videoStatus = videoBeans.get(0).getWatch_status();
                    } else {
                        if (!"0".equals(videoBeans.get(0).getIs_audition())) {
                            video_player.setUp(videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getUrl(), true, videoClassInfoBean.getCatalogues().get(0).getVideos().get(0).getName());
                            videoUrl = videoBeans.get(0).getUrl();
                            videoName = videoBeans.get(0).getName();
                        } else {
                            ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                            video_player.setUp("", false, "");
                            isPlay = false;
                        }
                    }
                }
            } else {
                video_player.setUp("", false, "");
                isCourse = false;
            }
            // Runs in every branch, so the start-button checks on isCourse and isPlay are attached
            // even when there is nothing to play.
            initVideoPlayer();
            activity_my_course_detail_title.setText(videoClassInfoBean.getTitle());
            comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
            activity_my_course_study_number.setText(videoClassInfoBean.getLearn_num() + "人学过");
            // getTeacher() is dereferenced without a check; the detail result must include a
            // teacher.
            activity_my_course_teacher_name.setText(videoClassInfoBean.getTeacher().getName());
            activity_my_course_detail_intro_tv.setText(videoClassInfoBean.getTeacher().getIntro());
            GlideUtils.loadPic(mContext, videoClassInfoBean.getTeacher().getHead_pic(), activity_my_course_teacher_civ);
            // The intro HTML is loaded with an empty base URL; MyWebViewClient resizes its images
            // after loading.
            activity_banner_detail.loadDataWithBaseURL("", videoClassInfoBean.getIntro(), "text/html", "UTF-8", null);
        }
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, videoClassInfoBean.getBanner(), imageView); //设置封面
        video_player.setThumbImageView(imageView);
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);

        // Checks run in order: a course without videos, then an unbought course whose video is not
        // an audition, then an empty URL. Only when all pass does the click go to the player's own
        // start handling.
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
                } else {
                    video_player.onClick(video_player.getStartButton());
                }
            }
        });

        // Each call creates a new OrientationUtils. It is disabled so the screen does not follow
        // sensor rotation; onBackPressed reads its screen type.
        orientationUtils = new OrientationUtils(this, video_player);
        //禁止自动旋转
        orientationUtils.setEnable(false);
        //增加全屏功能
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title, like and share icons are hidden inline and shown again before the
                // fullscreen window opens.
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
        video_player.getLike_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        video_player.getShare_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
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
                // Sends status "2" when playback completes, unless the video is already at "2" or
                // has no recorded status.
                if(!TextUtils.equals(videoStatus, "2") && !TextUtils.equals(videoStatus, "")){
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
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Any playback error is reported as a missing video address.
                ToastUtils.showShort("视频地址不存在");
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
            public void onQuitSmallWidget(String url, Object... objects) {

            }
        });

        video_player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });
    }

    /**
     * 修改课程学习状态
     */
    private void update_video_class_watch_status(String s) {
        // Sends the new status for the course id and the current videoID. Status "2" is also
        // posted on EventBus under tag isStudy with videoID as the payload.
        mPresenter.update_video_class_watch_status(Message.obtain(this, "msg"), id, videoID, s);
        if(TextUtils.equals(s, "2")){
            EventBus.getDefault().post(videoID,"isStudy");
        }
    }

    /**
     * Start-button gates. setData sets isPlay to false when an unbought course's first video is
     * not an audition, and isCourse to false when there are no catalogues. videoUrl3 sets isPlay
     * back to true whenever it plays a video.
     */
    boolean isPlay = true;
    boolean isCourse = true;

    /**
     * 蜘蛛状图制作
     */
    private void chart() {
        // Each ability string is parsed as a float and divided by 10, so a score of "85" plots as
        // 8.5. The axes use abilities 1, 5, 4, 3 and 2 in that order, as a single series.
        List<TitleValueEntity> dimensionList1 = new ArrayList<>();
        dimensionList1.add(new TitleValueEntity("表现力", (Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_1()) / 10)));
        dimensionList1.add(new TitleValueEntity("独到性", (Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_5()) / 10)));
        dimensionList1.add(new TitleValueEntity("内容到位", (Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_4()) / 10)));
        dimensionList1.add(new TitleValueEntity("逻辑性", (Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_3()) / 10)));
        dimensionList1.add(new TitleValueEntity("吸引力 ", (Float.parseFloat(videoClassInfoBean.getTeacher().getAbility_2()) / 10)));
        List<List<TitleValueEntity>> alldimensionList1 = new ArrayList<>();
        alldimensionList1.add(dimensionList1);
        spiderwebchart.setData(alldimensionList1);
        spiderwebchart.setLatitudeNum(4);
        spiderwebchart.invalidate();
    }

    /**
     * 评论
     */
    public class CommentPopupWindow extends PopupWindow {

        private Activity mActivity;
        private View mMenuView;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;
        private int commentNum;

        public CommentPopupWindow(Activity activity) {
            this.mActivity = activity;
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);
            close_iv = (ImageView) mMenuView.findViewById(R.id.close_iv);
            comment_et = (EditText) mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = (RecyclerView) mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = (TextView) mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = (CircleImageView) mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = (SmartRefreshLayout) mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // A logged-out user sees the default face icon; a logged-in user sees their own
            // avatar.
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtilsHeader.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }
            // Pull-to-refresh reloads page 1 and load-more requests the next page; hideLoading
            // ends both animations when the request completes.
            popupwindow_comment_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refresh();
                }
            });
            popupwindow_comment_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    loadMore();
                }
            });
            comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Triggers on the keyboard's send action or a hardware Enter key press. Only
                    // input type "0" submits, but both types consume the event.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("0".equals(inputType)) {
                            comment(comment_et);
                        } else if ("1".equals(inputType)) {
                        }
                        return true;
                    }
                    return false;
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(layoutManager);
            // Rows are recycled, so every listener and check state is set again on each bind.
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(final BaseViewHolder helper, final CommentListBean item) {
                    GlideUtilsHeader.loadPic(mContext, item.getUser_avatar(), ((ImageView) helper.getView(R.id.item_comment_rv_civ)));
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    CheckBox comment_cb = helper.getView(R.id.comment_cb);
                    // The old listener is removed before setChecked, so restoring a recycled row's
                    // like state does not send a like request.
                    comment_cb.setOnCheckedChangeListener(null);
                    ((ImageView) helper.getView(R.id.reply_iv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only changes the hint and the reply state; the next submit sends
                            // is_reply "1" with this comment's id.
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
                    if ("0".equals(item.getIs_like())) {
                        comment_cb.setChecked(false);
                    } else {
                        comment_cb.setChecked(true);
                    }
                    comment_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            if (checked) {
                                // The row position is read at click time. like() parses the count
                                // shown on the row, so like_num must be integer text.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    if (LoginUserInfoUtils.isLogin()) {
                        // The delete button appears only on the logged-in user's own comments. In
                        // BaseQuickAdapter, setGone's boolean means the view is visible.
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
            this.setContentView(mMenuView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the input box inside the popup can receive keyboard input.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.Animation);
            // A transparent background drawable.
            ColorDrawable dw = new ColorDrawable(0x0000000);
            this.setBackgroundDrawable(dw);
            // The close icon only dismisses the popup; the list and input state are kept for the
            // next show.
            close_iv.setOnClickListener(v -> dismiss());
        }

        /**
         * Does nothing while the activity is finishing. On API 24 and later, the height becomes
         * the screen height minus the anchor's visible bottom edge: a 1920 px screen with the
         * anchor ending at 600 px gives 1320 px, filling the space below the anchor. Earlier
         * versions keep WRAP_CONTENT.
         */
        public void show(Activity activity, View v) {
            if (!activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect visibleFrame = new Rect();

                    v.getGlobalVisibleRect(visibleFrame);

                    int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

                    setHeight(height);
                }
                super.showAsDropDown(v);
            }
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Page 1 makes case 2 clear the list before adding the new results.
        page = 1;
        getComment();
    }

    /**
     * 加载
     */
    private void loadMore() {
        // Moves to the next page before the request, for example from 1 to 2; case 2 appends that
        // page's results to the list.
        page = page + 1;
        getComment();
    }

    /**
     * Adapter position of the comment being deleted, saved for case 3.
     */
    private int commentPostion;

    /**
     * 删除我的评论
     */
    private void delete(String id, int commentPostion) {
        this.commentPostion = commentPostion;
        // The row is removed only after the presenter reports success as case 3.
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), id);
    }

    /**
     * 提交评论
     */
    private void comment(EditText comment_et) {
        // Empty input only shows a toast. Otherwise, the current is_reply and reply_id decide
        // whether the post is a reply.
        String content = comment_et.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, content, is_reply, reply_id);
    }

    /**
     * Row position, displayed count and requested state of the pending like, read by case 4.
     */
    private int likePosition;
    private int likeNum;
    private String like;

    /**
     * 评论点赞
     */
    private void like(int likePosition, String class_comment_id, String likeNum, String like) {
        this.likePosition = likePosition;
        // Throws NumberFormatException if the displayed like count is not integer text.
        this.likeNum = Integer.parseInt(likeNum);
        this.like = like;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), class_comment_id, like);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the player with the activity.
        video_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (learnDetailCataloguePopupWindow != null) {
            // The catalogue popup registers itself on EventBus when made and lives as long as this screen.
            EventBus.getDefault().unregister(learnDetailCataloguePopupWindow);
        }
        // Releases all GSY players and the orientation listener. hideLoading then dismisses the
        // dialog and stops any comment refresh animation.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // In landscape, back clicks the fullscreen button and returns without leaving the
            // screen.
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                video_player.getFullscreenButton().performClick();
                return;
            }
            //移除播放回调
            video_player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    /**
     * 监听事件
     */
    private void initListener() {
    }

}
