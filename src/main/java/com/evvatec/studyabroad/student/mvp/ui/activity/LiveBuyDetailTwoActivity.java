/*
 * Shows one purchased course, either as a recorded video or as a live classroom made of a video
 * room, a shared whiteboard session and a team chat, with comment, catalogue, introduction and
 * share popups on top. Start-up requests the trial date, and its reply requests the course info;
 * setData then picks the mode from the course's live_status and the catalogue statuses. Live mode
 * runs initAVChat and then joinClass, which together register the SDK observers and join the AV
 * room and the whiteboard session under the same roomId; leaveRoom undoes all of these. While in a
 * room, custom notifications from the teacher switch whiteboard channels, change background
 * pictures and turn the student's video and microphone on or off. Comment pages are fetched
 * through requestPage, and page takes that value only when the reply arrives. Event-bus
 * subscribers let other screens switch the video, the whiteboard channel or the pointer.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.evvatec.studyabroad.student.mvp.chat.Container;
import com.evvatec.studyabroad.student.mvp.chat.ModuleProxy;
import com.evvatec.studyabroad.student.mvp.chat.actions.BaseAction;
import com.evvatec.studyabroad.student.mvp.chat.actions.ImageAction;
import com.evvatec.studyabroad.student.mvp.chat.activity.InputActivity;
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
import com.evvatec.studyabroad.student.mvp.presenter.LiveBuyDetailTwoPresenter;
import com.evvatec.studyabroad.student.popupwindow.CataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.IntroducePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.DemoCache;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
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

/**
 * The activity is itself the AV state observer, the whiteboard flip and online-status listener,
 * and the chat module proxy, so callbacks from these SDK parts land on its methods.
 */
public class LiveBuyDetailTwoActivity extends BaseActivity<LiveBuyDetailTwoPresenter>
        implements IView, AVChatStateObserverLite, DoodleView.FlipListener, OnlineStatusObserver, ModuleProxy {
    @BindView(R.id.activity_live_buy_detail_back)
    RelativeLayout activity_live_buy_detail_back;
    @BindView(R.id.activity_live_buy_detail_bg_rl)
    RelativeLayout activity_live_buy_detail_bg_rl;

    @BindView(R.id.activity_live_detail_doodle_pic_iv)
    ImageView activity_live_detail_doodle_pic_iv;
    @BindView(R.id.activity_live_detail_pic_rl)
    RelativeLayout activity_live_detail_pic_rl;
    @BindView(R.id.activity_live_detail_video_rl)
    RelativeLayout activity_live_detail_video_rl;
    @BindView(R.id.activity_live_detail_doodle_ponter_rl)
    RelativeLayout activity_live_detail_doodle_ponter_rl;
    @BindView(R.id.activity_live_detail_doodle_rl)
    RelativeLayout activity_live_detail_doodle_rl;
    @BindView(R.id.activity_live_detail_doodle_view)
    DoodleView activity_live_detail_doodle_view;
    @BindView(R.id.activity_live_buy_detail_yugao_ll)
    LinearLayout activity_live_buy_detail_yugao_ll;
    @BindView(R.id.activity_live_buy_detail_yugao_tv)
    TextView activity_live_buy_detail_yugao_tv;
    @BindView(R.id.activity_live_detail_fullscreen_iv)
    ImageView activity_live_detail_fullscreen_iv;
    @BindView(R.id.activity_live_buy_detail_lianmai)
    ImageView activity_live_buy_detail_lianmai;
    /**
     * The player's start button checks this before it plays. Every path that loads a recording
     * sets it to true.
     */
    boolean isPlay = true;
    @BindView(R.id.chat_rl)
    RelativeLayout chat_rl;
    EditText editTextMessage;

    @BindView(R.id.activity_live_detail_start_class_iv)
    ImageView activity_live_detail_start_class_iv;
    /**
     * True while the student is not speaking and may ask for the mic. SubmitAuthorization sets it
     * to false once the teacher's voice list includes this user.
     */
    private boolean isLianMai = true;
    @BindView(R.id.activity_live_buy_detail_courseware_iv)
    ImageView activity_live_buy_detail_courseware_iv;
    @BindView(R.id.activity_live_buy_detail_return)
    RelativeLayout activity_live_buy_detail_return;
    @BindView(R.id.activity_live_detail_pic_iv)
    ImageView activity_live_detail_pic_iv;

    /**
     * Holds the teacher's remote video surface added by addIntoMasterPreviewLayout.
     * SubmitAuthorization shows or hides it together with the video container.
     */
    FrameLayout activity_classroom_my_fl;
    private TrialDateBean trialDateBean;

    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.signal_img)
    ImageView signal_img;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    private TextView buttonSendMessage;
    private CataloguePopupWindow cataloguePopupWindow = null;
    private IntroducePopupWindow introducePopupWindow = null;
    private SharePopupWindow sharePopupWindow = null;
    private LiveInfoBean liveInfoBean;
    private ShearBean shearBean;
    private boolean isCreate = false;
    /**
     * One value names both the AV room and the whiteboard session. An empty value means no live
     * lesson is known, and the start-class button checks for that before it joins.
     */
    private String roomId = "";
    /**
     * The teacher's chat account. It is compared with joining and leaving users, and it is the
     * target of the info and mic-request notifications.
     */
    private String teacher_wy_uuid = "";
    private String title = "";
    /**
     * Last authorization received from the teacher. onMasterJoin applies it again so the video and
     * whiteboard visibility still match it after the teacher's stream arrives.
     */
    private AuthorizationBean authorizationBean;
    @BindView(R.id.live_rl)
    RelativeLayout live_rl;
    private int doodleId = 1;
    private int doodleNum = 0;
    /**
     * Whiteboard channel ids already added to the doodle view. Each id is added once, and later
     * requests only switch to it.
     */
    private List<Integer> doodleIdList = new ArrayList<>();
    private int lastDoodle = 0;

    /**
     * Created in setData for the course's team. incomingMessageObserver and sendMessage hand
     * messages to it.
     */
    public static MessageListPanelEx messageListPanel;
    private InputPanel inputPanel;
    /**
     * Background pictures paired with whiteboard channel ids, in arrival order. choseDoodlePic
     * uses the first entry whose id matches.
     */
    private List<PictureAddBean> pictureAddList = new ArrayList<>();
    private List<ClassroomPageBean> classroomPageList = new ArrayList<>();

    /**
     * The catalogue item being watched. finlsdTwo uses it to ask for the class status after the
     * teacher leaves or the whiteboard join fails.
     */
    private String cataloguesBeanID;
    /**
     * Last comment page that has actually been loaded. loadMore asks for the page after it.
     */
    private int page = 1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    private InputConfig inputConfig = new InputConfig(false, false, true);
    /**
     * Like state saved by like() and read back when the like reply arrives in case 6.
     */
    private String class_comment_id;
    private int likeNum;
    private String like;
    private int likePosition;
    /**
     * Row position saved by delete() and removed from the list when the delete reply arrives in
     * case 9.
     */
    private int commentPostion;
    /**
     * Course id from the launching intent. It is used for the trial, course-info and comment
     * requests and to match start-class notifications.
     */
    private String id;
    private String next_time;
    /**
     * These three popup views are assigned by CommentPopupWindow's constructor. initData builds
     * the popup before it requests any comments, so the views exist when replies update them.
     */
    private EditText comment_et;
    private TextView comment_num_tv;
    private SmartRefreshLayout popupwindow_comment_refresh;

    /**
     * Routes the teacher's custom notifications by what their content contains, and the first test
     * that matches wins. Contents containing "dianjing" or equal to either fixed text are ignored.
     * "OpenVideo" carries authorization, "wareRefreshId" a channel switch, and "onjoinUrl" a
     * picture for a late joiner. Any other content is read as a picture-add message.
     * registerObservers registers and unregisters this observer.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            String content = message.getContent();
            if (content.indexOf("dianjing") == -1 && !content.equals("课程结束") && !content.equals("课间休息")) {
                if (content.indexOf("OpenVideo") != -1) {
                    // Stored as well as applied, so onMasterJoin can apply it again once the
                    // teacher's video joins.
                    authorizationBean = new Gson().fromJson(content, new TypeToken<AuthorizationBean>() {
                    }.getType());
                    SubmitAuthorization(authorizationBean);
                } else if (content.indexOf("wareRefreshId") != -1) {
                    Log.d("content", content);
                    WareRefreshBean wareRefreshBean = new Gson().fromJson(content,
                            new TypeToken<WareRefreshBean>() {
                            }.getType());
                    if (wareRefreshBean != null) {
                        choseDoodle(wareRefreshBean.getWareRefreshId());
                    }
                } else if (content.indexOf("onjoinUrl") != -1) {
                    Log.d("content", content);
                    HistoryPicBean historyPicBean = new Gson().fromJson(content, new TypeToken<HistoryPicBean>() {
                    }.getType());
                    if (historyPicBean != null) {
                        SwitchDoodle(historyPicBean);
                    }
                } else {
                    Log.d("content", content);
                    // Fallback for every other content: if the JSON carries neither an image nor a
                    // line id, SwitchDoodle leaves the whiteboard as it is.
                    PictureAddBean pictureAddBean = new Gson().fromJson(content, new TypeToken<PictureAddBean>() {
                    }.getType());
                    SwitchDoodle(pictureAddBean);
                }
            }
        }
    };
    private CommentPopupWindow commentPopupWindow = null;
    /**
     * Details of the recording loaded into the player. The start button refuses to play when
     * videoUrl is empty.
     */
    private String videoUrl = "";
    private String videoName = "";
    private String videoID = "";
    private String videoStatus = "";
    private OrientationUtils orientationUtils;

    /**
     * Switches the screen to a recording sent over the event bus. The live room is left first so
     * the AV and whiteboard sessions are closed, and other players are released before setUp.
     * initVideoPlayer then starts playback. A null event or an empty url only shows a toast.
     */
    @Subscriber(tag = "RECORDED_URI")
    public void recorded_uri(VideosBean url) {
        if (url != null) {
            if (!TextUtils.isEmpty(url.getUrl())) {
                leaveRoom();
                video_player.setVisibility(View.VISIBLE);
                live_rl.setVisibility(View.GONE);
                isPlay = true;
                GSYVideoManager.releaseAllVideos();
                video_player.setUp(url.getUrl(), true, url.getName());
                videoName = url.getName();
                videoUrl = url.getUrl();
                videoID = url.getId();
                initVideoPlayer();
            } else {
                ToastUtils.showShort("此目录暂无内容");
            }
        } else {
            ToastUtils.showShort("此目录暂无内容");
        }
    }

    /**
     * Gives the framework the layout to inflate before the bound views are used.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_live_buy_detail_two;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 344 && resultCode == 1925) {
            initAVChat();
            joinClass();
        }
        if (requestCode == 344 && resultCode == 1926) {

            activity_live_detail_pic_rl.setVisibility(View.VISIBLE);
            activity_live_buy_detail_lianmai.setVisibility(View.GONE);
            activity_live_detail_fullscreen_iv.setVisibility(View.GONE);

        }
        // Text typed in the input screen is rendered with emoji spans into the chat box, and the
        // cursor goes to its end. Mode 1 or 2 then reopens the emoji or action panel.
        if (resultCode == Activity.RESULT_OK && requestCode == InputActivity.REQ_CODE) {
            String text = data.getStringExtra("EXTRA_TEXT");
            MoonUtil.identifyFaceExpression(DemoCache.getContext(), editTextMessage, text, ImageSpan.ALIGN_BOTTOM);
            editTextMessage.setSelection(text.length());

            int mode = data.getIntExtra("EXTRA_MODE", 0);
            if (mode == 1) {
                inputPanel.toggleEmojiLayout();
            } else if (mode == 2) {
                inputPanel.toggleActionPanelLayout();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        next_time = getIntent().getStringExtra("next_time");
        mPresenter.get_trial_date(Message.obtain(this, "msg"));
        cataloguesBeanID = id;
        initView();
        initListener();
        commentPopupWindow = new CommentPopupWindow(this);
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
            mPresenter.register(Message.obtain(this, "msg"));
            getComment();
        }

    }

    @Subscriber(tag = "LiveUrl")
    public void LiveUrl(LiveInfoBean.CataloguesBean liveInfoBean) {
        cataloguesBeanID = liveInfoBean.getId();
        if (!TextUtils.isEmpty(liveInfoBean.getStatus())) {
            if ("2".equals(liveInfoBean.getStatus())) {
                if (TextUtils.isEmpty(liveInfoBean.getRecorded_video())) {
                    ToastUtils.showShort("该视频地址不存在");
                    return;
                }
                // Leaves any live room before playback so the AV and whiteboard sessions do not
                // run behind the player.
                leaveRoom();
                video_player.setVisibility(View.VISIBLE);
                live_rl.setVisibility(View.GONE);
                isPlay = true;
                GSYVideoManager.releaseAllVideos();
                video_player.setUp(liveInfoBean.getRecorded_video(), true, liveInfoBean.getName());
                videoName = liveInfoBean.getName();
                videoUrl = liveInfoBean.getRecorded_video();
                videoID = liveInfoBean.getId();
                initVideoPlayer();
            } else if ("1".equals(liveInfoBean.getStatus())) {
                //直播中
                video_player.setVisibility(View.GONE);
                live_rl.setVisibility(View.VISIBLE);
                roomId = liveInfoBean.getUuid();
                // Releases any playing recording before joining the live room.
                GSYVideoManager.releaseAllVideos();
                if (!TextUtils.isEmpty(roomId)) {
                    initAVChat();
                    joinClass();
                } else {
                    ToastUtils.showShort("老师迟到啦");
                }

            }
        }
    }

    /**
     * Used when the teacher starts this class. The info reply arrives as case 0 and runs setData
     * again.
     */
    private void getInfo(String id) {
        ToastUtils.showShort("老师叫你上课啦");
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
    }

    /**
     * Sizes the whiteboard once before its first draw and then removes its own listener. Width is
     * screen height divided by 2 and then multiplied by 3, in integers: a 1080 px height gives 540
     * * 3 = 1620, and 1081 also gives 1620.
     */
    private void initView() {
        vto = activity_live_detail_doodle_rl.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (vto.isAlive()) {
                    vto.removeOnPreDrawListener(this);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                doodleWidth = dm.heightPixels;
                RelativeLayout.LayoutParams linearParams =
                        (RelativeLayout.LayoutParams) activity_live_detail_doodle_rl.getLayoutParams();
                // 白板宽度按屏幕高度的3:2比例设置
                linearParams.width = doodleWidth / 2 * 3;
                activity_live_detail_doodle_rl.setLayoutParams(linearParams);
                return true;
            }
        });
        // Registers a system-message observer whose handler does nothing.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(new Observer<SystemMessage>() {

            @Override
            public void onEvent(SystemMessage systemMessage) {
            }
        }, true);
    }

    /**
     * The chat input panel offers only the image action.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        return actions;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (activity_live_detail_doodle_view != null) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    (getWindow()).getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    Log.i("Doodle", "statusBarHeight =" + statusBarHeight);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int offsetY = dm.heightPixels - activity_live_detail_doodle_rl.getHeight();
                    Log.i("Doodle", "doodleView marginLeft " +
                            (screenWidth - activity_live_detail_doodle_rl.getWidth()) / 2);
                    activity_live_detail_doodle_view.setPaintOffset(0, offsetY);
                    activity_live_detail_doodle_view.drawHistory();
                }
            }, 50);
        }
        Log.e("TAG", "onConfigurationChanged");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leaveRoom();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObserversmsg(false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, false);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        hideLoading();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Rejects a null message before showing it as a snackbar.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Course info: setData rebuilds the screen from it.
                liveInfoBean = (LiveInfoBean) message.obj;
                setData();
                break;
            case 1:
                shearBean = (ShearBean) message.obj;
                break;
            case 2:
                // expire_date is parsed as an int. A value of "3" requests trial access and then
                // the course info, "0" requests only the info, and text that is not a number
                // throws NumberFormatException.
                trialDateBean = (TrialDateBean) message.obj;
                if (Integer.parseInt(trialDateBean.getExpire_date()) > 0) {
                    mPresenter.trial_live_class(Message.obtain(this, "msg"), id);
                }
                mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
                break;
            case 4:
                LiveInfoBean liveInfoBeanEnd = (LiveInfoBean) message.obj;
                Log.e("老师转台", liveInfoBeanEnd.getLive_status() + "");
                // Live_status "1" means the teacher stepped away. Any other status is treated as
                // the end of class.
                if (TextUtils.equals("1", liveInfoBeanEnd.getLive_status())) {
                    ToastUtils.showShort("老师暂时离开");
                } else {
                    ToastUtils.showShort("下课啦");
                }
                break;
            case 5:
                Log.e("老师转台", "下课啦");
                ToastUtils.showShort("下课啦");
                break;
            // Uses the values like() saved. With likeNum 5, like "1" stores "6" and like "0"
            // stores "4", then the list redraws.
            case 6:
                //点赞
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num((likeNum - 1) + "");
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num((likeNum + 1) + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 7:
                // Shows the server's comment total in both the popup header and the tab.
                VideoClassInfoBean videoClassInfoBean = (VideoClassInfoBean) message.obj;
                comment_num_tv.setText("用户评论（" + videoClassInfoBean.getComment_num() + "）");
                comment_tv.setText("评论(" + videoClassInfoBean.getComment_num() + ")");
                break;
            case 8:
                // Page 1 replaces the list and any other page is appended. page takes requestPage
                // only here, so a request that never returns leaves page as it was, and the next
                // loadMore asks for the same page. After page 2, loadMore asks for 3, and this
                // reply appends it and sets page to 3. The tab then shows how many comments are
                // loaded.
                List<CommentListBean> commentListBeanList = (List<CommentListBean>) message.obj;
                if (requestPage == 1) {
                    commentListBeans.clear();
                }
                commentListBeans.addAll(commentListBeanList);
                page = requestPage;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (commentListBeans.size() > 0) {
                    comment_tv.setText("评论(" + commentListBeans.size() + ")");
                }
                break;
            case 9:
                //删除评论
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            case 10:
                //评论成功
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                ToastUtils.showShort("评论成功");
                // Clears the reply target so the next comment is posted top-level. The comments are
                // reloaded from page 1.
                is_reply = "0";
                reply_id = "";
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Registered only while the class has not started. When a notification's class_id matches this
     * course id, the course info is fetched again. Notifications for other classes are ignored.
     */
    private Observer<CustomNotification> startClassObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            StartPlayBean startPlayBean = new Gson().fromJson(message.getContent(),
                    new TypeToken<StartPlayBean>() {
                    }.getType());
            if (startPlayBean != null) {
                if (TextUtils.equals("" + startPlayBean.getClass_id(), id)) {
                    cataloguesBeanID = "" + startPlayBean.getClass_id();
                    getInfo("" + startPlayBean.getClass_id());
                }
            }

        }
    };

    private void setData() {
        // Joins a room for each catalogue marked "1", so roomId ends as the uuid of the last such
        // item.
        for (int i = 0; i < liveInfoBean.getCatalogues().size(); i++) {
            if ("1".equals(liveInfoBean.getCatalogues().get(i).getStatus())) {
                roomId = liveInfoBean.getCatalogues().get(i).getUuid();
                initAVChat();
                joinClass();
            }
        }
        teacher_wy_uuid = liveInfoBean.getTeacher().getWy_uuid();
        title = liveInfoBean.getTitle();
        // Registers for chat messages before the message panel is created further down.
        registerObserversmsg(true);
        // Live_status "0" (not started) shows the start time. The start-class observer is removed
        // and added again, so repeated setData calls keep a single registration.
        if (TextUtils.equals("0", liveInfoBean.getLive_status())) {
            activity_live_detail_fullscreen_iv.setVisibility(View.GONE);
            activity_live_detail_start_class_iv.setVisibility(View.GONE);
            activity_live_buy_detail_yugao_ll.setVisibility(View.VISIBLE);
            activity_live_buy_detail_yugao_tv.setText("上课时间:" + next_time);
            activity_live_buy_detail_bg_rl.setVisibility(View.VISIBLE);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(startClassObserver, true);
        } else if (TextUtils.equals("1", liveInfoBean.getLive_status())) {
            activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
            activity_live_detail_start_class_iv.setVisibility(View.VISIBLE);
            activity_live_buy_detail_yugao_ll.setVisibility(View.GONE);
            activity_live_buy_detail_bg_rl.setVisibility(View.GONE);
        } else {
            video_player.setVisibility(View.VISIBLE);
            live_rl.setVisibility(View.GONE);
            initVideoPlayer();
            List<LiveInfoBean.CataloguesBean> list = liveInfoBean.getCatalogues();
            if (list.size() > 0&&"1".equals(liveInfoBean.getIs_buy())){
                video_player.setUp(list.get(0).getRecorded_video(), true, list.get(0).getName());
                videoUrl = list.get(0).getRecorded_video();
                videoName = list.get(0).getName();
                videoID = list.get(0).getId();
                isPlay = true;
            }
        }
        GlideUtils.loadPic(this, liveInfoBean.getBanner(), activity_live_detail_pic_iv);
        // Mutes notifications for the course's team. The callbacks do nothing.
        TeamMessageNotifyTypeEnum teamMessageNotifyTypeEnum = TeamMessageNotifyTypeEnum.Mute;
        NIMClient.getService(TeamService.class).muteTeam(liveInfoBean.getWy_room_id(), teamMessageNotifyTypeEnum).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {
                        // 修改群消息接收方式失败
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });

        // The chat views are rebuilt for the team each time. The input panel is created once and
        // then reloaded with the new container.
        Container container = new Container(this, liveInfoBean.getWy_room_id(), SessionTypeEnum.Team, this);
        messageListPanel = new MessageListPanelEx(container, chat_rl, false, false);
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, chat_rl, getActionList(), inputConfig, this);
        } else {
            inputPanel.reload(container, inputConfig);
        }
    }

    /**
     * Opens the full-screen input screen with the current text. Text sent from there goes through
     * the input panel.
     */
    private void startInputActivity() {
        InputActivity.startActivityForResult(mContext, editTextMessage.getText().toString(),
                inputConfig, new InputActivity.InputActivityProxy() {
                    @Override
                    public void onSendMessage(String text) {
                        inputPanel.onTextMessageSendButtonPressed(text);
                    }
                });
    }

    /**
     * The start-class button refuses to join while this is true.
     */
    private boolean teacherLeave = false;

    private void initAVChat() {
        // Leaves any room or session under the current roomId before registering observers and
        // joining again.
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        RTSManager2.getInstance().leaveSession(roomId, null);

        registerObservers(true);

        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();
        if (liveInfoBean != null) {
            // Local video is sent only when scale is "0". Otherwise, or with no course info yet,
            // the camera stays muted.
            if (liveInfoBean.getScale().equals("0")) {
                AVChatManager.getInstance().muteLocalVideo(false);
            } else {
                AVChatManager.getInstance().muteLocalVideo(true);
            }
        } else {
            AVChatManager.getInstance().muteLocalVideo(true);
        }

        // The student starts muted. SubmitAuthorization unmutes the microphone only after the
        // teacher grants voice.
        AVChatManager.getInstance().muteLocalAudio(true);

        AVChatManager.getInstance().setSpeaker(true);

        AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().startVideoPreview();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
    }

    private void joinRTSSession() {
        // On success the mic button appears, the whiteboard is set up with no channel id, the
        // cover picture is hidden, and the student's details go to the teacher. Failure or an
        // exception asks for the class status again through finlsdTwo.
        RTSManager2.getInstance().joinSession(roomId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                Toast.makeText(mContext, "加入多人白板房间成功", Toast.LENGTH_SHORT).show();
                activity_live_buy_detail_lianmai.setVisibility(View.VISIBLE);
                initDoodleView(null);

                activity_live_detail_pic_rl.setVisibility(View.GONE);
                sendInfo();
            }

            @Override
            public void onFailed(int i) {
                finlsdTwo();
            }

            @Override
            public void onException(Throwable throwable) {
                finlsdTwo();
            }
        });
    }

    /**
     * Sends the student's avatar, nickname and account to the teacher as a peer-to-peer custom
     * notification, serialized to JSON with the fixed content text "学生信息".
     */
    private void sendInfo() {


        StudentVoiceBean studentVoiceBean = new StudentVoiceBean();
        studentVoiceBean.setAvatar(LoginUserInfoUtils.getLoginUserInfoBean().getAvatar());
        studentVoiceBean.setName(LoginUserInfoUtils.getLoginUserInfoBean().getNickname());
        studentVoiceBean.setWy_uuid(LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        studentVoiceBean.setContent("学生信息");
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(teacher_wy_uuid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JSON.toJSON(studentVoiceBean).toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private void joinAVChat() {
        // After joining, audio is muted again and speaker reports are turned on. Join errors are
        // only logged.
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                Log.e("TAG", "加入room");
                AVChatManager.getInstance().muteLocalAudio(true);
                AVChatParameters mAvChatParameters = new AVChatParameters();
                mAvChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(mAvChatParameters);
            }

            @Override
            public void onFailed(int code) {
                Log.e("onFailed", code + "");
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("onException", exception.toString());
            }
        });
    }


    /**
     * Changes the visible whiteboard channel and then its background picture. Nothing happens
     * without the view.
     */
    private void choseDoodle(String channelId) {
        if (activity_live_detail_doodle_view != null) {
            Log.d("切换图片1", "切换图片1");
            activity_live_detail_doodle_view.choseDoodleChannel(channelId);
            choseDoodlePic(channelId);
        }
    }


    private int doodleWidth;
    private ViewTreeObserver vto;

    /**
     * Input on the board is turned off, and the path action type is registered before init. The
     * paint offset is set after 50 ms, as in onConfigurationChanged, without drawing history
     * again.
     */
    private void initDoodleView(String doodleId) {
        //白板
        activity_live_detail_doodle_view.setEnableView(false);
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        activity_live_detail_doodle_view.init(roomId, doodleId, DoodleView.Mode.BOTH, 0, ContextCompat.getColor(mContext,
                R.color.color_282c2f), mContext, this, LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        activity_live_detail_doodle_view.setPaintSize(1);
        activity_live_detail_doodle_view.setPaintType(ActionTypeEnum.Path.getValue());
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                (getWindow()).getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int offsetY = dm.heightPixels - activity_live_detail_doodle_rl.getHeight();
                Log.i("Doodle", "doodleView marginLeft " +
                        (screenWidth - activity_live_detail_doodle_rl.getWidth()) / 2);
                activity_live_detail_doodle_view.setPaintOffset(0, offsetY);
            }
        }, 50);
    }

    /**
     * Walks the list until the first entry whose channel id matches. Each earlier entry hides the
     * image, and the match shows and loads its picture, falling back to a banner on error. For [A,
     * B] with target B, A hides the image and B shows it. With no match the image ends hidden, and
     * an empty list leaves it as it was.
     */
    @Subscriber(tag = "ChoseDoodlePic")
    private void choseDoodlePic(String doodleId) {
        for (int i = 0; i < pictureAddList.size(); i++) {
            if (pictureAddList.get(i).getCurrentLineId().equals(doodleId)) {
                Log.d("切换图片1", "切换图片1");
                activity_live_detail_doodle_pic_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load(pictureAddList.get(i).getInsetImage()).apply(new RequestOptions().error(R.mipmap.img_banner_00)).into(activity_live_detail_doodle_pic_iv);
                break;
            } else {
                Log.d("切换图片2", "切换图片2");
                activity_live_detail_doodle_pic_iv.setVisibility(View.GONE);
            }
        }
    }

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

    @Subscriber(tag = "AddDoodle")
    public void AddDoodle(int currentLineId) {
        if (doodleIdList.indexOf(currentLineId) == -1) {
            activity_live_detail_doodle_view.addDoodleChannel(currentLineId + "");
            doodleIdList.add(currentLineId);
            choseDoodle(currentLineId + "");
        } else {
            choseDoodle(currentLineId + "");
        }
    }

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

    @Subscriber(tag = "SwitchDoodle")
    public void SwitchDoodle(HistoryPicBean historyPicBean) {
        if (activity_live_detail_doodle_view != null) {
            if (historyPicBean.getOnjoinUrl() != null && !historyPicBean.getOnjoinUrl().equals("")) {
                PictureAddBean pictureAddBean1 = new PictureAddBean();
                pictureAddBean1.setInsetImage(historyPicBean.getOnjoinUrl());
                pictureAddBean1.setCurrentLineId(historyPicBean.getOnjoiId());
                pictureAddList.add(pictureAddBean1);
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

    @Subscriber(tag = "SubmitAuthorization")
    public void SubmitAuthorization(AuthorizationBean authorizationBean) {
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

        // Counts how many voice entries equal this user's account. With ["t1", own account] the
        // count is 1, so the mic is unmuted, the speaking icon is shown and a toast appears. A
        // count of 0 or an empty list mutes the mic and allows a new request.
        if (authorizationBean.getOpenVoice() != null && authorizationBean.getOpenVoice().size() != 0) {
            int i = 0;
            for (int k = 0; k < authorizationBean.getOpenVoice().size(); k++) {
                if (authorizationBean.getOpenVoice().get(k).equals(LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid())) {
                    i++;
                }
            }
            if (i == 0) {
                AVChatManager.getInstance().muteLocalAudio(true);
                if (activity_live_buy_detail_lianmai != null) {
                    activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_01);
                    isLianMai = true;
                }
            } else {
                AVChatManager.getInstance().muteLocalAudio(false);
                if (activity_live_buy_detail_lianmai != null) {
                    activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_02);
                    isLianMai = false;
                    ToastUtils.showShort("成功连麦,请发言");
                }
            }
        } else {
            AVChatManager.getInstance().muteLocalAudio(true);
            if (activity_live_buy_detail_lianmai != null) {
                activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_01);
                isLianMai = true;
            }
        }

    }

    /**
     * Starts the AV join and then the whiteboard join. Both calls are asynchronous, so either can
     * finish first.
     */
    private void joinClass() {
        joinAVChat();
        joinRTSSession();
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void rs) {
                // 发送成功
                Log.e("TAG", "发送成功");
            }

            @Override
            public void onFailed(int code) {
                // 发送失败
                if (code == 13004) {
                    Toast.makeText(DemoCache.getContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DemoCache.getContext(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // 发送异常
                Toast.makeText(DemoCache.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
            }
        });
        messageListPanel.onMsgSend(msg);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }


    /**
     * 初始化事件
     */
    private void initListener() {

    }

    /**
     * Comment sheet. Its constructor assigns the activity's comment fields and builds mAdapter
     * over the activity's commentListBeans, so handleMessage's updates show up here. Pull-down
     * calls refresh() and pull-up calls loadMore().
     */
    public class CommentPopupWindow extends PopupWindow {

        private Activity mActivity;
        private View mMenuView;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private int commentNum;
        private CircleImageView popupwindow_comment_civ;

        @SuppressWarnings("deprecation")
        public CommentPopupWindow(Activity mActivity) {
            super();

            this.mActivity = mActivity;
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);

            close_iv = mMenuView.findViewById(R.id.close_iv);
            comment_et = mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // Shows a default avatar when logged out and the user's own avatar otherwise.
            if(!LoginUserInfoUtils.isLogin()){
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            }else{
                GlideUtils.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }

            popupwindow_comment_refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refresh();
                }
            });

            popupwindow_comment_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMore();
                }
            });

            comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's send action or an Enter key-down posts the comment when
                    // inputType is "0", and either event is consumed. Other keys pass through.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("0".equals(inputType)) {
                            comment(comment_et);
                        } else if ("1".equals(inputType)) {

                        }

                        return true;
                    }
                    return false;
                }
            });


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(BaseViewHolder helper, final CommentListBean item) {
                    GlideUtils.loadPic(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.item_comment_rv_civ));
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    final CheckBox comment_cb = helper.getView(R.id.comment_cb);

                    ImageView reply_iv = helper.getView(R.id.reply_iv);
                    // Reply marks the next comment as a reply to this row until a successful post
                    // clears it in case 10.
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

                    // The listener is cleared before setChecked, so binding a recycled row does
                    // not send a like request.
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
                                // Sends the row's current like count. like() parses it so case 6
                                // can add or remove one.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // The delete action is shown only when the logged-in user's id, compared as
                    // text, matches the comment's author.
                    if (LoginUserInfoUtils.isLogin()) {
                        if (TextUtils.equals(LoginUserInfoUtils.getLoginUserInfoBean().getUser_id() + "", item.getUser_id())) {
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

            //设置弹出窗体的View
            this.setContentView(mMenuView);
            //设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体可点击
            this.setFocusable(true);
            //设置弹出窗体动画效果
            this.setAnimationStyle(R.style.Animation);
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            //设置弹出窗体的背景
            this.setBackgroundDrawable(dw);


            close_iv.setOnClickListener(v -> dismiss());
        }

        /**
         * Does nothing while the activity is finishing. On API 24 and up, the height is set to the
         * space below the anchor: a 1920 px screen with the anchor's bottom at 600 gives 1320.
         */
        public void show(Activity activity, View rootView) {
            if (!activity.isFinishing()) {
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    Rect visibleFrame = new Rect();
                    rootView.getGlobalVisibleRect(visibleFrame);
                    int height = rootView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    setHeight(height);
                }
                showAsDropDown(rootView);
            }
        }
    }

    /**
     * Saves the row, count and new state for case 6. A like_num that is not a number throws
     * NumberFormatException.
     */
    private void like(final int layoutPosition, final String id, String like_num, String isLike) {
        likePosition = layoutPosition;
        likeNum = Integer.parseInt(like_num);
        like = isLike;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), id, isLike);
    }

    /**
     * "1" posts the next comment as a reply to reply_id, and "0" posts it top-level.
     */
    private String is_reply = "0";
    private String reply_id = "";
    private String inputType = "0";

    /**
     * Asks for 20 comments of page requestPage for this course. The reply is handled in case 8.
     */
    private void getComment() {
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"),
                requestPage + "", "20", id);
    }

    private void delete(String commentId, int position) {
        commentPostion = position;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), commentId);
    }

    /**
     * Empty text only shows a toast. Otherwise the comment is posted with the current reply state.
     */
    private void comment(EditText editText) {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, content, is_reply, reply_id);
    }

    private void loadMore() {
        // The page after the last one loaded is asked for; refresh asks for page 1 so case 8
        // clears the list.
        requestPage = page + 1;
        getComment();
    }

    /**
     * Page 1 makes case 8 clear the list before adding the reply.
     */
    private void refresh() {
        requestPage = 1;
        getComment();
    }

    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    private List<CommentListBean> commentListBeans = new ArrayList<>();

    /**
     * Reuses the popup when it exists and is hidden. Otherwise, including while it is showing, a
     * new popup is built from the catalogue list.
     */
    private void openCataloguePopupWindow(View view) {

        if (cataloguePopupWindow != null && (!cataloguePopupWindow.isShowing())) {
            cataloguePopupWindow.show((Activity) mContext, view);
        } else {

            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                integerList.add(i);
            }

            cataloguePopupWindow = new CataloguePopupWindow((Activity) mContext, liveInfoBean.getCatalogues());
            cataloguePopupWindow.show((Activity) mContext, view);
        }
    }


    private void openSharePopupWindow() {
        // Writes the launcher icon to the path the share image is read from before the share popup
        // opens.
        saveMyBitmap("/sdcard/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        if (sharePopupWindow != null && (!sharePopupWindow.isShowing())) {
            sharePopupWindow.show((Activity) mContext);
        } else {
            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                integerList.add(i);
            }
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each recognized id shares to its platform. Three ids do nothing, and any
                    // other id closes the popup.
                    switch (view.getId()) {
                        case R.id.wx_ll:
                            beginShare(Wechat.NAME);
                            break;
                        case R.id.cir_ll:
                            beginShare(WechatMoments.NAME);
                            break;
                        case R.id.wb_ll:
                            break;
                        case R.id.qq_ll:
                            beginShare(QQ.NAME);
                            break;
                        case R.id.yt_ll:
                            break;
                        case R.id.fb_ll:
                            break;
                        case R.id.kj_ll:
                            beginShare(QZone.NAME);
                            break;
                        case R.id.line_ll:
                            beginShare(Line.NAME);
                            break;
                        default:
                            sharePopupWindow.dismiss();
                            break;
                    }
                }
            }
            );
            sharePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Writes the bitmap as a PNG only when the file does not exist yet, so an existing file is
     * kept. If the stream cannot be opened, nothing is written.
     */
    public void saveMyBitmap(String path, Bitmap bmp2) {
        File f = new File(path);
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
                return;
            }
            bmp2.compress(Bitmap.CompressFormat.PNG, 100, fOut);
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

    private void beginShare(String name) {
        // Sharing needs the share data from case 1 and an installed client for the chosen
        // platform. The link goes in both the title url and the content url.
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        Platform wx = ShareSDK.getPlatform(name);
        if (wx.isClientValid()) {
            final OnekeyShare oks = new OnekeyShare();
            //指定分享的平台
            if (name != null) {
                oks.setPlatform(name);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            oks.setTitleUrl(shearBean.getUrl() + "");
            // 分享文本
            oks.setText("快去注册使用吧!");
            //图片的本地路径
            oks.setImagePath("/sdcard/liuxue.png");
            oks.setUrl(shearBean.getUrl() + "");
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }

    }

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
     * Same reuse rule as the catalogue popup, built from the course info.
     */
    private void openIntroducePopupWindow(View view) {

        if (introducePopupWindow != null && (!introducePopupWindow.isShowing())) {
            introducePopupWindow.show((Activity) mContext, view);
        } else {

            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                integerList.add(i);
            }
            introducePopupWindow = new IntroducePopupWindow((Activity) mContext, liveInfoBean);
            introducePopupWindow.show((Activity) mContext, view);
        }
    }

    private SharedPreferences.Editor doodleEditor;
    private SharedPreferences doodlePref;

    /**
     * These AV callbacks up to onProtocolIncompatible are required by AVChatStateObserverLite.
     * Here they do nothing or return false.
     */
    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int i, int i1, int i2) {
    }

    @Override
    public void onVideoFpsReported(String account, int i) {

    }

    @Override
    public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame arg0, boolean arg1) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame arg0, VideoFrame[] arg1, VideoFilterParameter arg2) {
        return false;
    }


    /**
     * Created once and reused each time the teacher joins.
     */
    AVChatSurfaceViewRenderer masterRender;

    /*
        主画面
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
        // 1.如果之前有，那么先移除
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }

        // 增加主画面的view
        if (activity_classroom_my_fl != null) {
            activity_classroom_my_fl.addView(surfaceView);
        }

        // Puts this surface above the other surface views so the teacher's video stays visible.
        surfaceView.setZOrderMediaOverlay(true);
    }

    @Override
    public void onUserJoined(String account) {
        if (account.equals(teacher_wy_uuid)) {
            onMasterJoin(teacher_wy_uuid);
        }
    }

    // 用户离开
    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    /**
     * Asks for the status of the current catalogue item. It is skipped when that id is empty or
     * the presenter is gone.
     */
    private void finlsdTwo() {
        if (!TextUtils.isEmpty(cataloguesBeanID)) {
            if (mPresenter != null) {
                mPresenter.get_live_class_info_two(Message.obtain(this, "msg"), cataloguesBeanID);
            }
        }
    }

    @Override
    public void onDisconnectServer(int i) {
    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

        // Quality 0 or 1 shows the good icon, 2 shows the medium icon and 3 or more shows the poor
        // icon.
        if (i <= 1) {
            signal_img.setImageResource(R.drawable.hao_xinhao);
        } else if (i > 2) {
            if (i > 2) {
                signal_img.setImageResource(R.drawable.cha_xinhao);
            }
        } else {
            signal_img.setImageResource(R.drawable.yiban_xinhao);
        }

    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDeviceEvent(int i, String s) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onLiveEvent(int i) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {
    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {
    }

    @Override
    public boolean onNetWorkChange(boolean b) {
        return false;
    }

    @Override
    public void onFlipPage(Transaction message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        activity_live_detail_doodle_view.onResume();
        video_player.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_player.onVideoPause();
    }


    /**
     * ************************************* 监听 *******************************************
     */
    private void registerObserversmsg(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    Log.e("aaasafsafsd", messages.size() + "");
                    messageListPanel.onIncomingMessage(messages);
                }
            };

    /**
     * The whiteboard observers are keyed by roomId, so an unregister call reaches them only while
     * roomId still holds the value used to register.
     */
    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
        RTSManager2.getInstance().observeChannelState(roomId, channelStateObserver, register);
        RTSManager2.getInstance().observeReceiveData(roomId, receiveDataObserver, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(roomId, this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        @Override
        public void onConnectResult(String account, RTSTunnelType tunnelType, long channelId, int code, String wbTunnelCid) {
            if (code != 200) {
                RTSManager2.getInstance().leaveSession(roomId, null);
            } else {
                List<Transaction> list = new ArrayList<>(1);
                TransactionCenter.getInstance().onNetWorkChange(roomId, false);
                list.add(new Transaction().makeSyncRequestTransaction());
                TransactionCenter.getInstance().sendToRemote(roomId, null, list);
            }
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType tunnelType, String account) {

        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType tunnelType, String account, int type) {
            if (TextUtils.equals(teacher_wy_uuid, account)) {
                finlsdTwo();
                leaveRoom();
                if (activity_live_detail_pic_rl != null) {
                    activity_live_detail_pic_rl.setVisibility(View.VISIBLE);
                    activity_live_buy_detail_lianmai.setVisibility(View.GONE);
                    activity_live_detail_fullscreen_iv.setVisibility(View.GONE);
                    activity_live_detail_doodle_view.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onDisconnectServer(String s, RTSTunnelType rtsTunnelType) {
            // Leaves the session only when the data tunnel disconnects.
            if (rtsTunnelType == RTSTunnelType.DATA) {
                RTSManager2.getInstance().leaveSession(s, null);
            } else if (rtsTunnelType == RTSTunnelType.AUDIO) {

            }
        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType type, int value) {
            Log.i("GoToClassroomActivity", "network status:" + value);
        }

        @Override
        public void onError(String account, RTSTunnelType tunnelType, int code) {

        }

        @Override
        public void onChannelEstablished(String account, RTSTunnelType tunnelType) {

        }
    };

    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            // Decodes only the first getLength bytes as UTF-8 and passes the text to the
            // transaction center. A decoding error sends a fixed placeholder instead.
            Log.i("GoToClassroomActivity", "receive data");
            String message;
            try {
                message = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                message = "[parse bytes error]";
            }
            TransactionCenter.getInstance().onReceive(roomId, data.getAccount(), message);
        }
    };

    private void leaveRoom() {
        Log.d("leaveRoom", "leaveRoom()");
        // Removes the observers first, while roomId still matches the registration, then closes
        // the AV room, the whiteboard session and the board.
        registerObservers(false);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        RTSManager2.getInstance().leaveSession(roomId, null);
        if(activity_live_detail_doodle_view != null){
            activity_live_detail_doodle_view.end();
        }
    }

    private void sendVoice() {
        StudentVoiceBean studentVoiceBean = new StudentVoiceBean();
        studentVoiceBean.setAvatar(LoginUserInfoUtils.getLoginUserInfoBean().getAvatar());
        studentVoiceBean.setName(LoginUserInfoUtils.getLoginUserInfoBean().getNickname());
        studentVoiceBean.setWy_uuid(LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        studentVoiceBean.setContent("申请连麦");
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(teacher_wy_uuid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JSON.toJSON(studentVoiceBean).toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        ToastUtils.showShort("已提交申请，等待老师同意。");
    }

    @OnClick({R.id.activity_live_buy_detail_back, R.id.activity_live_buy_detail_courseware_iv,
            R.id.activity_live_buy_detail_lianmai, R.id.activity_live_buy_detail_return,
            R.id.activity_live_detail_fullscreen_iv, R.id.activity_live_detail_lianmai_tv,
            R.id.activity_live_detail_start_class_iv, R.id.catalogue_tv, R.id.comment_tv,
            R.id.introduce_tv, R.id.share_tv})
    public void onClick(View view) {
        // Dispatches the bound buttons.
        switch (view.getId()) {
            case R.id.activity_live_buy_detail_back:
                leaveRoom();
                finish();
                break;
            case R.id.activity_live_buy_detail_courseware_iv:
                startActivity(new Intent(mContext, CourseWareActivity.class)
                        .putExtra("id", liveInfoBean.getId()));
                break;
            case R.id.activity_live_buy_detail_lianmai:
                if (isLianMai) {
                    showDropDialog();
                } else {
                    ToastUtils.showShort("当前正在连麦...");
                }
                break;
            case R.id.activity_live_buy_detail_return:
                // Returns from landscape: the video area goes back to full width and 200 dp high,
                // and the screen is locked to portrait.
                activity_live_detail_fullscreen_iv.setVisibility(View.VISIBLE);
                activity_live_buy_detail_return.setVisibility(View.GONE);
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) video_rel.getLayoutParams();
                params.height = ArtUtils.dip2px(this, 200);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                video_rel.setLayoutParams(params);

                LiveBuyDetailTwoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.activity_live_detail_fullscreen_iv:
                // Closes the rooms the way leaveRoom does, so the full-screen screen can join them
                // itself. Its result comes back with request code 344 in onActivityResult.
                registerObservers(false);
                AVChatManager.getInstance().disableRtc();
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().leaveRoom2(roomId, null);
                if(activity_live_detail_doodle_view != null){
                    activity_live_detail_doodle_view.end();
                }
                RTSManager2.getInstance().leaveSession(roomId, null);
                startActivityForResult(new Intent(this, FullScreenActivity.class).putExtra("wy_room_id", roomId)
                        .putExtra("title", title)
                        .putExtra("room_id", liveInfoBean.getWy_room_id())
                        .putExtra("scale", liveInfoBean.getScale())
                        .putExtra("teacher_wy_uuid", teacher_wy_uuid), 344);
                break;
            case R.id.activity_live_detail_lianmai_tv:
                sendVoice();
                break;
            case R.id.activity_live_detail_start_class_iv:
                if (!TextUtils.isEmpty(roomId)) {
                    // buy_time plus expire_time is compared with the current time, so both must
                    // use the same unit. With buy 1000 and expire 500, 1500 < 1600 means the
                    // course has expired.
                    if (Long.parseLong(liveInfoBean.getBuy_time()) + liveInfoBean.getExpire_time() <
                            Long.parseLong(TimeUtil.getTime())) {
                        ToastUtils.showShort("课程已过期");
                        return;
                    }
                    if (teacherLeave) {
                        ToastUtils.showShort("老师暂时离开");
                        return;
                    }
                    initAVChat();
                    joinClass();
                } else {
                    ToastUtils.showShort("老师暂时离开");
                }
                break;
            case R.id.catalogue_tv:
                if (liveInfoBean != null) {
                    openCataloguePopupWindow(video_rel);
                }
                break;
            case R.id.introduce_tv:
                if (liveInfoBean != null) {
                    openIntroducePopupWindow(video_rel);
                }
                break;
            case R.id.comment_tv:
                // Comments and sharing need a login. Otherwise the login screen opens.
                if (LoginUserInfoUtils.isLogin()) {
                    openCommentPopupWindow(video_rel);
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
            default:
                break;
        }
    }


    /**
     * Event-bus hooks that show or hide the mic and courseware buttons.
     */
    @Subscriber(tag = "show")
    public void show(String str) {
        activity_live_buy_detail_lianmai.setVisibility(View.VISIBLE);
        activity_live_buy_detail_courseware_iv.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "gone")
    public void gone(String str) {
        activity_live_buy_detail_lianmai.setVisibility(View.GONE);
        activity_live_buy_detail_courseware_iv.setVisibility(View.GONE);
    }


    /**
     * Both branches show the same popup. Resize is the input mode set last, so the keyboard
     * resizes the sheet.
     */
    private void openCommentPopupWindow(View view) {

        if (commentPopupWindow != null && (!commentPopupWindow.isShowing())) {
            commentPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show((Activity) mContext, view);
        } else {
            commentPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show((Activity) mContext, view);
        }
    }

    /**
     * Asks for confirmation before the mic request is sent. Both buttons close the dialog.
     */
    private void showDropDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_microphone, null);
        builder.setView(view);
        builder.setCancelable(true);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_submit_microphone_cancel_btn);
        Button yesBtn = (Button) view.findViewById(R.id.dialog_submit_microphone_submit_btn);
        final AlertDialog dialog = builder.create();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVoice();
                dialog.cancel();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the player for recordings with the banner as its cover. Playback starts at the end
     * of this method.
     */
    private void initVideoPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, liveInfoBean.getBanner(), imageView);
        video_player.setThumbImageView(imageView);
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);
        // Checks isPlay and videoUrl before handing the click to the player's own start handling,
        // so it does not play without a purchase or a url.
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Automatic rotation stays off. Full-screen is entered only through the button below.
        orientationUtils = new OrientationUtils(this, video_player);
        //关闭旋转
        orientationUtils.setEnable(false);
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the title, like and share views just before window full-screen mode
                // starts.
                video_player.getTitleTextView().setVisibility(View.VISIBLE);
                video_player.getLike_iv().setVisibility(View.VISIBLE);
                video_player.getShare_iv().setVisibility(View.VISIBLE);
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                video_player.startWindowFullscreen(mContext, true, true);
            }
        });
        video_player.setIsTouchWiget(true);

        // The player's back button goes through the activity's back handling.
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

            // Playback errors only show a toast.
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
}
