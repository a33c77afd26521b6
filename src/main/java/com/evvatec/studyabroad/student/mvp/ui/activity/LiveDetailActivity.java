/*
 * Activity for a live course's detail page, which also connects the viewer to the course's live
 * video room and shared whiteboard. initData reads the course id and next_time from the Intent and
 * asks the presenter for course info. handleMessage receives the replies by what code, and setData
 * fills the views, takes the real room id and teacher account from the reply, starts the promo
 * video player and calls initAVChat. While connected, custom notifications from the teacher decide
 * which whiteboard page and background picture show, and whether the teacher's video and the local
 * microphone are on. Leaving through back or fullscreen tears down observers, RTC, the AV room and
 * the RTS session; returning from fullscreen with result 1925 rebuilds them with initAVChat
 * followed by joinClass.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.AuthorizationBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ClassroomPageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CoordinateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PictureAddBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentVoiceBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TitleValueEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WareRefreshBean;
import com.evvatec.studyabroad.student.mvp.presenter.LiveDetailPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.popupwindow.CataloguePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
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
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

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

import org.simple.eventbus.Subscriber;

/**
 * The activity registers itself as the AV state observer and the online status observer; among the
 * AV callbacks only onUserJoined acts, and the three frame filters return false.
 */
public class LiveDetailActivity extends BaseActivity<LiveDetailPresenter> implements IView, View.OnClickListener, DoodleView.FlipListener, AVChatStateObserverLite, OnlineStatusObserver {

    @BindView(R.id.activity_live_detail_gsy)
    StandardGSYVideoPlayer activity_live_detail_gsy;
    @BindView(R.id.activity_live_detail_pic_rl)
    RelativeLayout activity_live_detail_pic_rl;
    @BindView(R.id.activity_live_detail_open_time)
    TextView activity_live_detail_open_time;
    @BindView(R.id.activity_live_detail_money_tv)
    TextView activity_live_detail_money_tv;
    @BindView(R.id.activity_live_detail_title_tv)
    TextView activity_live_detail_title_tv;
    @BindView(R.id.activity_live_detail_pic_iv)
    ImageView activity_live_detail_pic_iv;
    @BindView(R.id.activity_live_detail_start_class_iv)
    ImageView activity_live_detail_start_class_iv;
    /**
     * Whiteboard container; initView sets its height to two thirds of the screen width, and
     * SubmitAuthorization swaps it with the teacher video.
     */
    @BindView(R.id.activity_live_detail_doodle_rl)
    RelativeLayout activity_live_detail_doodle_rl;
    /**
     * Background picture for the selected whiteboard page, loaded by choseDoodlePic from
     * pictureAddList.
     */
    @BindView(R.id.activity_live_detail_doodle_pic_iv)
    ImageView activity_live_detail_doodle_pic_iv;
    @BindView(R.id.activity_live_detail_doodle_view)
    DoodleView activity_live_detail_doodle_view;
    /**
     * Holds at most one MyPlane pointer view, replaced or cleared by Guidance.
     */
    @BindView(R.id.activity_live_detail_doodle_ponter_rl)
    RelativeLayout activity_live_detail_doodle_ponter_rl;
    @BindView(R.id.activity_live_detail_fullscreen_iv)
    ImageView activity_live_detail_fullscreen_iv;
    @BindView(R.id.activity_live_detail_bottom)
    LinearLayout activity_live_detail_bottom;
    @BindView(R.id.activity_live_detail_pay_num)
    TextView activity_live_detail_pay_num;
    /**
     * Container for the teacher's remote SurfaceView added in addIntoMasterPreviewLayout.
     */
    @BindView(R.id.activity_classroom_my_fl)
    FrameLayout activity_classroom_my_fl;
    @BindView(R.id.activity_live_detail_video_rl)
    RelativeLayout activity_live_detail_video_rl;
    @BindView(R.id.activity_live_detail_teacher_name)
    TextView activity_live_detail_teacher_name;
    @BindView(R.id.activity_live_detail_intro)
    TextView activity_live_detail_intro;
    @BindView(R.id.activity_live_detail_civ)
    CircleImageView activity_live_detail_civ;
    @BindView(R.id.activity_live_detail_webview)
    WebView activity_live_detail_webview;
    @BindView(R.id.activity_live_detail_intro_tv)
    TextView activity_live_detail_intro_tv;
    @BindView(R.id.activity_live_detail_intro_ll)
    LinearLayout activity_live_detail_intro_ll;
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;

    /**
     * Course id from the Intent; used for the info, collect and buy requests.
     */
    private String id;
    private boolean isCreate = false;
    /**
     * Initial room id, replaced by getWy_room_id in setData before initAVChat runs; every AV and
     * RTS call, and every observer registration, is keyed by this value.
     */
    private String roomId = "123";
    /**
     * Teacher's account. onUserJoined compares against it, and sendVoice uses it as the P2P
     * session id; it stays empty until setData runs.
     */
    private String teacher_wy_uuid = "";
    /**
     * Created lazily by onMasterJoin and reused on later joins; SubmitAuthorization changes the
     * views only when this exists.
     */
    AVChatSurfaceViewRenderer masterRender;
    private String title = "";
    private OrientationUtils orientationUtils;
    private LiveInfoBean liveInfoBean;
    /**
     * Collect toggle; its listener in initListener sends "1" or "0" to the presenter.
     */
    @BindView(R.id.activity_live_detail_cb)
    CheckBox activity_live_detail_cb;
    @BindView(R.id.activity_live_detail_lianmai_tv)
    TextView activity_live_detail_lianmai_tv;
    @BindView(R.id.catalogue_tv)
    TextView catalogue_tv;
    @BindView(R.id.to_buy_tv)
    TextView to_buy_tv;
    private int doodleId = 1;
    private int doodleNum = 0;
    /**
     * Line ids whose whiteboard channel has been added. Callers check indexOf before
     * addDoodleChannel so each id gets one channel; values are boxed ints parsed from the id
     * strings.
     */
    private List<Integer> doodleIdList = new ArrayList<>();
    private int lastDoodle = 0;
    /**
     * Every PictureAddBean that carried a non-empty image, appended in arrival order;
     * choseDoodlePic stops at the first match, so the earliest image recorded for an id wins.
     */
    private List<PictureAddBean> pictureAddList = new ArrayList<>();
    private Bitmap switchDoodleBitmap;
    private ViewTreeObserver vto;
    /**
     * Screen width in pixels, recorded by the pre-draw listener in initView.
     */
    private int doodleWidth;
    /**
     * Open time text from the Intent; setData falls back to the bean's next_time when it is empty.
     */
    private String next_time;
    private List<ClassroomPageBean> classroomPageList = new ArrayList<>();
    /**
     * Reused across clicks unless it is null or currently showing, in which case
     * openCataloguePopupWindow builds a new one.
     */
    private CataloguePopupWindow cataloguePopupWindow = null;
    private SharePopupWindow sharePopupWindow = null;
    /**
     * Share data from presenter reply what 2; beginShare refuses to share while it is null.
     */
    private ShearBean shearBean;
    private SharedPreferences doodlePref;
    private SharedPreferences.Editor doodleEditor;
    String ziXunTitle = "客服";

    /**
     * EventBus handler for the buySuccess tag: it asks for course info through the presenter's
     * second info call and then closes this page.
     */
    @Subscriber(tag = "buySuccess")
    public void buySuccess(String msg) {
        mPresenter.get_live_class_info2(Message.obtain(this, "msg"), id);
        finish();
    }

    /**
     * Order matters: the WebView is configured before the info request so settings and client are
     * in place when setData loads the intro HTML, and the presenter register call runs only for a
     * logged-in user.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        id = getIntent().getStringExtra("id");
        next_time = getIntent().getStringExtra("next_time");
        initWebView();

        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);

        initView();
        initListener();

        if (LoginUserInfoUtils.isLogin())
            mPresenter.register(Message.obtain(this, "msg"));

        activity_live_detail_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before course info has arrived are ignored; the teacher's user id is
                // handed to PrimaryClassActivity as teacherId.
                if (liveInfoBean == null) return;
                Intent intent = new Intent(LiveDetailActivity.this, PrimaryClassActivity.class);
                intent.putExtra("teacherId", liveInfoBean.getTeacher().getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Sizes the whiteboard container once, on the first pre-draw pass, to a 3:2 box matching the
     * screen width. The division runs before the multiplication, so a 1080 px screen gives 1080 /
     * 3 * 2 = 720, and 1081 px also gives 720.
     */
    private void initView() {
        vto = activity_live_detail_doodle_rl.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vto = activity_live_detail_doodle_rl.getViewTreeObserver(); // the one taken before attaching is dead by now
                // Removing the listener makes the sizing run only once; returning true lets the
                // current draw go ahead.
                if (vto.isAlive()) {
                    vto.removeOnPreDrawListener(this);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                doodleWidth = dm.widthPixels;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity_live_detail_doodle_rl.getLayoutParams();
                layoutParams.height = doodleWidth / 3 * 2;
                activity_live_detail_doodle_rl.setLayoutParams(layoutParams);
                return true;
            }
        });
    }

    /**
     * The start-class, fullscreen and link-mic views dispatch to onClick below.
     */
    private void initListener() {
        activity_live_detail_start_class_iv.setOnClickListener(this);
        activity_live_detail_fullscreen_iv.setOnClickListener(this);
        activity_live_detail_lianmai_tv.setOnClickListener(this);
        activity_live_detail_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Without a login the box is forced back to unchecked and the login screen opens;
                // a logged-in user's check state maps to "1" (collect) or "0" (uncollect).
                if (LoginUserInfoUtils.isLogin()) {
                    if (isChecked) {
                        collect_live_class("1");
                    } else {
                        collect_live_class("0");
                    }
                } else {
                    activity_live_detail_cb.setChecked(false);
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Sends the collect flag with the course id; the reply comes back through handleMessage.
     */
    private void collect_live_class(String is_collect) {
        mPresenter.collect_live_class(Message.obtain(this, "msg"), id, is_collect);
    }

    /**
     * JavaScript must be enabled for imgReset's javascript: URL to run. MyWebViewClient keeps link
     * navigation inside this view and resizes images after each page load.
     */
    private void initWebView() {
        activity_live_detail_webview.getSettings().setJavaScriptEnabled(true);
        activity_live_detail_webview.getSettings().setLoadWithOverviewMode(true);
        activity_live_detail_webview.getSettings().setDomStorageEnabled(true);
        activity_live_detail_webview.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onClick(View v) {
        // The start-class image only shows the not-purchased toast, whatever the purchase state.
        switch (v.getId()) {
            case R.id.activity_live_detail_start_class_iv:
                ToastUtils.showShort("你暂未购买此课程，请购买...");
                break;
            case R.id.activity_live_detail_fullscreen_iv:
                // Same teardown as leaveRoom, plus removing the message observer, but without
                // finish. The activity stays under FullScreenActivity, and onActivityResult checks
                // request code 344 to rejoin.
                registerObservers(false);
                registerObserversmsg(false);
                AVChatManager.getInstance().disableRtc();
                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().leaveRoom2(roomId, null);
                if (activity_live_detail_doodle_view != null)
                    activity_live_detail_doodle_view.end();
                RTSManager2.getInstance().leaveSession(roomId, null);
                startActivityForResult(new Intent(this, FullScreenActivity.class).putExtra("wy_room_id", roomId).putExtra("teacher_wy_uuid", teacher_wy_uuid).putExtra("title", title), 344);
                break;
            case R.id.activity_live_detail_lianmai_tv:
                showDropDialog();
                break;
        }
    }

    /**
     * Called only from onActivityResult, after initAVChat has set up the engine again; joins the
     * AV room first, then the whiteboard session.
     */
    private void joinClass() {
        joinAVChat();
        joinRTSSession();
    }

    /**
     * 连接直播间
     */
    private void initAVChat() {
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        RTSManager2.getInstance().leaveSession(roomId, null);
        registerObserversmsg(true);
        registerObservers(true);
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().muteLocalAudio(true);
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().muteLocalAudio(true);
        AVChatManager.getInstance().setSpeaker(true);
        AVChatCameraCapturer mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        AVChatManager.getInstance().startVideoPreview();
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
    }

    private void joinRTSSession() {
        // On success the observers are registered again, the whiteboard is set up with no folder
        // id, and the banner picture layout is hidden so the board shows.
        RTSManager2.getInstance().joinSession(roomId, false, new RTSCallback<RTSData>() {

            @Override
            public void onSuccess(RTSData rtsData) {
                Toast.makeText(mContext, "加入多人白板房间成功", Toast.LENGTH_SHORT).show();
                registerObservers(true);
                initDoodleView(null);
                activity_live_detail_pic_rl.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int i) {
                Toast.makeText(mContext, "加入多人白板房间失败, code:" + i, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
                Toast.makeText(mContext, "加入多人白板房间失败, code:" + throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void joinAVChat() {
        // On a successful join the activity registers again as AV state observer, so onUserJoined
        // can attach the teacher's video; failures are only logged.
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {

                Log.e("TAG", "加入room");
                AVChatManager.getInstance().observeAVChatState(LiveDetailActivity.this, true);
            }

            @Override
            public void onFailed(int i) {
                Log.e("onFailed", i + "");
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("onException", throwable.toString() + "");
            }
        });
    }

    /**
     * Drawing is disabled here, so this view only shows the remote strokes. MyPath is registered
     * for the Path action type before init so incoming path actions can be built, and the local
     * user's account is passed as this client's identity.
     */
    private void initDoodleView(String currentFlodId) {
        activity_live_detail_doodle_view.setEnableView(false);
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        activity_live_detail_doodle_view.init(roomId, currentFlodId, DoodleView.Mode.BOTH,
                0, ContextCompat.getColor(mContext, R.color.color_282c2f), mContext, this,
                LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        activity_live_detail_doodle_view.setPaintSize(1);
        activity_live_detail_doodle_view.setPaintType(ActionTypeEnum.Path.getValue());
        // The 50 ms delay lets layout finish so the container's height is real. The vertical paint
        // offset is screen height minus container height, for example 1920 - 720 = 1200. The
        // status bar height and horizontal margin are only logged.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int width = metrics.widthPixels;

                int marginTop = metrics.heightPixels - activity_live_detail_doodle_rl.getHeight();
                int marginLeft = (width - activity_live_detail_doodle_rl.getWidth()) / 2;

                Log.i("Doodle", "doodleView marginLeft " + marginLeft);
                activity_live_detail_doodle_view.setPaintOffset(0, marginTop);
            }
        }, 50);
    }

    /**
     * A value of 2 draws the pointer at the given touch point, replacing any earlier pointer; any
     * other value removes it.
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

    /**
     * The first event for a line id creates its whiteboard channel and records the id; every
     * event, new or repeated, then selects that channel and its picture.
     */
    @Subscriber(tag = "AddDoodle")
    public void AddDoodle(int currentLineId) {
        if (doodleIdList.indexOf(currentLineId) == -1) {
            activity_live_detail_doodle_view.addDoodleChannel("" + currentLineId);
            doodleIdList.add(currentLineId);
            choseDoodle("" + currentLineId);
        } else {
            choseDoodle("" + currentLineId);
        }
    }

    /**
     * Resumes the whiteboard view and the promo video together; onPause pauses only the video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activity_live_detail_doodle_view.onResume();
        activity_live_detail_gsy.onVideoResume();
    }

    /**
     * Covers only the incoming message observer: initAVChat registers it, and onDestroy and the
     * fullscreen path remove it.
     */
    private void registerObserversmsg(boolean register) {
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Only logs how many messages arrived; messages are not otherwise handled.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {

                    Log.e("aaasafsafsd", messages.size() + "");

                }
            };

    /**
     * Adds or removes, depending on register, the AV state, RTS channel state, RTS data and custom
     * notification observers for the current roomId. The TransactionCenter call takes no flag, so
     * it registers the online status observer in both directions.
     */
    private void registerObservers(boolean register) {
        AVChatManager.getInstance().observeAVChatState(this, register);
        RTSManager2.getInstance().observeChannelState(roomId, channelStateObserver, register);
        RTSManager2.getInstance().observeReceiveData(roomId, receiveDataObserver, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(roomId, this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

    }

    /**
     * Mirror of initAVChat's setup, ending with finish; the back key and the player's back button
     * both route here. The message observer is left for onDestroy to remove.
     */
    private void leaveRoom() {
        registerObservers(false);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        if (activity_live_detail_doodle_view != null)
            activity_live_detail_doodle_view.end();
        RTSManager2.getInstance().leaveSession(roomId, null);
        finish();
    }

    /**
     * Whiteboard channel callbacks; only the connect result and the data tunnel disconnect change
     * state.
     */
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        @Override
        public void onError(String s, RTSTunnelType rtsTunnelType, int i) {

        }

        @Override
        public void onConnectResult(String s, RTSTunnelType rtsTunnelType, long l, int code, String msg) {

            // A non-200 connect code leaves the session. On 200, the network change is reported to
            // TransactionCenter with false, and one transaction built by
            // makeSyncRequestTransaction is sent to the remote side with a null target.
            if (code != 200) {
                RTSManager2.getInstance().leaveSession(roomId, null);
            } else {
                List<Transaction> list = new ArrayList<>(1);
                TransactionCenter.getInstance().onNetWorkChange(roomId, false);
                Transaction myTransaction = new Transaction().makeSyncRequestTransaction();
                list.add(myTransaction);
                TransactionCenter.getInstance().sendToRemote(roomId, null, list);
            }
        }

        @Override
        public void onChannelEstablished(String s, RTSTunnelType rtsTunnelType) {

        }

        @Override
        public void onDisconnectServer(String s, RTSTunnelType rtsTunnelType) {
            // Losing the data tunnel leaves the session named by the callback's id; an audio
            // tunnel drop does nothing.
            if (rtsTunnelType == RTSTunnelType.DATA) {
                RTSManager2.getInstance().leaveSession(s, null);
            } else if (rtsTunnelType == RTSTunnelType.AUDIO) {

            }
        }

        @Override
        public void onUserJoin(String s, RTSTunnelType rtsTunnelType, String s1) {

        }

        @Override
        public void onUserLeave(String s, RTSTunnelType rtsTunnelType, String s1, int i) {

        }

        @Override
        public void onNetworkStatusChange(String s, RTSTunnelType rtsTunnelType, int i) {
            Log.i("GoToClassroomActivity", "network status:" + i);
        }
    };

    /**
     * Turns each received data packet into text and hands it, with the sender's account, to
     * TransactionCenter for the current room.
     */
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {
            Log.i("GoToClassroomActivity", "receive data");
            String data;
            try {
                // Only the first getLength bytes are decoded. UTF-8 is a charset every Java
                // platform must support, so the fallback text in the catch is not reached in
                // practice.
                data = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                data = "[parse bytes error]";
            }
            TransactionCenter.getInstance().onReceive(roomId, rtsTunData.getAccount(), data);
        }
    };

    @Override
    public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer(int i) {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onUserJoined(String s) {
        // Only the teacher's account gets a video render; other users joining are ignored. Before
        // setData the compared value is empty.
        if (s.equals(teacher_wy_uuid)) {
            onMasterJoin(teacher_wy_uuid);
        }
    }

    @Override
    public void onUserLeave(String s, int i) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    /**
     * The same renderer instance is bound to the teacher's account on every join, then placed into
     * the preview container.
     */
    private void onMasterJoin(String account) {
        if (masterRender == null)
            masterRender = new AVChatSurfaceViewRenderer(this);
        AVChatManager.getInstance().setupRemoteVideoRender(account, masterRender, false, 2);
        addIntoMasterPreviewLayout(masterRender);
    }

    private void addIntoMasterPreviewLayout(SurfaceView surfaceView) {
        // A view may have only one parent, so it is detached first; adding a view that still has a
        // parent throws IllegalStateException.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        if (activity_classroom_my_fl != null) {
            activity_classroom_my_fl.addView(surfaceView);
        }
        // Makes this surface draw above other surface views in the window, so the teacher video is
        // not hidden behind the video player.
        surfaceView.setZOrderMediaOverlay(true);
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
        return false;
    }

    /**
     * Sets every img element to full width and automatic height, so pictures in the intro HTML fit
     * the WebView width and keep their aspect ratio.
     */
    private void imgReset() {
        if (activity_live_detail_webview != null) {
            activity_live_detail_webview.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.width = '100%';       " +
                    "img.style.height = 'auto';   " +
                    "}" +
                    "})()");
        }

    }

    /**
     * Loading the URL in the same view and returning true keeps link navigation inside this
     * WebView; each finished page gets its images resized.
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

    @Override
    public LiveDetailPresenter obtainPresenter() {
        return new LiveDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Routes each custom notification by its text, and the first match wins. Containing
     * "dianjing", or equal to either of the two fixed strings, means ignore. Containing
     * "OpenVideo" means parse as AuthorizationBean and apply it. Containing "wareRefreshId" means
     * switch the whiteboard page. Anything else is parsed as a PictureAddBean and goes to
     * SwitchDoodle.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {

            String content = message.getContent();
            if (content.indexOf("dianjing") != -1 || content.equals("课程结束") || content.equals("课间休息")) {

            } else if (content.indexOf("OpenVideo") != -1) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<AuthorizationBean>() {
                }.getType();
                AuthorizationBean codeBean = gson.fromJson(content, type);
                SubmitAuthorization(codeBean);
            } else {
                if (content.indexOf("wareRefreshId") != -1) {

                    Log.d("content", content);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<WareRefreshBean>() {
                    }.getType();
                    WareRefreshBean shuaxinBean = gson.fromJson(content, type);
                    if (shuaxinBean != null) {

                        // Selects the page's channel and background picture by the id from the
                        // refresh message; no channel is created here, unlike SwitchDoodle and
                        // AddDoodle.
                        choseDoodle(shuaxinBean.getWareRefreshId());
                    }
                } else {
                    Log.d("content", content);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<PictureAddBean>() {
                    }.getType();
                    PictureAddBean pictureAddBean = gson.fromJson(content, type);
                    SwitchDoodle(pictureAddBean);
                }
            }
        }
    };

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Removes the message observer, releases every GSY video, and releases the orientation
     * listener only if initVideoPlayer created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserversmsg(false);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what codes from the presenter: 0 is course info, 1 is ignored, 2 is share data, and 3
        // opens the next screen for a course.
        switch (message.what) {
            case 0:
                liveInfoBean = (LiveInfoBean) message.obj;
                setData();
                break;
            case 1:
                break;
            case 2:
                shearBean = (ShearBean) message.obj;
                break;
            case 3:
                LiveInfoBean data = (LiveInfoBean) message.obj;
                if (data != null) {
                    // Live broadcast "1" opens XiaoYuAttendSaveActivity with getId passed as is;
                    // otherwise LiveBuyDetailActivity gets the id converted to a String, plus
                    // next_time.
                    if (TextUtils.equals("1", data.getLive_broadcast())) {
                        Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                        intent.putExtra("id", data.getId());
                        startActivity(intent);
                    } else
                        startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id", data.getId() + "").putExtra("next_time", next_time));
                }
                break;
        }
    }

    /**
     * Fills the page from liveInfoBean, then calls initAVChat. initAVChat runs after roomId is
     * taken from the bean, so the engine leaves and joins the real room, and it is called even
     * when the bean is null.
     */
    private void setData() {
        if (liveInfoBean != null) {
            // Resolved before the open-time text is built, so the bean's value is used when the
            // Intent carried none.
            if (TextUtils.isEmpty(next_time))
                next_time = liveInfoBean.getNext_time();

            chart();

            if ("1".equals(liveInfoBean.getIs_collect())) {
                activity_live_detail_cb.setChecked(true);
            } else {
                activity_live_detail_cb.setChecked(false);
            }
            if ("1".equals(liveInfoBean.getIs_buy())) {
                to_buy_tv.setVisibility(View.GONE);
            } else {
                to_buy_tv.setVisibility(View.VISIBLE);
            }

            activity_live_detail_bottom.setVisibility(View.VISIBLE);

            // Only the exact string "0.00" counts as free: the price shows as free, in green, and
            // the buy button text changes. Any other string is shown after a yen sign, in red.
            if ("0.00".equals(liveInfoBean.getMoney())) {
                activity_live_detail_money_tv.setText("免费");
                to_buy_tv.setText("免费加入");
                activity_live_detail_money_tv.setTextColor(Color.parseColor("#36C493"));
            } else {
                activity_live_detail_money_tv.setText("¥ " + liveInfoBean.getMoney());
                activity_live_detail_money_tv.setTextColor(Color.parseColor("#F12F52"));
            }
            GlideUtils.loadPic(this, liveInfoBean.getBanner(), activity_live_detail_pic_iv);
            activity_live_detail_title_tv.setText(liveInfoBean.getTitle());
            // Live status "2" uses the start time of the last catalogue entry. Status "1" starts
            // with next_time and then switches to the first entry whose status is "1", if any. Any
            // other status shows next_time alone, or the bare label when it is empty.
            if (TextUtils.equals("2", liveInfoBean.getLive_status())) {
                List<LiveInfoBean.CataloguesBean> catalogues = liveInfoBean.getCatalogues();
                activity_live_detail_open_time.setText("开播时间：" + TimeUtil.timeToStr2(Long.parseLong(catalogues.get(catalogues.size() - 1).getStart_time())));
            } else if (TextUtils.equals("1", liveInfoBean.getLive_status())) {
                if (TextUtils.isEmpty(next_time)) {
                    activity_live_detail_open_time.setText("开播时间：");
                } else {
                    activity_live_detail_open_time.setText("开播时间：" + next_time);
                }
                List<LiveInfoBean.CataloguesBean> catalogues = liveInfoBean.getCatalogues();
                for (int i = 0; i < catalogues.size(); i++) {
                    if ("1".equals(catalogues.get(i).getStatus())) {
                        activity_live_detail_open_time.setText("开播时间：" + TimeUtil.timeToStr2(Long.parseLong(catalogues.get(i).getStart_time())));
                        break;
                    }
                }
            } else {
                if (TextUtils.isEmpty(next_time)) {
                    activity_live_detail_open_time.setText("开播时间：");
                } else {
                    activity_live_detail_open_time.setText("开播时间：" + next_time);
                }

            }

            // Type "2" shows the course intro block; every other type hides it.
            if ("2".equals(liveInfoBean.getType())) {
                activity_live_detail_intro_ll.setVisibility(View.VISIBLE);
                activity_live_detail_intro_tv.setText(liveInfoBean.getCourse_intro());
            } else {
                activity_live_detail_intro_ll.setVisibility(View.GONE);
            }


            activity_live_detail_pay_num.setText(liveInfoBean.getLearn_num() + "");

            activity_live_detail_teacher_name.setText(liveInfoBean.getTeacher().getName());
            activity_live_detail_intro.setText(liveInfoBean.getTeacher().getIntro());
            GlideUtils.loadPic(mContext, liveInfoBean.getTeacher().getHead_pic(), activity_live_detail_civ);

            // The intro is raw HTML loaded with an empty base URL; imgReset runs once it finishes
            // loading.
            activity_live_detail_webview.loadDataWithBaseURL("", liveInfoBean.getIntro(), "text/html", "UTF-8", null);
            teacher_wy_uuid = liveInfoBean.getTeacher().getWy_uuid();
            title = liveInfoBean.getTitle();
            roomId = liveInfoBean.getWy_room_id();
            initVideoPlayer();
            // The player is configured first, then given the promo video URL with caching on and
            // the course title.
            activity_live_detail_gsy.setUp(liveInfoBean.getPublicity_video(), true, liveInfoBean.getTitle());
        }
        initAVChat();
    }

    /**
     * Builds the player's banner thumbnail and controls. Orientation tracking is created but
     * disabled, so fullscreen only happens through the fullscreen button. The player's back button
     * leaves the room and closes the page, like the back key.
     */
    private void initVideoPlayer() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, liveInfoBean.getBanner(), imageView);
        activity_live_detail_gsy.setThumbImageView(imageView);
        activity_live_detail_gsy.setRotateViewAuto(true);
        activity_live_detail_gsy.setLockLand(false);
        activity_live_detail_gsy.getBackButton().setVisibility(View.VISIBLE);
        activity_live_detail_gsy.getTitleTextView().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, activity_live_detail_gsy);
        orientationUtils.setEnable(false);
        activity_live_detail_gsy.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title stays hidden inline and is shown only before entering window
                // fullscreen.
                activity_live_detail_gsy.getTitleTextView().setVisibility(View.VISIBLE);
                activity_live_detail_gsy.startWindowFullscreen(mContext, true, true);
            }
        });
        activity_live_detail_gsy.setIsTouchWiget(true);
        activity_live_detail_gsy.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveRoom();
            }
        });

        activity_live_detail_gsy.startPlayLogic();

        activity_live_detail_gsy.setVideoAllCallBack(new VideoAllCallBack() {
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

            // The only callback that acts: a playback error shows a toast; all others are empty.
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
     * One series of five teacher scores, each divided by 10, for example "85" becomes 8.5. The
     * axes run in order 1, 5, 4, 3, 2 of the getAbility fields, drawn with 4 rings.
     */
    private void chart() {

        List<List<TitleValueEntity>> data = new ArrayList<>();
        List<TitleValueEntity> data1 = new ArrayList<>();
        data1.add(new TitleValueEntity("表现力", Float.parseFloat(liveInfoBean.getTeacher().getAbility_1()) / 10));
        data1.add(new TitleValueEntity("独到性", Float.parseFloat(liveInfoBean.getTeacher().getAbility_5()) / 10));
        data1.add(new TitleValueEntity("内容到位", Float.parseFloat(liveInfoBean.getTeacher().getAbility_4()) / 10));
        data1.add(new TitleValueEntity("逻辑性", Float.parseFloat(liveInfoBean.getTeacher().getAbility_3()) / 10));
        data1.add(new TitleValueEntity("吸引力 ", Float.parseFloat(liveInfoBean.getTeacher().getAbility_2()) / 10));

        data.add(data1);
        spiderwebchart.setData(data);
        spiderwebchart.setLatitudeNum(4);
        spiderwebchart.invalidate();
    }

    /**
     * Handles the bottom bar and header actions. Catalogue needs loaded info; share needs a login;
     * buy without a login opens login and also closes this page.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.activity_live_detail_zixun:
                CustomerServiceDialog.Companion.showDialog(this, true, null);
                break;
            case R.id.activity_live_detail_fullscreen_iv:
                finish();
                break;
            case R.id.catalogue_tv:
                if (liveInfoBean != null)
                    openCataloguePopupWindow(video_rel);
                break;
            case R.id.share_tv:
                if (LoginUserInfoUtils.isLogin())
                    openSharePopupWindow();
                else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.to_buy_tv:
                if (!LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                    return;
                }

                // end_time and start_time are passed as strings; start_time carries the course's
                // created time, not a catalogue start.
                if (liveInfoBean != null)
                    startActivity(new Intent(mContext, BuyCourseActivity.class).putExtra("id", id).putExtra("type", "live").putExtra("isTime", liveInfoBean.getType()).putExtra("expire_time", liveInfoBean.getExpire_time()).putExtra("title", liveInfoBean.getTitle()).putExtra("money", liveInfoBean.getMoney()).putExtra("url", liveInfoBean.getBanner()).putExtra("end_time", liveInfoBean.getEnd_time() + "").putExtra("start_time", liveInfoBean.getCreated_time() + "").putExtra("activityText","LiveDetailActivity"));
                break;
        }
    }

    /**
     * Only request 344 (fullscreen) with result 1925 rebuilds the AV engine and rejoins the room
     * and whiteboard. Any other result leaves this page without either connection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 344) {
            if (resultCode == 1925) {
                initAVChat();
                joinClass();
            }
        }
    }

    /**
     * A new window with the course catalogues is built when none exists or the current one is
     * showing; otherwise the existing window is shown again.
     */
    private void openCataloguePopupWindow(View v) {
        if (cataloguePopupWindow == null || cataloguePopupWindow.isShowing()) {
            List<Integer> data = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                data.add(i);
            }
            cataloguePopupWindow = new CataloguePopupWindow((Activity) mContext, liveInfoBean.getCatalogues());
            cataloguePopupWindow.show((Activity) mContext, v);
        } else {
            cataloguePopupWindow.show((Activity) mContext, v);
        }
    }

    /**
     * The launcher icon is written to a fixed path first because beginShare points the share image
     * at that same path. Each platform id maps to one share target, three ids do nothing, and any
     * other id dismisses the window.
     */
    private void openSharePopupWindow() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveMyBitmap("/sdcard/liuxue.png", bitmap);
        if (sharePopupWindow == null || sharePopupWindow.isShowing()) {
            List<Integer> data = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                data.add(i);
            }
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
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
                        case R.id.fb_ll:
                        case R.id.yt_ll:
                            break;
                        case R.id.line_ll:
                            beginShare(Line.NAME);
                            break;
                        default:
                            sharePopupWindow.dismiss();
                    }

                }
            });
            sharePopupWindow.show((Activity) mContext);
        } else {
            sharePopupWindow.show((Activity) mContext);
        }

    }

    /**
     * Writes only when the file does not exist yet, so an existing file at that path is kept as
     * is. A failed createNewFile is only logged and opening the stream is still tried; if opening
     * fails, nothing is written. PNG is lossless, so the quality value 100 has no effect on the
     * output.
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
     * Shows one toast for success, error or cancel of a share.
     */
    private class OneKeyShareCallback implements PlatformActionListener {

        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            ToastUtils.showShort("分享成功");
        }

        public void onError(Platform platform, int action, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        public void onCancel(Platform platform, int action) {

            ToastUtils.showShort("分享取消");

        }

    }


    /**
     * Needs shearBean and an installed client for the chosen platform; the same share URL is used
     * for both the title link and the content link, and the image comes from the path written by
     * openSharePopupWindow.
     */
    private void beginShare(String name) {
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        if (ShareSDK.getPlatform(name).isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (name != null) {
                oks.setPlatform(name);
            }

            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            oks.setTitleUrl(shearBean.getUrl() + "");
            oks.setText("快去注册使用吧!");

            oks.setImagePath("/sdcard/liuxue.png");//确保SDcard下面存在此张图片
            oks.setUrl(shearBean.getUrl() + "");
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }

    }

    /**
     * The image branch records the picture before selecting, so choseDoodlePic can find it. Both
     * branches parse the line id as a decimal int, for example "3" becomes 3, and add its channel
     * only if that number is not yet in doodleIdList. A bean with neither an image nor an id
     * changes nothing.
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
     * Switches the whiteboard channel and then the background picture with the same id string.
     */
    private void choseDoodle(String id) {
        if (activity_live_detail_doodle_view != null) {
            Log.d("切换图片1", "切换图片1");
            activity_live_detail_doodle_view.choseDoodleChannel(id);
            choseDoodlePic(id);
        }
    }

    /**
     * Walks pictureAddList in order: each non-matching entry before a match hides the picture, and
     * the first match shows it and loads its image, with a banner drawable on error. For ids
     * ["1","2"] and id "2", the first pass hides and the second shows picture 2. With no match the
     * picture ends hidden; an empty list leaves visibility unchanged.
     */
    @Subscriber(tag = "ChoseDoodlePic")
    private void choseDoodlePic(String id) {
        for (int i = 0; i < pictureAddList.size(); i++) {
            if (pictureAddList.get(i).getCurrentLineId().equals(id)) {
                Log.d("切换图片1", "切换图片1");
                activity_live_detail_doodle_pic_iv.setVisibility(View.VISIBLE);
                Glide.with(this).load(pictureAddList.get(i).getInsetImage()).apply(new RequestOptions()
                        .error(R.mipmap.img_banner_00)).into(activity_live_detail_doodle_pic_iv);
                break;
            } else {
                Log.d("切换图片2", "切换图片2");
                activity_live_detail_doodle_pic_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through leaveRoom, which finishes the activity itself after tearing
        // down the connections.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leaveRoom();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only whether the OpenVideo and OpenVoice lists are non-empty is checked, not what they
     * contain. A non-empty video list shows the teacher video in place of the whiteboard;
     * otherwise the whiteboard returns and is resumed. View changes need masterRender, which
     * exists only once the teacher has joined, but the microphone mute state is applied either
     * way.
     */
    @Subscriber(tag = "SubmitAuthorization")
    public void SubmitAuthorization(AuthorizationBean authorizationBean) {
        if (authorizationBean.getOpenVideo() != null && authorizationBean.getOpenVideo().size() != 0) {
            if (masterRender != null) {
                masterRender.setVisibility(View.VISIBLE);
                if (activity_live_detail_video_rl != null) {
                    activity_live_detail_video_rl.setVisibility(View.VISIBLE);
                    activity_classroom_my_fl.setVisibility(View.VISIBLE);
                    activity_live_detail_doodle_rl.setVisibility(View.GONE);
                    activity_live_detail_doodle_view.setVisibility(View.GONE);
                }
            }
        } else {

            if (masterRender != null) {
                masterRender.setVisibility(View.GONE);
                if (activity_live_detail_video_rl != null) {
                    activity_live_detail_video_rl.setVisibility(View.GONE);
                    activity_classroom_my_fl.setVisibility(View.GONE);
                    activity_live_detail_doodle_rl.setVisibility(View.VISIBLE);
                    activity_live_detail_doodle_view.setVisibility(View.VISIBLE);
                    activity_live_detail_doodle_view.onResume();
                }

            }
        }
        if (authorizationBean.getOpenVoice() != null && authorizationBean.getOpenVoice().size() != 0) {
            AVChatManager.getInstance().muteLocalAudio(false);
        } else {
            AVChatManager.getInstance().muteLocalAudio(true);
        }
    }

    /**
     * Sends a link-mic request to the teacher as a P2P custom notification with the student's
     * avatar, nickname and account, serialized with fastjson. The confirmation toast appears right
     * after sending, not when the teacher answers.
     */
    private void sendVoice() {
        StudentVoiceBean bean = new StudentVoiceBean();
        bean.setAvatar(LoginUserInfoUtils.getLoginUserInfoBean().getAvatar());
        bean.setName(LoginUserInfoUtils.getLoginUserInfoBean().getNickname());
        bean.setWy_uuid(LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        bean.setContent("申请连麦");

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(teacher_wy_uuid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JSON.toJSON(bean).toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        ArtUtils.makeText(this, "已提交申请，等待老师同意。");
    }

    /**
     * Confirm sends the request and then closes the dialog; cancel only closes it, and tapping
     * outside also dismisses it.
     */
    private void showDropDialog() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_microphone, null);
        builder.setView(view);
        builder.setCancelable(true);
        Button tv_cancel = view.findViewById(R.id.dialog_submit_microphone_cancel_btn);
        Button tv_confirm = view.findViewById(R.id.dialog_submit_microphone_submit_btn);
        final AlertDialog dialog = builder.create();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVoice();
                dialog.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activity_live_detail_gsy.onVideoPause();
    }

    /**
     * Supplies the layout id to the base activity; the private no-argument initView is a separate
     * method that sizes the whiteboard.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_live_detail;
    }

    @Override
    public void onFlipPage(Transaction transaction) {

    }

    /**
     * Network state changes from TransactionCenter are not acted on here, and the method returns
     * false.
     */
    @Override
    public boolean onNetWorkChange(boolean isOffline) {
        return false;
    }
}
