/*
 * Shows one course to a student and switches between playing a recorded lesson in the video player
 * and taking part in a live class, which combines an audio/video room, a shared whiteboard session
 * and a team chat through the NIM SDK. Presenter replies arrive in handleMessage, keyed by what.
 * Reply 0 stores the course and runs setData, which picks the live room, chooses preview, live or
 * recorded mode, and builds the chat panels. Event-bus subscribers and NIM observers drive the
 * whiteboard's channels, pictures and pointer, and the teacher-video authorization. Joining runs
 * initAVChat, joinAVChat, then joinRTSSession; leaveRoom undoes this and runs before recorded
 * playback, full screen or finishing.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.HintDialog;
import com.evvatec.studyabroad.student.mvp.chat.Container;
import com.evvatec.studyabroad.student.mvp.chat.ModuleProxy;
import com.evvatec.studyabroad.student.mvp.chat.actions.BaseAction;
import com.evvatec.studyabroad.student.mvp.chat.actions.ImageAction;
import com.evvatec.studyabroad.student.mvp.chat.emoji.MoonUtil;
import com.evvatec.studyabroad.student.mvp.chat.input.InputConfig;
import com.evvatec.studyabroad.student.mvp.chat.input.InputPanel;
import com.evvatec.studyabroad.student.mvp.chat.module.MessageListPanelEx;
import com.evvatec.studyabroad.student.mvp.model.entity.AuthorizationBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ClassroomPageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CoordinateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PictureAddBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StartPlayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentVoiceBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideosBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WareRefreshBean;
import com.evvatec.studyabroad.student.mvp.presenter.LiveBuyDetailPresenter;
import com.evvatec.studyabroad.student.popupwindow.CataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.IntroducePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.DemoCache;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evvatec.studyabroad.student.view.doodle.ActionTypeEnum;
import com.evvatec.studyabroad.student.view.doodle.DoodleView;
import com.evvatec.studyabroad.student.view.doodle.OnlineStatusObserver;
import com.evvatec.studyabroad.student.view.doodle.SupportActionType;
import com.evvatec.studyabroad.student.view.doodle.Transaction;
import com.evvatec.studyabroad.student.view.doodle.TransactionCenter;
import com.evvatec.studyabroad.student.view.doodle.action.MyPath;
import com.evvatec.studyabroad.student.view.doodle.action.MyPlane;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class LiveBuyDetailActivity extends BaseActivity<LiveBuyDetailPresenter> implements IView, AVChatStateObserverLite, DoodleView.FlipListener, OnlineStatusObserver, ModuleProxy {

    @BindView(R.id.activity_live_buy_detail_back)
    RelativeLayout activity_live_buy_detail_back;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    @BindView(R.id.chat_rl)
    RelativeLayout chat_rl;
    @BindView(R.id.activity_live_detail_pic_iv)
    ImageView activity_live_detail_pic_iv;
    @BindView(R.id.activity_live_detail_pic_rl)
    RelativeLayout activity_live_detail_pic_rl;
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.activity_live_detail_fullscreen_iv)
    ImageView activity_live_detail_fullscreen_iv;
    @BindView(R.id.live_rl)
    RelativeLayout live_rl;
    @BindView(R.id.activity_live_detail_start_class_iv)
    ImageView activity_live_detail_start_class_iv;
    @BindView(R.id.activity_live_detail_video_rl)
    RelativeLayout activity_live_detail_video_rl;
    @BindView(R.id.activity_classroom_my_fl)
    FrameLayout activity_classroom_my_fl;
    @BindView(R.id.activity_live_buy_detail_return)
    RelativeLayout activity_live_buy_detail_return;
    @BindView(R.id.activity_live_detail_doodle_view)
    DoodleView activity_live_detail_doodle_view;
    @BindView(R.id.activity_live_detail_doodle_rl)
    RelativeLayout activity_live_detail_doodle_rl;
    @BindView(R.id.activity_live_detail_doodle_ponter_rl)
    RelativeLayout activity_live_detail_doodle_ponter_rl;
    @BindView(R.id.activity_live_buy_detail_yugao_ll)
    LinearLayout activity_live_buy_detail_yugao_ll;
    @BindView(R.id.activity_live_detail_doodle_pic_iv)
    ImageView activity_live_detail_doodle_pic_iv;
    @BindView(R.id.activity_live_buy_detail_lianmai)
    ImageView activity_live_buy_detail_lianmai;//连麦
    @BindView(R.id.activity_live_buy_detail_yugao_tv)
    TextView activity_live_buy_detail_yugao_tv;//上课时间预告
    @BindView(R.id.activity_live_buy_detail_courseware_iv)
    ImageView activity_live_buy_detail_courseware_iv;//课件
    @BindView(R.id.signal_img)
    ImageView signal_img;//信号
    @BindView(R.id.camera_img)
    ImageView camera_img;//摄像头开关
    @BindView(R.id.comment_tv)
    TextView comment_tv;//评论

    /**
     * Holds the last authorization parsed from an "OpenVideo" notification, so onMasterJoin can
     * apply it again when the teacher's video stream arrives after the message.
     */
    private AuthorizationBean authorizationBean;//授权实体

    private ViewTreeObserver vto;
    /**
     * Created on the teacher's first join and reused after that; addIntoMasterPreviewLayout moves
     * it into activity_classroom_my_fl, and SubmitAuthorization shows or hides it.
     */
    AVChatSurfaceViewRenderer masterRender;//老师

    /**
     * 语音
     */
    private boolean isLianMai = true;
    /**
     * 摄像头
     */
    private boolean isKaiQi = true;
    private boolean teacherLeave = false;

    /**
     * Built in initVideoPlayer with rotation handling turned off, and released in onDestroy when
     * it exists.
     */
    private OrientationUtils orientationUtils;//播放全屏工具类

    /**
     * Course id from the launching intent; it keys the trial, info and comment requests and is
     * matched against start-class notifications.
     */
    private String id;
    /**
     * Id of the catalogue entry in focus. It starts as the course id, LiveUrl and
     * startClassObserver change it, and finlsdTwo queries with it.
     */
    private String cataloguesBeanID;

    private CataloguePopupWindow cataloguePopupWindow = null;//课程目录
    private IntroducePopupWindow introducePopupWindow = null;//课程介绍
    private SharePopupWindow sharePopupWindow = null;//分享

    EditText editTextMessage;//发送信息
    private boolean isCreate = false;
    /**
     * Uuid of the catalogue entry whose status is "1". The same string names the AV room, the
     * whiteboard session, the observer registrations and the TransactionCenter key. It is empty
     * while no live entry is known, which the start-class button checks.
     */
    private String roomId = "";
    private String catalogue_id = "";//目录id
    private String teacher_wy_uuid = "";//老师id
    private LiveInfoBean liveInfoBean;
    private TrialDateBean trialDateBean;//试听时间
    private ShearBean shearBean;//分享链接
    private String title = "";
    /**
     * Set to the screen height in pixels once the whiteboard container is about to draw; initView
     * derives the container width from it.
     */
    private int doodleWidth;//画板宽度
    //白板相关
    private int doodleId = 1;//白板id
    private int doodleNum = 0;
    private SharedPreferences doodlePref;
    private SharedPreferences.Editor doodleEditor;
    /**
     * Whiteboard channel ids already added to the doodle view, checked before each
     * addDoodleChannel so that a channel is never added twice.
     */
    private List<Integer> doodleIdList = new ArrayList<>();//白板集合
    private int lastDoodle = 0;
    /**
     * Pictures received for whiteboard channels. Entries are only appended, and choseDoodlePic
     * searches them in order by channel id.
     */
    private List<PictureAddBean> pictureAddList = new ArrayList<>();//插入的图片
    private List<ClassroomPageBean> classroomPageList = new ArrayList<>();//页面集合
    /**
     * Last comment page whose reply has been applied; loadMore asks for the page after it.
     */
    private int page=1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage=1;
    /**
     * True from a successful whiteboard join until leaveRoom. It decides whether switching to a
     * recorded video needs confirmation and whether leaving reports record type "5".
     */
    private boolean isLive = false;
    /**
     * Static flag set from the mic state when the full-screen screen returns, and cleared in
     * onDestroy.
     */
    public static boolean isOne = false;

    /**
     * Event-bus entry that switches from the live class to a recorded video. During a live class
     * the user must first confirm in a HintDialog; otherwise the same steps run at once. A null
     * bean or an empty URL only shows a no-content toast and leaves the current state alone.
     */
    @Subscriber(tag = "RECORDED_URI")
    public void recorded_uri(final VideosBean uri) {
        if (isLive) {
            new HintDialog(this, "您当前正在上课，是否确认要退出？", false, new HintDialog.OnOkClickListener() {
                @Override
                public void okOnclick() {
                    if (uri != null) {
                        if (!TextUtils.isEmpty(uri.getUrl())) {
                            // Leaving first unregisters the room observers and ends the whiteboard
                            // before the player takes over the view area.
                            leaveRoom();
                            video_player.setVisibility(View.VISIBLE);
                            live_rl.setVisibility(View.GONE);
                            isPlay = true;
                            // Stops any earlier playback so that setUp starts the new URL cleanly;
                            // the name, URL and id are kept for the start-button checks in
                            // initVideoPlayer.
                            GSYVideoManager.releaseAllVideos();
                            video_player.setUp(uri.getUrl(), true, uri.getName());
                            videoName = uri.getName();
                            videoUrl = uri.getUrl();
                            videoID = uri.getId();
                            initVideoPlayer();
                        } else {
                            ToastUtils.showShort("此目录暂无内容");
                        }
                    } else {
                        ToastUtils.showShort("此目录暂无内容");
                    }
                }
            }).show();
        } else {

            if (uri != null) {
                if (!TextUtils.isEmpty(uri.getUrl())) {
                    // Same switch as in the confirmed branch: leave the room, show the player,
                    // stop old playback, then load and start the new video.
                    leaveRoom();
                    video_player.setVisibility(View.VISIBLE);
                    live_rl.setVisibility(View.GONE);
                    isPlay = true;
                    GSYVideoManager.releaseAllVideos();
                    video_player.setUp(uri.getUrl(), true, uri.getName());
                    videoName = uri.getName();
                    videoUrl = uri.getUrl();
                    videoID = uri.getId();
                    initVideoPlayer();
                } else {
                    ToastUtils.showShort("此目录暂无内容");
                }
            } else {
                ToastUtils.showShort("此目录暂无内容");
            }

        }
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The steps run in this order because initView registers the pre-draw sizing and the
        // comment popup must exist before its first reply. That popup's constructor sets
        // comment_et, the refresh layout and the adapter that handleMessage uses for replies 7 to
        // 10.
        id = getIntent().getStringExtra("id");
        next_time = getIntent().getStringExtra("next_time");
        cataloguesBeanID=id;
        initView();
        initListener();
        commentPopupWindow = new CommentPopupWindow(this);//课程评论
        if (LoginUserInfoUtils.isLogin()) {
            // The trial-date reply (what 2) is what requests the course info, so setData only runs
            // after this chain. A logged-out user sends none of these requests, so liveInfoBean
            // stays null and the catalogue and introduce buttons do nothing.
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
            mPresenter.register(Message.obtain(this, "msg"));
            getComment();
        }
    }
    private String next_time;

    @Subscriber(tag = "LiveUrl")
    public void LiveUrl(LiveInfoBean.CataloguesBean cataloguesBean) {
        // The id is updated before the status is checked, so even an entry with an empty or
        // unknown status becomes the one finlsdTwo queries later.
        cataloguesBeanID = cataloguesBean.getId();
        if (!TextUtils.isEmpty(cataloguesBean.getStatus())) {
            // Status "2" plays the entry's recorded video. For example, an entry with status "2"
            // and an empty recorded_video only toasts, while one with a URL leaves the room and
            // plays it.
            if ("2".equals(cataloguesBean.getStatus())) {
                if (TextUtils.isEmpty(cataloguesBean.getRecorded_video())) {
                    ToastUtils.showShort("该视频地址不存在");
                } else {
                    leaveRoom();
                    video_player.setVisibility(View.VISIBLE);
                    live_rl.setVisibility(View.GONE);
                    isPlay = true;
                    GSYVideoManager.releaseAllVideos();
                    video_player.setUp(cataloguesBean.getRecorded_video(), true, cataloguesBean.getName());
                    videoName = cataloguesBean.getName();
                    videoUrl = cataloguesBean.getRecorded_video();
                    videoID = cataloguesBean.getId();
                    initVideoPlayer();
                }
            }
            else if("1".equals(cataloguesBean.getStatus())){//直播
                // Status "1" shows the live area and joins that entry's room. Passing true makes
                // joinRTSSession open the microphone once the whiteboard join succeeds.
                video_player.setVisibility(View.GONE);
                live_rl.setVisibility(View.VISIBLE);
                roomId = cataloguesBean.getUuid();
                catalogue_id = cataloguesBean.getId();
                GSYVideoManager.releaseAllVideos();
                if (!TextUtils.isEmpty(roomId)) {
                    initAVChat(true);
                }else{
                    ToastUtils.showShort("老师暂时离开");
                    activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called when a start-class notification names this course; a fresh info request leads to
     * reply 0, which runs setData again with the updated live state.
     */
    private void getInfo(String id) {
        ToastUtils.showShort("老师叫你上课啦");
        mPresenter.get_live_class_info(Message.obtain(this, "msg"),id);
    }
    private void initView() {
        // The observer taken here is replaced inside the callback before removal, and the listener
        // removes itself so the sizing runs only once.
        vto = activity_live_detail_doodle_rl.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vto = activity_live_detail_doodle_rl.getViewTreeObserver(); // the one taken before attaching is dead by now
                if (vto.isAlive()) {
                    vto.removeOnPreDrawListener(this);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                doodleWidth = dm.heightPixels;
                RelativeLayout.LayoutParams nParams = (RelativeLayout.LayoutParams) activity_live_detail_doodle_rl.getLayoutParams();
                // The width is half the screen height times three, and the integer division
                // happens first. For example, a height of 1920 gives 960 * 3 = 2880, while 1081
                // gives 540 * 3 = 1620.
                nParams.width = doodleWidth / 2 * 3;
                activity_live_detail_doodle_rl.setLayoutParams(nParams);
                // Returning true lets this frame draw with the new layout params already
                // requested.
                return true;
            }
        });
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(new Observer<SystemMessage>() {
            @Override
            public void onEvent(SystemMessage systemMessage) {


            }
        }, true);
    }

    /**
     * Supplies the action list for the chat InputPanel built in setData; only the image action is
     * offered.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        return actions;
    }
    /**
     * 监听事件
     */
    private void initListener() {


        // Joining needs a room id from setData or LiveUrl. Without one, or when teacherLeave is
        // set, the user gets the teacher-away toast and the full-screen button is shown instead.
        activity_live_detail_start_class_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (!TextUtils.isEmpty(roomId)) {
                    if (teacherLeave) {
                        ToastUtils.showShort("老师暂时离开");
                        activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                    } else {
                        initAVChat(true);
                    }
                } else {
                    ToastUtils.showShort("老师暂时离开");
                    activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds the channel only the first time its id is seen and selects it in every case, so repeat
     * events just switch back to an existing board.
     */
    @Subscriber(tag = "AddDoodle")
    public void AddDoodle(int AddDoodle) {
        if (doodleIdList.indexOf(AddDoodle) == -1) {
            activity_live_detail_doodle_view.addDoodleChannel(AddDoodle + "");
            doodleIdList.add(AddDoodle);
            choseDoodle(AddDoodle + "");
        } else {
            choseDoodle(AddDoodle + "");
        }
    }

    @Subscriber(tag = "show")
    public void show(String str) {
        // Shows the mic, camera and courseware controls; the "gone" handler below hides the same
        // three views.
        activity_live_buy_detail_lianmai.setVisibility(View.VISIBLE);
        camera_img.setVisibility(View.VISIBLE);
        activity_live_buy_detail_courseware_iv.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "gone")
    public void gone(String str) {
        activity_live_buy_detail_lianmai.setVisibility(View.GONE);
        camera_img.setVisibility(View.GONE);
        activity_live_buy_detail_courseware_iv.setVisibility(View.GONE);
    }

    /**
     * Two cases: a bean with an image is stored, its channel is added if new, and the channel is
     * selected; a bean with only a channel id just adds and selects it. A bean with neither does
     * nothing. The channel id must be numeric text, because Integer.parseInt throws on anything
     * else.
     */
    @Subscriber(tag = "SwitchDoodle")
    public void SwitchDoodle(PictureAddBean pictureAddBean) {
        if (activity_live_detail_doodle_view != null) {
            if (pictureAddBean.getInsetImage() != null && !pictureAddBean.getInsetImage().equals("")) {
                pictureAddList.add(pictureAddBean);
                Log.d("收到图片成功", pictureAddBean.getInsetImage());
                if (doodleIdList.indexOf(Integer.parseInt(pictureAddBean.getCurrentLineId())) == -1) {
                    activity_live_detail_doodle_view.addDoodleChannel(pictureAddBean.getCurrentLineId() + "");
                    doodleIdList.add(Integer.parseInt(pictureAddBean.getCurrentLineId()));
                }
                choseDoodle(pictureAddBean.getCurrentLineId() + "");
            } else if (pictureAddBean.getCurrentLineId() != null && !pictureAddBean.getCurrentLineId().equals("")) {
                if (doodleIdList.indexOf(Integer.parseInt(pictureAddBean.getCurrentLineId())) == -1) {
                    activity_live_detail_doodle_view.addDoodleChannel(pictureAddBean.getCurrentLineId() + "");
                    doodleIdList.add(Integer.parseInt(pictureAddBean.getCurrentLineId()));
                }
                choseDoodle(pictureAddBean.getCurrentLineId() + "");
            }
        }
    }

    /**
     * History pictures are turned into PictureAddBean entries, so that choseDoodlePic finds them
     * by channel id exactly like live picture inserts; the rest follows the PictureAddBean
     * overload.
     */
    @Subscriber(tag = "SwitchDoodle")
    public void SwitchDoodle(HistoryPicBean historyPicBean) {
        if (activity_live_detail_doodle_view != null) {
            if (historyPicBean.getOnjoinUrl() != null && !historyPicBean.getOnjoinUrl().equals("")) {
                PictureAddBean pictureAddBean=new PictureAddBean();
                pictureAddBean.setInsetImage(historyPicBean.getOnjoinUrl());
                pictureAddBean.setCurrentLineId(historyPicBean.getOnjoiId());
                pictureAddList.add(pictureAddBean);
                Log.d("收到图片成功", historyPicBean.getOnjoinUrl());
                if (doodleIdList.indexOf(Integer.parseInt(historyPicBean.getOnjoiId())) == -1) {
                    activity_live_detail_doodle_view.addDoodleChannel(historyPicBean.getOnjoiId() + "");
                    doodleIdList.add(Integer.parseInt(historyPicBean.getOnjoiId()));
                }
                choseDoodle(historyPicBean.getOnjoiId() + "");
            } else if (historyPicBean.getOnjoiId() != null && !historyPicBean.getOnjoiId().equals("")) {
                if (doodleIdList.indexOf(Integer.parseInt(historyPicBean.getOnjoiId())) == -1) {
                    activity_live_detail_doodle_view.addDoodleChannel(historyPicBean.getOnjoiId() + "");
                    doodleIdList.add(Integer.parseInt(historyPicBean.getOnjoiId()));
                }
                choseDoodle(historyPicBean.getOnjoiId() + "");
            }
        }
    }


    /**
     * Switches the doodle view to the channel and then updates the background picture for it, so
     * the stroke layer and the picture stay on the same channel.
     */
    private void choseDoodle(String ChannelId) {
        if (activity_live_detail_doodle_view != null) {
            activity_live_detail_doodle_view.choseDoodleChannel(ChannelId);
            choseDoodlePic(ChannelId);
        }
    }


    /**
     * Walks pictureAddList in insertion order. The first entry whose channel id matches loads its
     * image, with a placeholder on load error, and ends the loop; each earlier non-matching entry
     * hides the picture view. For example, with entries for channels 1 and 2, choosing "2" hides
     * and then shows, while choosing "3" ends hidden. With an empty list the picture view keeps
     * its current visibility.
     */
    @Subscriber(tag = "ChoseDoodlePic")
    private void choseDoodlePic(String ChannelId) {
        for (int i = 0; i < pictureAddList.size(); i++) {
            if (pictureAddList.get(i).getCurrentLineId().equals(ChannelId)) {
                Log.d("切换图片1", "切换图片1");
                activity_live_detail_doodle_pic_iv.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().error(R.mipmap.img_banner_00);
                Glide.with(this).load(pictureAddList.get(i).getInsetImage()).apply(options).into(activity_live_detail_doodle_pic_iv);

                break;
            } else {
                Log.d("切换图片2", "切换图片2");
                activity_live_detail_doodle_pic_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or empty openVideo list means the teacher's video area is hidden and the whiteboard
     * is shown and resumed. A non-empty list shows the teacher's video and hides the whiteboard.
     * The null checks let this run before the teacher's renderer exists.
     */
    @Subscriber(tag = "SubmitAuthorization")
    public void SubmitAuthorization(AuthorizationBean authorizationBean) {
        //视频授权
        if (authorizationBean.getOpenVideo() == null || authorizationBean.getOpenVideo().size() == 0) {
            if (masterRender != null) {
                masterRender.setVisibility(View.GONE);
            }
            if (activity_live_detail_video_rl != null) {
                activity_live_detail_video_rl.setVisibility(View.GONE);
                activity_classroom_my_fl.setVisibility(View.GONE);
                activity_live_detail_doodle_rl.setVisibility(View.VISIBLE);
                activity_live_detail_doodle_view.setVisibility(View.VISIBLE);
                activity_live_detail_doodle_view.onResume();
            }
        } else {
            if (masterRender != null) {
                masterRender.setVisibility(View.VISIBLE);
            }
            if (activity_live_detail_video_rl != null) {
                activity_live_detail_video_rl.setVisibility(View.VISIBLE);
                activity_classroom_my_fl.setVisibility(View.VISIBLE);
                activity_live_detail_doodle_rl.setVisibility(View.GONE);
                activity_live_detail_doodle_view.setVisibility(View.GONE);
            }
        }

        // While the mic is muted (isLianMai true), any authorization message also opens it through
        // sendVoice.
        if (isLianMai) {
            sendVoice();

        }
    }

    /**
     * Unmutes local audio first. The flag and icon only change when the mic view exists, so
     * isLianMai false always means the mic was opened here.
     */
    private void sendVoice() {
        AVChatManager.getInstance().muteLocalAudio(false);
        if (activity_live_buy_detail_lianmai != null) {
            activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_02);
            isLianMai = false;
            ToastUtils.showShort("成功连麦,请发言");

        }
    }

    @OnClick({R.id.activity_live_buy_detail_back, R.id.activity_live_detail_fullscreen_iv, R.id.activity_live_buy_detail_return, R.id.activity_live_detail_lianmai_tv, R.id.camera_img, R.id.activity_live_buy_detail_lianmai, R.id.activity_live_buy_detail_courseware_iv, R.id.catalogue_tv, R.id.introduce_tv, R.id.share_tv, R.id.comment_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_live_detail_fullscreen_iv:
                // The room is left here because FullScreenActivity gets the room ids, title,
                // scale, and mic and camera state and presumably joins on its own. A result of
                // 0x785 for request 0x158 makes onActivityResult join again. liveInfoBean is read,
                // so setData must already have run.
                leaveRoom();
                if (activity_live_detail_pic_rl != null) {
                    activity_live_detail_pic_rl.setVisibility(View.VISIBLE);
                    activity_live_buy_detail_lianmai.setVisibility(View.GONE);
                    activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                    activity_live_detail_doodle_view.setVisibility(View.GONE);
                }
                startActivityForResult(new Intent(this, FullScreenActivity.class).putExtra("wy_room_id", roomId)
                        .putExtra("title", title).putExtra("catalogue_id", catalogue_id).putExtra("room_id", liveInfoBean.getWy_room_id())
                        .putExtra("scale", liveInfoBean.getScale()).putExtra("isLianMai", isLianMai).putExtra("isKaiQi", isKaiQi)
                        .putExtra("teacher_wy_uuid", teacher_wy_uuid), 0x158);
                break;
            case R.id.activity_live_buy_detail_courseware_iv:
                // Uses the course id from liveInfoBean rather than the intent id, so it also
                // depends on reply 0 having arrived.
                startActivity(new Intent(mContext,CourseWareActivity.class).putExtra("id",liveInfoBean.getId()));
                break;
            case R.id.activity_live_buy_detail_back:
                leaveRoom();
                finish();
                break;
            case R.id.activity_live_buy_detail_lianmai://连麦
                    // A muted mic asks for confirmation before opening it. An open mic is muted at
                    // once, and the icon and flag go back to the muted state.
                    if (isLianMai) {
                        showDropDialog();
                    } else {
                        AVChatManager.getInstance().muteLocalAudio(true);
                        if (activity_live_buy_detail_lianmai != null) {
                            activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_01);
                            isLianMai = true;
                        }
                    }
                break;
            case R.id.activity_live_detail_lianmai_tv:
                // Opens the mic directly, without the confirmation dialog used by the mic icon.
                sendVoice();
                break;
            case R.id.camera_img:
                // Only the local preview is started or stopped here. initAVChat reads isKaiQi to
                // decide whether to start a preview on the next join, and the flag is passed to
                // full screen.
                if (isKaiQi) {
                    isKaiQi = false;
                    camera_img.setImageResource(R.drawable.icon_zb_sxt_02);
                    AVChatManager.getInstance().stopVideoPreview();

                } else {
                    isKaiQi = true;
                    camera_img.setImageResource(R.drawable.icon_zb_sxt_01);
                    AVChatManager.getInstance().startVideoPreview();

                }
                break;
            case R.id.activity_live_buy_detail_return:
                // Brings the video area back to its 200dp portrait height at full width and locks
                // the orientation to portrait.
                activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                activity_live_buy_detail_return.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_rel.getLayoutParams();
                layoutParams.height = ArtUtils.dip2px(this, 200f);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                video_rel.setLayoutParams(layoutParams);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.catalogue_tv://目录
                // The catalogue and introduce popups are built from liveInfoBean, so they stay
                // closed until reply 0 has been handled.
                if (liveInfoBean != null) {
                    openCataloguePopupWindow(video_rel);
                }
                break;
            case R.id.introduce_tv://介绍
                if (liveInfoBean != null) {
                    openIntroducePopupWindow(video_rel);
                }
                break;
            case R.id.share_tv://分享
                // Sharing and commenting need a login; otherwise the login screen opens instead.
                if (LoginUserInfoUtils.isLogin()) {
                    openSharePopupWindow();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.comment_tv://评论按钮
                if (LoginUserInfoUtils.isLogin()) {
                    openCommentPopupWindow(video_rel);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches do the same thing. The second setSoftInputMode replaces the first, so
     * ADJUST_RESIZE is the mode in effect and the popup resizes above the keyboard. The popup is
     * created in initData, so it is never null here.
     */
    private void openCommentPopupWindow(View v) {
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show((Activity) mContext, v);
        } else {
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show((Activity) mContext, v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //白板处理旋转
        if (activity_live_detail_doodle_view != null) {
            // The 50 ms delay gives the rotated layout time to settle before the container is
            // measured. The paint offset is the screen height minus the container height, for
            // example 1080 - 900 = 180, and drawHistory repaints the stored strokes at the new
            // offset. The status-bar height and margin are only logged.
            Handler h = new Handler(getMainLooper());
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    Log.i("Doodle", "statusBarHeight =" + statusBarHeight);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int mScreenWidth = dm.widthPixels;
                    int mScreenHeight = dm.heightPixels;
                    int offsetY = mScreenHeight - activity_live_detail_doodle_rl.getHeight();
                    Log.i("Doodle", "doodleView marginLeft " + (mScreenWidth - activity_live_detail_doodle_rl.getWidth()) / 2);
                    activity_live_detail_doodle_view.setPaintOffset(0, offsetY);
                    activity_live_detail_doodle_view.drawHistory();
                }
            }, 50);
        }
    }

    /**
     * 上麦提示
     */
    private void showDropDialog() {
        // Mic confirmation dialog: confirming opens the mic through sendVoice, and either button
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_microphone, null);
        builder.setView(view);
        builder.setCancelable(true);
        Button dialog_submit_microphone_cancel_btn = (Button) view.findViewById(R.id.dialog_submit_microphone_cancel_btn);//取消
        Button dialog_submit_microphone_submit_btn = (Button) view.findViewById(R.id.dialog_submit_microphone_submit_btn);//提交
        final AlertDialog dialog = builder.create();
        dialog_submit_microphone_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVoice();
                dialog.cancel();
            }
        });

        dialog_submit_microphone_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 打开课程目录
     */
    private void openCataloguePopupWindow(View v) {
        // An existing popup that is hidden is shown again. On the first call, or while one is
        // already showing, a new popup is built from the current catalogue list and shown.
        if (cataloguePopupWindow != null && !cataloguePopupWindow.isShowing()) {
            cataloguePopupWindow.show((Activity) mContext, v);
        } else {
            List<Integer> data = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                data.add(i);
            }
            cataloguePopupWindow = new CataloguePopupWindow((Activity) mContext, liveInfoBean.getCatalogues());
            cataloguePopupWindow.show((Activity) mContext, v);
        }
    }

    /**
     * 打开分享界面
     */
    private void openSharePopupWindow() {
        // Writes the launcher icon to the fixed path that beginShare passes as the share image,
        // before any share popup opens.
        saveMyBitmap("/sdcard/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Same reuse rule as the catalogue popup. The click listener maps each platform row to
        // beginShare; rows with empty cases do nothing, and any other id closes the popup.
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
        } else {
            List<Integer> data = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                data.add(i);
            }
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wx_ll://微信
                            beginShare(Wechat.NAME);
                            break;
                        case R.id.cir_ll://朋友圈
                            beginShare(WechatMoments.NAME);
                            break;
                        case R.id.kj_ll://qq空间
                            beginShare(QZone.NAME);
                            break;
                        case R.id.qq_ll://qq
                            beginShare(QQ.NAME);
                            break;
                        case R.id.wb_ll://微博
                            break;
                        case R.id.yt_ll:
                            break;
                        case R.id.line_ll:
                            beginShare(Line.NAME);
                            break;
                        case R.id.fb_ll:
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

    //保存文件到指定路径
    public void saveMyBitmap(String bitName, Bitmap bmp) {
        File file = new File(bitName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void beginShare(String platformName) {
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // Sharing proceeds only when the platform's client app is installed. shearBean arrives
        // through message 1. Appending "" turns a null URL into the text "null".
        if (ShareSDK.getPlatform(platformName).isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (platformName != null) {
                oks.setPlatform(platformName);
            }
            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            oks.setTitleUrl(shearBean.getUrl() + "");
            oks.setText("快去注册使用吧!");
            oks.setImagePath("/sdcard/liuxue.png");
            oks.setUrl(shearBean.getUrl() + "");
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    /**
     * Reports the outcome of a ShareSDK share as a success, failure or cancel toast.
     */
    private class OneKeyShareCallback implements PlatformActionListener {

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform plat, int action, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform plat, int action) {
            ToastUtils.showShort("分享取消");
        }
    }

    /**
     * 打开课程介绍
     */
    private void openIntroducePopupWindow(View v) {
        // Same reuse rule as the catalogue popup, built from the whole liveInfoBean.
        if (introducePopupWindow != null && !introducePopupWindow.isShowing()) {
            introducePopupWindow.show((Activity) mContext, v);
        } else {
            List<Integer> data = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                data.add(i);
            }
            introducePopupWindow = new IntroducePopupWindow((Activity) mContext, liveInfoBean);
            introducePopupWindow.show((Activity) mContext, v);
        }
    }

    @Override
    public LiveBuyDetailPresenter obtainPresenter() {
        // Builds the presenter from the app component; every mPresenter call in this class sends
        // its reply back to handleMessage.
        return new LiveBuyDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_live_buy_detail;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Presenter replies, keyed by what. Cases 0 to 5 belong to the course and the live class,
        // and cases 6 to 10 to the comment popup. Codes not listed here, 3 among them, are
        // ignored.
        switch (message.what) {
            case 0:
                liveInfoBean = (LiveInfoBean) message.obj;
                setData();
                break;
            case 1:
                shearBean = (ShearBean) message.obj;
                break;
            case 2:
                // expire_date must be integer text, or parseInt throws. A positive value first
                // asks for the trial class, and the course info is requested in every case,
                // leading to reply 0.
                trialDateBean = (TrialDateBean) message.obj;
                if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                    mPresenter.trial_live_class(Message.obtain(this, "msg"), id);
                }
                mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
                break;
            case 4:
                // Live status "1" means the class is still open without the teacher present, so
                // the user may try again through the full-screen button; any other status means
                // the class is over.
                if (TextUtils.equals("1", ((LiveInfoBean) message.obj).getLive_status())) {
                    ToastUtils.showShort("老师暂时离开");
                    activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("下课啦");
                }
                break;
            case 5://结束直播
                ToastUtils.showShort("下课啦");
                break;
            case 6://点赞
                // Uses the position, count and direction saved by like(). For example, likeNum 5
                // with type "1" stores "6" and is_like "1", while type "0" stores "4" and is_like
                // "0".
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num(likeNum - 1 + "");
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num(likeNum + 1 + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 7://评论数
                VideoClassInfoBean v = (VideoClassInfoBean) message.obj;
                // comment_num_tv belongs to the comment popup, so this needs the popup built in
                // initData.
                comment_num_tv.setText("用户评论(" + v.getComment_num() + ")");
                comment_tv.setText("评论(" + v.getComment_num() + ")");
                break;
            case 8://评论列表
                List<CommentListBean> list = (List<CommentListBean>) message.obj;
                // The page is cleared only for a page-1 reply, and page advances only here, so a
                // failed load-more request never skips a page. For example, page 2 then
                // requestPage 3 appends, and page stays 2 until the reply.
                if (requestPage == 1) {
                    commentListBeans.clear();
                }
                commentListBeans.addAll(list);
                page = requestPage;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // The button shows the number of comments loaded so far, not the server total. An
                // empty result leaves the label as it was.
                if (commentListBeans.size() > 0) {
                    comment_tv.setText("评论(" + commentListBeans.size() + ")");
                }
                popupwindow_comment_refresh.finishLoadMore();
                popupwindow_comment_refresh.finishRefresh();
                break;
            case 9://删除评论
                // Removes the row at the position saved by delete(), without reloading the list.
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            case 10://提交评论成功
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                ToastUtils.showShort("评论成功");
                // The reply state is reset so the next send is a plain comment. The list is then
                // reloaded from page 1.
                is_reply = "0";
                reply_id = "";
                requestPage = 1;
                getComment();
                break;
            default:
                break;
        }
    }

    /**
     * Registered only while the course is in preview mode. The notification content is parsed as
     * JSON; a class id equal to this course's id makes it the focused catalogue and refetches the
     * info, which runs setData again.
     */
    private Observer<CustomNotification> startClassObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            Gson gson = new Gson();
            StartPlayBean startPlayBean = gson.fromJson(message.getContent(), new TypeToken<StartPlayBean>() {
            }.getType());
            if (startPlayBean != null) {
                if (TextUtils.equals("" + startPlayBean.getClass_id(), id)) {
                    cataloguesBeanID = ""+startPlayBean.getClass_id();
                    getInfo("" + startPlayBean.getClass_id());
                }
            }
        }
    };

    private void setData() {
        // Drops catalogue entries whose is_has is 0. The i-- keeps the index on the element that
        // moves into the freed slot. For example, with [a(0), b(0), c(1)]: a is removed and i
        // returns to 0, b is removed the same way, and c stays.
        for (int i = 0; i < liveInfoBean.getCatalogues().size(); i++) {
            if (liveInfoBean.getCatalogues().get(i).getIs_has() == 0) {
                liveInfoBean.getCatalogues().remove(liveInfoBean.getCatalogues().get(i));
                i--;
            }
        }
        // Every entry with status "1" overwrites the room, so the last live entry in the list
        // decides roomId and catalogue_id.
        for (int i = 0; i < liveInfoBean.getCatalogues().size(); i++) {
            if ("1".equals(liveInfoBean.getCatalogues().get(i).getStatus())) {
                roomId = liveInfoBean.getCatalogues().get(i).getUuid();
                catalogue_id = liveInfoBean.getCatalogues().get(i).getId();
            }
        }
        // The teacher's uuid identifies the teacher in onUserJoined, onUserLeave and the
        // notifications this class sends.
        teacher_wy_uuid = liveInfoBean.getTeacher().getWy_uuid();
        title = liveInfoBean.getTitle();
        //监听消息
        registerObserversmsg(true);
        // Live status "0" is a preview with the start time, "1" is a live class with the start
        // button, and any other value plays the recorded catalogue.
        if (TextUtils.equals("0", liveInfoBean.getLive_status())) {//预告
            activity_live_detail_fullscreen_iv.setVisibility(View.GONE);
            activity_live_detail_start_class_iv.setVisibility(View.GONE);
            activity_live_buy_detail_yugao_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(next_time))
            activity_live_buy_detail_yugao_tv.setText("上课时间:"+next_time);
            // Unregistering first keeps a repeat setData call from registering the same observer
            // twice.
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, true);
        } else if (TextUtils.equals("1", liveInfoBean.getLive_status())) {//直播
            activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
            activity_live_detail_start_class_iv.setVisibility(View.VISIBLE);
            activity_live_buy_detail_yugao_ll.setVisibility(View.GONE);
        } else {//视频
            video_player.setVisibility(View.VISIBLE);
            live_rl.setVisibility(View.GONE);
            initVideoPlayer();
            List<LiveInfoBean.CataloguesBean> catalogues = liveInfoBean.getCatalogues();
            // The first recorded entry is only loaded when the course is bought and the list is
            // not empty; otherwise the player shows just the thumbnail.
            if (catalogues.size() > 0 && "1".equals(liveInfoBean.getIs_buy())) {
                video_player.setUp(catalogues.get(0).getRecorded_video(), true, catalogues.get(0).getName());
                videoUrl = catalogues.get(0).getRecorded_video();
                videoName = catalogues.get(0).getName();
                videoID = catalogues.get(0).getId();
                isPlay = true;
            }
        }

        GlideUtils.loadPic(this, liveInfoBean.getBanner(), activity_live_detail_pic_iv);
        // Sets the course's team chat notifications to Mute; the callback results are ignored.
        TeamMessageNotifyTypeEnum mode = TeamMessageNotifyTypeEnum.Mute;
        NIMClient.getService(TeamService.class).muteTeam(liveInfoBean.getWy_room_id(), mode).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        // The message list panel is built once, on the first setData. Later calls reload only the
        // input panel with the new container, so the list keeps its first container.
        Container container = new Container(this, liveInfoBean.getWy_room_id(), SessionTypeEnum.Team, this);
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, chat_rl, true, true);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, chat_rl, getActionList(), inputConfig, this);
        } else {
            inputPanel.reload(container, inputConfig);
        }
    }

    private void initVideoPlayer() {
        // A new thumbnail from the course banner is set on every call, because this runs again for
        // each recorded video that is switched to.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, liveInfoBean.getBanner(), imageView);
        video_player.setThumbImageView(imageView);
        //设置旋转
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        //设置返回按键功能
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);
        // The start button is replaced. It refuses when isPlay is false or videoUrl is empty, and
        // otherwise passes the click to the player's own handler, which does the real start and
        // pause.
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isPlay) {
                    ToastUtils.showShort("您暂未购买此课程，请购买后播放");
                } else {
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtils.showShort("该视频地址不存在");
                    } else {
                        video_player.onClick(video_player.getStartButton());
                    }
                }
            }
        });
        // Rotation stays off here; the full-screen button calls startWindowFullscreen directly
        // instead.
        orientationUtils = new OrientationUtils(this, video_player);
        orientationUtils.setEnable(false);

        //是否可以滑动调整
        video_player.setIsTouchWiget(true);
        //设置返回按键功能
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //点赞
        video_player.getLike_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //分享
        video_player.getShare_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Entering full screen shows the title, like and share views, which stay hidden in the
        // inline player.
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_player.getTitleTextView().setVisibility(View.VISIBLE);

            video_player.getLike_iv().setVisibility(View.VISIBLE);
            video_player.getShare_iv().setVisibility(View.VISIBLE);
            video_player.startWindowFullscreen(mContext, true, true);
        }
    });
        // Starts playback with whatever URL setUp last gave the player; the callback below only
        // uses onPlayError, to show a toast.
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

    }

    /**
     * 初始化AVChat
     */
    private void initAVChat(boolean isLianMai) {
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        RTSManager2.getInstance().leaveSession(roomId, null);
        registerObservers(true);
        AVChatManager.getInstance().enableRtc();

        AVChatManager.getInstance().enableVideo();

        if (liveInfoBean != null) {
            if (liveInfoBean.getScale().equals("0")) {

                AVChatManager.getInstance().muteLocalVideo(false);
            } else {
                AVChatManager.getInstance().muteLocalVideo(true);

            }
        } else {
            AVChatManager.getInstance().muteLocalVideo(true);

        }
        AVChatManager.getInstance().muteLocalAudio(true);
        AVChatManager.getInstance().setSpeaker(true);

        AVChatCameraCapturer cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);

        AVChatManager.getInstance().setVideoQualityStrategy(2);
        if (isKaiQi) {
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);//与会者0，或者观察者1
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, false);
        // Server recording keeps audio but not video, with record mode 1 and speaker recording
        // turned off.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_VIDEO_RECORD, false);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_RECORD_MODE, 1);

        // The parameter decides whether the mic is opened once the whole join succeeds.
        joinClass(isLianMai);
    }



    /**
     * 加入RTS白板房间。
     */
    private void joinRTSSession(final boolean isLi) {
        // Runs only after the AV room join succeeds. Success marks the class live, shows the mic
        // and camera, starts the default whiteboard, hides the banner, sends the student's profile
        // to the teacher, reports record type "4", and opens the mic when asked. On failure,
        // finlsdTwo queries the class state.
        RTSManager2.getInstance().joinSession(roomId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                isLive = true;
                Toast.makeText(mContext, "加入多人白板房间成功", Toast.LENGTH_SHORT).show();

                activity_live_buy_detail_lianmai.setVisibility(View.VISIBLE);
                camera_img.setVisibility(View.VISIBLE);
                initDoodleView(null);//默认初始化白板
                activity_live_detail_pic_rl.setVisibility(View.GONE);
                sendInfo();
                mPresenter.add_live_class_record(Message.obtain(LiveBuyDetailActivity.this), catalogue_id, "4");
                if (isLi) {
                    sendVoice();
                }
            }

            @Override
            public void onFailed(int i) {
                isLive = false;
                finlsdTwo();
            }

            @Override
            public void onException(Throwable throwable) {
                isLive = false;
                finlsdTwo();
            }
        });
    }

    /**
     * Sends the student's avatar, nickname and uuid as a JSON custom notification straight to the
     * teacher's account.
     */
    private void sendInfo() {//发送个人信息给老师
        StudentVoiceBean studentVoiceBean = new StudentVoiceBean();
        studentVoiceBean.setAvatar(LoginUserInfoUtils.getLoginUserInfoBean().getAvatar());
        studentVoiceBean.setName(LoginUserInfoUtils.getLoginUserInfoBean().getNickname());
        studentVoiceBean.setWy_uuid(LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        studentVoiceBean.setContent("学生信息");
        CustomNotification command = new CustomNotification();
        command.setSessionId(teacher_wy_uuid);
        command.setSessionType(SessionTypeEnum.P2P);
        command.setContent(JSON.toJSON(studentVoiceBean).toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(command);
    }

    /**
     * 加入AV聊天房间。
     */
    private void joinAVChat(final boolean isLianMai) {
        // After a successful video-room join the mic is muted again and speaker reports are turned
        // on, and only then is the whiteboard session joined. Code 404 also sends the teacher a
        // plain-text notification. Every failure shows the full-screen button, so the user can try
        // again from there.
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {

                AVChatManager.getInstance().muteLocalAudio(true);//默认禁言
                AVChatParameters avChatParameters = new AVChatParameters();
                avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(avChatParameters);
                joinRTSSession(isLianMai);
            }

            @Override
            public void onFailed(int code) {
                if (code == 404) {
                    ToastUtils.showShort("进入房间失败,老师已收到信息");

                    CustomNotification command = new CustomNotification();
                    command.setSessionId(teacher_wy_uuid);
                    command.setSessionType(SessionTypeEnum.P2P);
                    command.setContent("学生进入房间404");
                    NIMClient.getService(MsgService.class).sendCustomNotification(command);
                } else {
                    ToastUtils.showShort("老师暂时离开");
                }
                activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showShort("老师暂时离开");
                activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化白板View
     */
    private void initDoodleView(String channelId) {

        // Registers the Path action type before init, then sets up the board for this room with a
        // stroke size of 1 and the path tool. The null channel id gives the default channel. The
        // same 50 ms delayed offset as after rotation aligns the strokes with the container.
        activity_live_detail_doodle_view.setEnableView(false);
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        activity_live_detail_doodle_view.init(roomId, channelId, DoodleView.Mode.BOTH, 0,
                ContextCompat.getColor(mContext, R.color.color_282c2f),mContext, this,LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        activity_live_detail_doodle_view.setPaintSize(1);
        activity_live_detail_doodle_view.setPaintType(ActionTypeEnum.Path.getValue());
        Handler h = new Handler(getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int mScreenWidth = dm.widthPixels;
                int mScreenHeight = dm.heightPixels;
                int offsetY = mScreenHeight - activity_live_detail_doodle_rl.getHeight();
                Log.i("Doodle", "doodleView marginLeft " + (mScreenWidth - activity_live_detail_doodle_rl.getWidth()) / 2);
                activity_live_detail_doodle_view.setPaintOffset(0, offsetY);
            }
        }, 50);
    }

    /**
     * Value 2 draws the pointer at the given coordinates, and any other value clears it. The old
     * views are removed first, so at most one pointer view is present.
     */
    @Subscriber(tag = "Guidance")
    public void Guidance(CoordinateBean coordinateBean) {
        if (coordinateBean.getValue() == 2) {
            MyPlane myPlane = new MyPlane(this);
            myPlane.currentX = coordinateBean.getTouchX();
            myPlane.currentY = coordinateBean.getTouchY();
            myPlane.invalidate();
            activity_live_detail_doodle_ponter_rl.removeAllViews();
            activity_live_detail_doodle_ponter_rl.addView(myPlane);
        } else {
            activity_live_detail_doodle_ponter_rl.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the whiteboard and the player together; onPause pauses only the player.
        activity_live_detail_doodle_view.onResume();
        video_player.onVideoResume();

    }

    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        @Override
        public void onConnectResult(String sid, RTSTunnelType type, long cid, int code, String desc) {
            // After a failed connect the session is left. A disconnect on the DATA tunnel also
            // leaves it, and other tunnel types are ignored.
            if (code == 200) {   //信令连接成功需要进行白板初始化的同步操作
                List<Transaction> transactions = new ArrayList<>(1);
                TransactionCenter.getInstance().onNetWorkChange(roomId, false);
                transactions.add(new Transaction().makeSyncRequestTransaction());
                TransactionCenter.getInstance().sendToRemote(roomId, null, transactions);
            } else {
                RTSManager2.getInstance().leaveSession(roomId, null);
            }
        }

        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType type) {
            if (type == RTSTunnelType.DATA) {
                RTSManager2.getInstance().leaveSession(sessionId, null);
            }
        }

        @Override
        public void onNetworkStatusChange(String sid, RTSTunnelType type, int value) {
            Log.e("信号强弱", "network status:" + value);
        }

        @Override
        public void onChannelEstablished(String s, RTSTunnelType type) {

        }

        @Override
        public void onUserJoin(String sid, RTSTunnelType type, String account) {
        }

        // Only the teacher's departure matters. It queries the class state, leaves the room, and
        // brings the banner back with the live controls and the board hidden.
        @Override
        public void onUserLeave(String sid, RTSTunnelType type, String account, int event) {
            if (TextUtils.equals(teacher_wy_uuid, account)) {
                finlsdTwo();
                leaveRoom();
                if (activity_live_detail_pic_rl != null) {
                    activity_live_detail_pic_rl.setVisibility(View.VISIBLE);
                    activity_live_buy_detail_lianmai.setVisibility(View.GONE);
                    camera_img.setVisibility(View.GONE);
                    activity_live_detail_fullscreen_iv.setVisibility(View.GONE);
                    activity_live_detail_doodle_view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(String s, RTSTunnelType type, int i) {

        }
    };

    /**
     * Decodes only the first length bytes as UTF-8 and hands the text to TransactionCenter under
     * roomId. UTF-8 is a charset every Java runtime supports, so the fallback text is not reached
     * in practice.
     */
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsData) {
            Log.i("GoToClassroomActivity", "receive data");
            String content = null;
            try {
                byte[] data = rtsData.getData();
                int length = rtsData.getLength();
                content = new String(data, 0, length, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                content = "[parse bytes error]";
            }
            TransactionCenter.getInstance().onReceive(roomId, rtsData.getAccount(), content);
        }
    };

    /**
     * 注册监听
     */
    private void registerObserversmsg(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);

    }

    /**
     * 注册监听
     */
    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
        RTSManager2.getInstance().observeChannelState(roomId, channelStateObserver, register);
        RTSManager2.getInstance().observeReceiveData(roomId, receiveDataObserver, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(roomId, this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }


    @Override
    public boolean onNetWorkChange(boolean autoSyncDrawEvent) {
        // Returns the argument unchanged, so TransactionCenter's automatic sync choice is kept as
        // it is.
        return autoSyncDrawEvent;
    }

    /**
     * Routes teacher notifications by substring. "dianjing", "课程结束" and "课间休息" are ignored.
     * Otherwise the first key found decides: "OpenVideo" is an authorization, "wareRefreshId"
     * selects a channel, "onjoinUrl" is a history picture, and anything else is parsed as a
     * picture insert. A payload that holds two keys goes to the earlier branch.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {


            String customContent = message.getContent();
            Log.e("接收消息", "接收消息：" + customContent);
            if (customContent.indexOf("dianjing") != -1) {

            } else if (customContent.equals("课程结束")) {

            } else if (customContent.equals("课间休息")) {

            } else {
                if (customContent.indexOf("OpenVideo") != -1) {
                    Gson gson = new Gson();
                    authorizationBean = gson.fromJson(customContent, new TypeToken<AuthorizationBean>() {
                    }.getType());
                    SubmitAuthorization(authorizationBean);

                } else if (customContent.indexOf("wareRefreshId") != -1) {
                    Gson gson = new Gson();
                    WareRefreshBean warcRefreshBean = gson.fromJson(customContent, new TypeToken<WareRefreshBean>() {
                    }.getType());
                    if (warcRefreshBean != null)
                        choseDoodle(warcRefreshBean.getWareRefreshId());
                } else if (customContent.indexOf("onjoinUrl") != -1) {
                    Gson gson = new Gson();
                    HistoryPicBean historyPicBean = gson.fromJson(customContent, new TypeToken<HistoryPicBean>() {
                    }.getType());
                    if (historyPicBean != null)
                        SwitchDoodle(historyPicBean);
                } else {
                    Gson gson = new Gson();
                    PictureAddBean pictureAddBean = gson.fromJson(customContent, new TypeToken<PictureAddBean>() {
                    }.getType());
                    SwitchDoodle(pictureAddBean);
                }
            }
        }
    };
    /**
     * 接收消息
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Exceptions from the panel, such as a null messageListPanel before setData or after
            // onDestroy, are swallowed, so a bad batch is simply dropped.
            Log.e("aaasafsafsd", messages.size() + "");
            try {
                messageListPanel.onIncomingMessage(messages);
            } catch (Exception e) {
                return;
            }
        }
    };

    /**
     * 离开房间
     */
    private void leaveRoom() {
        // Unregisters the observers, stops RTC and the preview, leaves both the room and the
        // whiteboard session, and ends the board. Record type "5" is reported only when a join had
        // succeeded, so repeat calls only repeat the SDK leave calls.
        Log.d("leaveRoom", "leaveRoom()");
        registerObservers(false);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        RTSManager2.getInstance().leaveSession(roomId, null);
        if (activity_live_detail_doodle_view != null) {

            activity_live_detail_doodle_view.end();
        }
        if (isLive) {
            mPresenter.add_live_class_record(Message.obtain(this), catalogue_id, "5");
            isLive = false;
        }
    }

    /**
     * Attaches the teacher's stream to the shared renderer and places it in the video frame, then
     * applies the stored authorization, so a late join still gets the right video or whiteboard
     * layout.
     */
    private void onMasterJoin(String account) {
        if (masterRender == null) {
            masterRender = new AVChatSurfaceViewRenderer(this);
        }
        AVChatManager.getInstance().setupRemoteVideoRender(account, masterRender, false, 2);
        addIntoMasterPreviewLayout(masterRender);
        if (authorizationBean != null) {
            SubmitAuthorization(authorizationBean);
        }
    }

    private void addIntoMasterPreviewLayout(SurfaceView surfaceView) {
        // A view can have only one parent, and Android throws when adding a view that already has
        // one, so it is detached first. The media-overlay z-order puts it above the other surface
        // views.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        if (activity_classroom_my_fl != null) {
            activity_classroom_my_fl.addView(surfaceView);
        }
        surfaceView.setZOrderMediaOverlay(true);
    }


    /**
     * ***************************************** 白板回调 ********************************************
     */

    @Override
    public void onFlipPage(Transaction transaction) {

    }

    /**
     * ***************************************** 视频聊天回调 ********************************************
     */

    @Override
    public void onUserJoined(String account) {
        //老师
        if (account.equals(teacher_wy_uuid)) {
            // Only the teacher's stream is rendered; other participants joining are ignored.
            onMasterJoin(teacher_wy_uuid);

        }

    }


    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onJoinedChannel(int code, String result, String channelid, int uuid) {

    }

    @Override
    public void onLiveEvent(int result) {

    }

    @Override
    public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {
        // Maps the reported quality to three icons: 0 and 1 use the first, 2 the middle one, and 3
        // or more the last.
        Log.e("信号强弱1", "network status:" + quality);
        if (signal_img != null) {
            if (quality <= 1) {
                signal_img.setImageResource(R.drawable.hao_xinhao);
            } else if (quality == 2) {
                signal_img.setImageResource(R.drawable.yiban_xinhao);
            } else if (quality > 2) {
                signal_img.setImageResource(R.drawable.cha_xinhao);

            }

        }
    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> availables, boolean device_switch) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onDisconnectServer(int code) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onFirstVideoFrameRendered(String user) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter parameter) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves the room and finishes; returning false skips the default back
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            leaveRoom();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rejoins after full screen. When isLianMai is still true, passing true makes
        // joinRTSSession open the mic; otherwise the mic stays muted from initAVChat.
        if (requestCode == 0x158) {
            if (resultCode == 0x785) {
                if (isLianMai) {
                    isOne = false;
                    initAVChat(true);
                } else {
                    isOne = true;

                    initAVChat(false);
                }
            }
        }

        // Request 20 returns emoji text. It is inserted into the message box with the cursor at
        // its end, and mode 1 or 2 reopens the emoji or action panel.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            String text = data.getStringExtra("EXTRA_TEXT");
            MoonUtil.identifyFaceExpression(DemoCache.getContext(), editTextMessage, text, 0);
            editTextMessage.setSelection(text.length());
            int mode = data.getIntExtra("EXTRA_MODE", 0);
            if (mode == 1) {
                inputPanel.toggleEmojiLayout();
            } else if (mode == 2) {
                inputPanel.toggleActionPanelLayout();
            }
        }
    }

    private void joinClass(boolean isLianMai) {
        // Currently a pass-through to joinAVChat with the same mic flag.
        joinAVChat(isLianMai);
    }

    public MessageListPanelEx messageListPanel = null;

    private InputPanel inputPanel;

    @Override
    public boolean sendMessage(IMMessage msg) {
        // The message is shown locally before the send result is known. On success the message box
        // is cleared; code 13004 is reported as the user being muted, and any other code is shown
        // with its number. It returns false in every case.
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(msg);
            NIMClient.getService(MsgService.class).sendMessage(msg, false)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Log.e("TAG", "发送成功");
                            editTextMessage.setText("");
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == 13004) {
                                Toast.makeText(DemoCache.getContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DemoCache.getContext(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Toast.makeText(DemoCache.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return false;
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the newest chat messages in view when the input panel opens.
        messageListPanel.scrollToBottom();
    }

    private InputConfig inputConfig = new InputConfig(false, false, true);

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        video_player.onVideoPause();
    }


    @Override
    protected void onDestroy() {
        // Releases the players, the orientation listener, the chat and start-class observers, and
        // the message panel; the panel is set to null so later observer callbacks hit the
        // swallowed exception.
        super.onDestroy();
        isOne = false;
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        hideLoading();
        registerObserversmsg(false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
            messageListPanel = null;
        }

    }

    /**
     * Asks the presenter for the focused catalogue's class state after a whiteboard failure or the
     * teacher leaving; it is skipped when there is no id or no presenter.
     */
    private void finlsdTwo() {
        if (!TextUtils.isEmpty(cataloguesBeanID) && mPresenter != null)
        mPresenter.get_live_class_info_two(Message.obtain(this, "msg"), cataloguesBeanID);
    }


    private CommentPopupWindow commentPopupWindow = null;//课程评论
    /**
     * likePosition, likeNum and like are saved by like() and read back by reply 6, so a second
     * like sent before the first reply overwrites them.
     */
    private int likePosition;//哪个点赞
    private int likeNum;
    private String like;
    private String videoUrl = "";
    private String videoName = "";
    private String videoID = "";
    private String videoStatus = "";
    /**
     * Gate for the player's start button; every path that loads a video sets it to true.
     */
    boolean isPlay = true;//是否可以播放

    /**
     * 点赞评论
     */
    private void like(int position, String class_comment_id, String like_num, String type) {
        likePosition = position;
        likeNum = Integer.parseInt(like_num);
        like = type;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), class_comment_id, type);
    }

    private EditText comment_et;
    private SmartRefreshLayout popupwindow_comment_refresh;
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    private TextView comment_num_tv;

    private String is_reply = "0";//0:评论1：回复
    private String reply_id = "";//回复Id
    private String inputType = "0";//inputType=1时为回复
    private String class_comment_id;

    /**
     * Inner popup that assigns the outer fields comment_et, comment_num_tv,
     * popupwindow_comment_refresh and mAdapter in its constructor, so replies 7 to 10 need it to
     * be built first. The adapter wraps commentListBeans directly; handleMessage changes that list
     * and then notifies.
     */
    public class CommentPopupWindow extends PopupWindow {
        private Activity mActivity;
        private int commentNum;

        private View mMenuView;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;

        public CommentPopupWindow(Activity activity) {
            super();
            this.mActivity = activity;
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 绑定布局
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);
            close_iv = (ImageView) mMenuView.findViewById(R.id.close_iv);
            comment_et = (EditText) mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = (RecyclerView) mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = (TextView) mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = (CircleImageView) mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = (SmartRefreshLayout) mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // A logged-out user sees the default avatar; otherwise the login user's avatar is
            // loaded.
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtils.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }
            // Pull-to-refresh asks for page 1, and load-more asks for the next page; handleMessage
            // finishes both indicators.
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
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The IME send action, or a hardware Enter key press, submits the comment.
                    // When inputType is "1", the event is consumed without sending.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("0".equals(inputType)) {
                            LiveBuyDetailActivity.this.comment(comment_et);//评论
                        } else if ("1".equals(inputType)) {
                        }
                        return true;
                    }
                    return false;
                }
            });


            // A vertical list whose rows come from commentListBeans through the adapter below.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(layoutManager);
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(BaseViewHolder helper, CommentListBean item) {
                    GlideUtils.loadPic(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.item_comment_rv_civ));
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    CheckBox comment_cb = helper.getView(R.id.comment_cb);
                    ImageView reply_iv = helper.getView(R.id.reply_iv);
                    reply_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches the next send into a reply to this comment; reply 10 resets
                            // it to a plain comment.
                            comment_et.setHint("回复：" + item.getUser_nickname());
                            is_reply = "1";
                            reply_id = item.getId();
                        }
                    });
                    helper.getView(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the report screen with this comment's id.
                            class_comment_id = item.getId();
                            mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtra("class_comment_id", class_comment_id));
                        }
                    });
                    // The listener is removed before setChecked, so binding a recycled row does
                    // not fire a like request; it is attached again afterwards.
                    comment_cb.setOnCheckedChangeListener(null);
                    if ("0".equals(item.getIs_like())) {
                        comment_cb.setChecked(false);
                    } else {
                        comment_cb.setChecked(true);
                    }
                    comment_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The layout position and like count are read at click time and
                                // saved by like() for reply 6.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // The delete link is shown only for the login user's own comments, by
                    // comparing user ids as text.
                    if (LoginUserInfoUtils.isLogin()) {
                        if (TextUtils.equals("" + LoginUserInfoUtils.getLoginUserInfoBean().getUser_id(), item.getUser_id())) {
                            helper.getView(R.id.delete_tv).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete(item.getId(), helper.getLayoutPosition());
                        }
                    });
                }
            };
            catalogue_rv.setAdapter(mAdapter);
            // 设置弹出窗体的View
            setContentView(mMenuView);
            // 设置弹出窗体的宽
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            setFocusable(true);
            // 设置弹出窗体动画效果
            setAnimationStyle(R.style.Animation);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置弹出窗体的背景
            setBackgroundDrawable(dw);

            close_iv.setOnClickListener(v -> dismiss());

        }


        //不覆盖下面输入框
        public void show(Activity parent, View anchor) {
            // Nothing is shown once the activity is finishing. On API 24 and above the height is
            // the screen height minus the anchor's bottom, for example 1920 - 600 = 1320, so the
            // popup fills the space below the anchor. Older versions keep WRAP_CONTENT.
            if (!parent.isFinishing()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        }

    }

    private void comment(EditText editText) {
        String comment = editText.getText().toString();
        // An empty box only toasts. Otherwise the text goes out with the current reply state, so a
        // reply chosen earlier is sent as a reply.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showShort("请输入您的评论");
        } else {
            mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, comment, is_reply, reply_id);
        }
    }

    /**
     * Row position saved by delete() and used by reply 9 to remove the row.
     */
    private int commentPostion;

    /**
     * 删除评论
     */
    private void delete(String id, int layoutPosition) {
        // The position is saved before the request, and the row is removed only when reply 9
        // arrives.
        commentPostion = layoutPosition;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), id);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Asking for page 1 makes handler 8 clear the list before adding.
        requestPage = 1;
        getComment();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page after the last one loaded is asked for, so handler 8 appends rather than
        // replaces.
        requestPage = page + 1;
        getComment();
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        // Requests 20 comments per page for this course, using requestPage; the reply comes back
        // as what 8.
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), requestPage + "", "20", id);
    }

}
