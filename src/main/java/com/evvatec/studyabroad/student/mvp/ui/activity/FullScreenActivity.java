/*
 * Runs a full-screen live class view for a student: it joins an audio/video room through the NIM
 * SDK and then, only after that join succeeds, a multi-party whiteboard session under the same
 * room id. Once the whiteboard session is joined, the doodle view is set up. The teacher's remote
 * video is drawn into a frame layout. Custom notifications and event-bus events switch between a
 * video layout and a whiteboard layout, select doodle channels and attach courseware pictures;
 * doodleIdList and pictureAddList hold that shared state. The back button or back key, the teacher
 * leaving the whiteboard, or a whiteboard server disconnect each unregister the observers, stop
 * RTC, leave the room and finish, with result codes 1925, 1926 or none.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AuthorizationBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ClassroomPageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CoordinateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PictureAddBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WareRefreshBean;
import com.evvatec.studyabroad.student.mvp.presenter.FullScreenPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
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
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

public class FullScreenActivity extends BaseActivity<FullScreenPresenter> implements IView, View.OnClickListener, DoodleView.FlipListener, AVChatStateObserverLite,
        OnlineStatusObserver {

    @BindView(R.id.activity_full_screen_back_iv)
    RelativeLayout activity_full_screen_back_iv;
    @BindView(R.id.activity_full_screen_rl)
    RelativeLayout activity_full_screen_rl;
    @BindView(R.id.activity_full_screen_doodle_view)
    DoodleView activity_full_screen_doodle_view;
    @BindView(R.id.activity_full_screen_title_tv)
    TextView activity_full_screen_title_tv;
    @BindView(R.id.activity_full_screen_lianmai_tv)
    TextView activity_full_screen_lianmai_tv;
    @BindView(R.id.activity_full_screen_video_rl)
    RelativeLayout activity_full_screen_video_rl;//选择是展示课件还是展示视频的rl
    @BindView(R.id.activity_full_screen_video_fl)
    FrameLayout activity_full_screen_video_fl;//视频的FrameLayout
    @BindView(R.id.activity_full_screen_pic_iv)
    ImageView activity_full_screen_pic_iv;
    @BindView(R.id.activity_live_buy_detail_lianmai)
    ImageView activity_live_buy_detail_lianmai;
    @BindView(R.id.signal_img)
    ImageView signal_img;//信号
    @BindView(R.id.activity_full_screen_pointer_rl)
    RelativeLayout activity_full_screen_pointer_rl;//指引


    private boolean isCreate = false;
    //对方的视频画布，可以显示对方的图像
    AVChatSurfaceViewRenderer masterRender;
    /**
     * Single id used for the audio/video room, the whiteboard session, the channel observers and
     * the TransactionCenter calls, so all of them must agree on this one value.
     */
    private String roomId;
    /**
     * Account of the teacher. It is compared with joining accounts in onUserJoined and with
     * leaving accounts in the whiteboard onUserLeave to decide whether the event concerns the
     * teacher.
     */
    private String teacher_wy_uuid = "";
    private String title = "";
    private int doodleId = 1;
    private int doodleNum = 0;
    /**
     * Doodle channel ids already passed to addDoodleChannel. Checking indexOf against it makes
     * each id get added once; later requests for that id only select it.
     */
    private List<Integer> doodleIdList = new ArrayList<>();
    private int lastDoodle = 0;

    private  String chat_rommId;
    private ViewTreeObserver vto;
    private int doodleWidth;
    private SharedPreferences doodlePref;
    private SharedPreferences.Editor doodleEditor;
    private boolean isLianMai = false;
    private boolean isKaiQi = true;
    //收到的所有图片
    private List<PictureAddBean> pictureAddList = new ArrayList<>();
    private List<ClassroomPageBean> classroomPageList = new ArrayList<>();;
    private String catalogue_id = "";
    private String scale;
    private Bitmap switchDoodleBitmap;
    /**
     * Last authorization received through a custom notification. onMasterJoin replays it so that a
     * switch arriving before the teacher's renderer exists still takes effect.
     */
    private AuthorizationBean authorizationBean;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All extras are read before any SDK call, because initAVChat uses roomId and scale right
        // away.
        roomId = getIntent().getStringExtra("wy_room_id");
        catalogue_id = getIntent().getStringExtra("catalogue_id");
        teacher_wy_uuid = getIntent().getStringExtra("teacher_wy_uuid");
        title = getIntent().getStringExtra("title");
        chat_rommId = getIntent().getStringExtra("room_id");
        scale = getIntent().getStringExtra("scale");
        // The extra is negated: the caller's isLianMai is true while its mic is closed. isLianMai
        // is false when the extra is absent. While it is true, the mic is unmuted as soon as the
        // whiteboard session is joined.
        isLianMai = !getIntent().getBooleanExtra("isLianMai",true);
        // When isKaiQi is true (also the default when the extra is missing), initAVChat starts the
        // local video preview.
        isKaiQi = getIntent().getBooleanExtra("isKaiQi",true);
        // The observer belongs to the board container. It is used once, to size the container
        // before its first draw.
        vto = activity_full_screen_rl.getViewTreeObserver();
        if (isLianMai){
            activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_02);
        }else {
            activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_01);
        }
        // Sizes the board container to the full screen width with a 3:2 width-to-height ratio.
        // Integer division comes first: width 1080 gives 1080/3*2 = 720, and width 1081 also gives
        // 720.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the sizing runs only once. The
                // isAlive check is needed because calling remove on a dead observer throws.
                if ( vto.isAlive() ) {
                    vto.removeOnPreDrawListener( this );
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                doodleWidth = dm.widthPixels;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity_full_screen_rl.getLayoutParams();
                layoutParams.width = doodleWidth;
                layoutParams.height = doodleWidth / 3 * 2;
                activity_full_screen_rl.setLayoutParams(layoutParams);
                // Returning true lets the pending draw go ahead with the old size. The new layout
                // params then cause another layout pass.
                return true;
            }
        });

        activity_full_screen_title_tv.setText(title);
        // Click listeners are attached before the SDK joins start, so back and mic controls
        // respond while the join is still in progress.
        initListener();
        initAVChat();
    }


    private void initListener() {
        activity_full_screen_back_iv.setOnClickListener(this);
        activity_full_screen_lianmai_tv.setOnClickListener(this);
        activity_live_buy_detail_lianmai.setOnClickListener(this);

    }

    /**
     * 易云信的初始化
     */
    private void initAVChat() {
        // 离开音视频房间
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        // 离开白板会话
        RTSManager2.getInstance().leaveSession(roomId, null);
        // 注册消息接收广播。
        registerObserversmsg(true);
        // 注册AVChat状态改变和用户进出退出的广播(音视频通道)。
        // 注册互动白板的广播(数据通道)。
        registerObservers(true);

        //每次初始化前都需要调用enableRtc。
        AVChatManager.getInstance().enableRtc();
        // The three audio effects are set to platform built-in priority on one parameter object.
        // They are applied together by the setParameters call below.
        AVChatParameters parameters = new AVChatParameters();
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL, "audio_effect_mode_platform_builtin_priority");
        parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
        // Precondition: the scale extra must be present, because equals is called on it. Only the
        // value "0" unmutes the local camera; any other string keeps it muted.
        if (scale.equals("0")){
            //开启本地摄像头
            AVChatManager.getInstance().muteLocalVideo(false);
        }else {
            //关闭本地摄像头
            AVChatManager.getInstance().muteLocalVideo(true);
        }
        AVChatManager.getInstance().setParameters(parameters);
        //开启视频模块
        AVChatManager.getInstance().enableVideo();
        //开启扬声器
        AVChatManager.getInstance().setSpeaker(true);
        //创建一个视频采集器
        AVChatCameraCapturer avChatCameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
        //将采集器和视频通路关联
        AVChatManager.getInstance().setupVideoCapturer(avChatCameraCapturer);
        //设置视频画质模式（流畅或高清）
        AVChatManager.getInstance().setVideoQualityStrategy(1);
        //开启视频预览
        if (isKaiQi){
            AVChatManager.getInstance().startVideoPreview();
        }
        // The multi-mode user role is set before joinAVChat, so it is already in place when the
        // room is joined.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        //加入音视频房间，成功后加入白板频道
        joinAVChat();
    }

    /**
     * 易云信 加入一个白板频道
     */
    private void joinRTSSession() {
        // Joined with the same roomId as the audio/video room. This runs only from the joinRoom2
        // success callback, so a failed room join never reaches the whiteboard.
        RTSManager2.getInstance().joinSession(roomId, false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData data) {
                // A null channel id starts the doodle view on its default channel. Named channels
                // come later through AddDoodle and SwitchDoodle.
                initDoodleView(null);
                // When the caller started with the mic open, the mic is unmuted here, once the
                // whiteboard is also joined.
                if (isLianMai){
                    sendVoice();
                }
            }

            @Override
            public void onFailed(int i) {
                // Both failure paths only show a toast. The doodle view is never initialised, but
                // the activity stays open.
                Toast.makeText(mContext, "加入多人白板房间失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {
                Toast.makeText(mContext, "加入多人白板房间失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 易云信 加入音视频房间
     */
    private void joinAVChat() {
        //加入一个音视频通道
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                Log.e("TAG", "加入room");
                //注册音视频监听
                AVChatManager.getInstance().observeAVChatState(FullScreenActivity.this, true);
                // Speaker reporting is turned on only after the join succeeds. Its callback,
                // onReportSpeaker, does nothing.
                AVChatParameters parameters = new AVChatParameters();
                parameters.setBoolean(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
                AVChatManager.getInstance().setParameters(parameters);

                //加入多人白板
                joinRTSSession();
            }

            @Override
            public void onFailed(int i) {
                // A failed or throwing room join is only logged. No whiteboard join or retry
                // follows.
                Log.e("onFailed", i + "");

            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("onException", throwable.toString());

            }
        });
    }

    private void initDoodleView(String channelId) {
        //设置白板 不可画
        activity_full_screen_doodle_view.setEnableView(false);
        //设置画笔类型
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        // The Path action type is registered before init so the view can build incoming path
        // strokes. The current user's account from LoginUserInfoUtils is passed as the local
        // identity.
        activity_full_screen_doodle_view.init(roomId, channelId, DoodleView.Mode.BOTH, 0, ContextCompat.getColor(mContext, R.color.color_282c2f), mContext, this, LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());

        //设置画笔粗细
        activity_full_screen_doodle_view.setPaintSize(1);
        //设置画笔形状
        activity_full_screen_doodle_view.setPaintType(ActionTypeEnum.Path.getValue());
        // The offset code runs on the main looper 50 ms after this call and reads the container
        // and window sizes at that moment, not now.
        Handler handler = new Handler(getMainLooper());

        Runnable mRunnable = new Runnable() {

            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int windowsWidth = dm.widthPixels;
                int windowsHeight = dm.heightPixels;

                int whiteBoardH = activity_full_screen_rl.getHeight();
                int whiteBoardW = activity_full_screen_rl.getWidth();

                // offsetX is only logged. The offset actually applied is vertical: with a
                // 1920-pixel window and a 720-pixel board, offsetY is 1920 - 720 = 1200.
                int offsetX = (windowsWidth - whiteBoardW) / 2;
                int offsetY = windowsHeight - whiteBoardH;

                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);
                Log.i("Doodle", "doodleView marginLeft " + offsetX + " :  marginTop: " + offsetY);
                // The paint offset is the window height minus the board height. It depends on the
                // board having been resized by the pre-draw listener before this runs.
                activity_full_screen_doodle_view.setPaintOffset(0, offsetY);

            }
        };

        // 50毫秒后执行上面的这个runnable
        handler.postDelayed(mRunnable, 50);
    }

    /**
     * 添加涂鸦
     *
     * @param channelId
     */
    @Subscriber(tag = "AddDoodle")
    public void AddDoodle(int channelId) {
        // The channel id is stored as an Integer but passed to the view as its decimal string.
        // Either way the channel ends up selected, and the selection also shows or hides its
        // picture.
        if (doodleIdList.indexOf(channelId)==-1){
            activity_full_screen_doodle_view.addDoodleChannel("" + channelId);
            doodleIdList.add(channelId);
            choseDoodle(""+channelId);
        }else {
            choseDoodle(""+channelId);
        }
    }

    /**
     * 老师 - 指引
     *
     * @param coordinateBean
     */
    @Subscriber(tag = "Guidance")
    public void Guidance(CoordinateBean coordinateBean) {
        // Value 2 draws a single pointer at the teacher's touch coordinates. Any other value
        // clears the pointer layer.
        if (coordinateBean.getValue() == 2) {
            MyPlane myPlane = new MyPlane(this);
            myPlane.currentX = coordinateBean.getTouchX();
            myPlane.currentY = coordinateBean.getTouchY();
            myPlane.invalidate();

            // Removing all children before adding keeps at most one pointer view on screen.
            activity_full_screen_pointer_rl.removeAllViews();
            activity_full_screen_pointer_rl.addView(myPlane);
        } else {
            activity_full_screen_pointer_rl.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The doodle view is resumed with the activity. SubmitAuthorization calls the same method
        // again when the board becomes visible.
        activity_full_screen_doodle_view.onResume();
    }

    /**
     * Only logs how many messages arrived. It is registered in initAVChat and unregistered in
     * onDestroy.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    //List<IMMessage> messages 收到的消息，可能有多条
                    Log.e("aaasafsafsd", messages.size() + "");
            }
        };

    /**
     * 易云信 注册消息接收的监听
     */
    private void registerObserversmsg(boolean register) {
        // The same observer instance must be passed for both register and unregister. That is why
        // it is kept in a field.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver,
                register);

    }

    /**
     * 易云信 注册音视频、白板监听，用户处理通道相关的状态和数据功能。
     */
    private void registerObservers(boolean register) {
        // 音视频建立通道相关状态的回调
        AVChatManager.getInstance().observeAVChatState(this, register);
        // 多人白板通道相关状态的回调
        RTSManager2.getInstance().observeChannelState(roomId, channelStateObserver, register);
        // 白板数据接收
        RTSManager2.getInstance().observeReceiveData(roomId, receiveDataObserver, register);
        // 用户在线状态
        TransactionCenter.getInstance().registerOnlineStatusObserver(roomId, this);
        // The command observer receives the teacher's custom notifications: video or audio mode,
        // courseware switches and picture pushes.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }


    // 多人白板功能
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {
        // Code 200 counts as success. Any other code leaves the whiteboard session without a
        // retry.
        @Override
        public void onConnectResult(String sessionId, RTSTunnelType tunnelType, long channelId, int code, String fileInfo) {
            // 白板通道连接失败
            if (code != 200) {
                // 关闭白板通道
                RTSManager2.getInstance().leaveSession(roomId, null);
            } else {
                // On success, TransactionCenter is told the network is back for this room, then a
                // one-element list with a sync-request transaction is sent to the remote side. The
                // null second argument goes to TransactionCenter unchanged.
                List<Transaction> transactionList = new ArrayList<>(1);
                TransactionCenter.getInstance().onNetWorkChange(roomId, false);
                Transaction transaction = new Transaction().makeSyncRequestTransaction();
                transactionList.add(transaction);
                TransactionCenter.getInstance().sendToRemote(roomId, null, transactionList);
            }
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType tunnelType, String account) {

        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType tunnelType, String account, int event) {
            // Only the teacher's departure matters here. Other users leaving the whiteboard are
            // ignored.
            if (TextUtils.equals(teacher_wy_uuid, account)) {
                ToastUtils.showShort("老师暂时离开");
                //记录老师离开
                mPresenter.add_live_class_record(Message.obtain(FullScreenActivity.this), catalogue_id, "5");
                // 关闭所有的状态监听
                registerObservers(false);
                // RTC is disabled after the observers are unregistered, and before the room is
                // left. The same sequence appears in leaveRoom and onDisconnectServer.
                AVChatManager.getInstance().disableRtc();
                AVChatManager.getInstance().stopVideoPreview();
                // 离开房间
                AVChatManager.getInstance().leaveRoom2(roomId, null);
                //结束并注销
                if (activity_full_screen_doodle_view != null) {
                    activity_full_screen_doodle_view.end();
                }
                RTSManager2.getInstance().leaveSession(roomId, null);
                // Result 1926 marks an exit caused by the teacher leaving. leaveRoom sets 1925 for
                // an exit the user chose.
                setResult(1926);
                finish();
            }
        }

        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType tunnelType) {
            // The session is left only for the data tunnel. In every case the rest of the teardown
            // runs and the activity finishes without setting a result code.
            if (tunnelType == RTSTunnelType.DATA) {
                RTSManager2.getInstance().leaveSession(sessionId, null);
            }

            // 关闭所有的状态监听
            registerObservers(false);
            AVChatManager.getInstance().disableRtc();
            AVChatManager.getInstance().stopVideoPreview();
            // 离开房间
            AVChatManager.getInstance().leaveRoom2(roomId, null);
            //结束并注销
            if (activity_full_screen_doodle_view != null) {
                activity_full_screen_doodle_view.end();
            }
            FullScreenActivity.this.finish();
        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType tunnelType, int status) {
            Log.i("GoToClassroomActivity", "network status:" + status);
        }

        @Override
        public void onError(String sessionId, RTSTunnelType tunnelType, int error) {

        }

        @Override
        public void onChannelEstablished(String sessionId, RTSTunnelType tunnelType) {

        }
    };


    // 白板接收数据
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {
            // 反馈数据
            Log.i("GoToClassroomActivity", "receive data");
            String receivedData;
            try {
                // Only the first getLength bytes of the buffer are decoded, as UTF-8. If decoding
                // throws, the placeholder text is forwarded instead, so onReceive is called either
                // way.
                receivedData = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                receivedData = "[parse bytes error]";
            }

            // TransactionCenter parses the text and applies the strokes, keyed by roomId and the
            // sending account.
            TransactionCenter.getInstance().onReceive(roomId, rtsTunData.getAccount(), receivedData);
        }
    };

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(final CustomNotification message) {
            String content = message.getContent();
            // The checks run in order and the first substring match wins. A notification
            // containing "dianjing", or equal to either class-state phrase, is ignored before any
            // JSON parsing happens.
            if (content.indexOf("dianjing") != -1 || content.equals("课程结束") || content.equals("课间休息")) {//课程结束或者课间休息
            } else if (content.indexOf("OpenVideo") != -1) {//开启视频
                // The parsed bean is stored in the field before it is applied, so onMasterJoin can
                // apply it again if the teacher's video arrives later.
                authorizationBean = new Gson().fromJson(content, new TypeToken<AuthorizationBean>() {
                }.getType());
                //发布开启视频通知
                SubmitAuthorization(authorizationBean);
            } else if (content.indexOf("wareRefreshId") != -1) {//切换课件
                Log.d("content", content);
                // The ware refresh id is passed as-is to choseDoodle. Unlike SwitchDoodle, this
                // path does not add the channel first.
                WareRefreshBean wareRefreshBean = new Gson().fromJson(content, new TypeToken<WareRefreshBean>() {
                }.getType());
                if (wareRefreshBean != null) {
                    choseDoodle(wareRefreshBean.getWareRefreshId());
                }
            } else if (content.indexOf("onjoinUrl") != -1) {//加入历史课件
                Log.d("content", content);
                // The history payload goes to the HistoryPicBean overload, which turns it into a
                // PictureAddBean before selecting the channel.
                HistoryPicBean historyPicBean = new Gson().fromJson(content, new TypeToken<HistoryPicBean>() {
                }.getType());
                if (historyPicBean != null) {
                    SwitchDoodle(historyPicBean);
                }
            } else {
                Log.d("content", content);
                // Any content not matched above is parsed as PictureAddBean JSON, and content that
                // is not JSON or is empty is skipped.
                PictureAddBean pictureAddBean = null;
                try {
                    pictureAddBean = new Gson().fromJson(content, new TypeToken<PictureAddBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                //发布切换课件请求
                if (pictureAddBean != null) {
                    // A payload that parses but has neither an image nor a line id changes nothing
                    // inside SwitchDoodle.
                    SwitchDoodle(pictureAddBean);
                }
            }
        }
    };

    /**
     * Exit the user chose, reached from the back button and from the back key. It performs the
     * same teardown sequence as the teacher-left path.
     */
    private void leaveRoom() {
        // 关闭所有的状态监听
        registerObservers(false);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().stopVideoPreview();
        // 离开房间

        AVChatManager.getInstance().leaveRoom2(roomId, null);
        //结束并注销
        if (activity_full_screen_doodle_view != null) {
            activity_full_screen_doodle_view.end();
        }
        RTSManager2.getInstance().leaveSession(roomId, null);
        // Result code 1925 tells the caller the user left on purpose.
        setResult(1925);
        finish();
    }

    //当对方视频的回调监听
    private void onMasterJoin(String account) {
        //如果没有对象
        if (masterRender == null) {
            //创建对象
            masterRender = new AVChatSurfaceViewRenderer(this);
        }
        //设置视频数据画布的回调
        AVChatManager.getInstance().setupRemoteVideoRender(account, masterRender, false, 2);
        //添加进布局中
        addIntoMasterPreviewLayout(masterRender);
        if (authorizationBean != null) {//判断老师声音 展示画板
            SubmitAuthorization(authorizationBean);
        }
    }

    /**
     * 添加 进 老师视图的布局中
     *
     * @param surfaceView
     */
    private void addIntoMasterPreviewLayout(SurfaceView surfaceView) {
        // A view can have only one parent. The reused renderer is detached from its old parent
        // before it is added again, which avoids the exception addView throws otherwise.
        if (surfaceView.getParent() != null) {
            //从原父布局中移除
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        if (activity_full_screen_video_fl != null) {
            activity_full_screen_video_fl.addView(surfaceView);
        }
        // Marks the surface as a media overlay so it is layered above other surface views in the
        // window, such as a local preview.
        surfaceView.setZOrderMediaOverlay(true);
    }

    @Override
    public FullScreenPresenter obtainPresenter() {
        return new FullScreenPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_full_screen;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back button uses the full leaveRoom teardown, not a plain finish.
        if (i == R.id.activity_full_screen_back_iv) {
            leaveRoom();

        } else if (i == R.id.activity_full_screen_lianmai_tv) {
            // The lianmai text view unmutes directly, with no confirmation dialog. The image
            // toggle below goes through showDropDialog.
            sendVoice();

        }else if (i == R.id.activity_live_buy_detail_lianmai) {//连麦
            // The image toggle mutes at once when the mic is on, but asks for confirmation before
            // turning it on.
            if (isLianMai) {
                isLianMai = false;
                activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_01);
                AVChatManager.getInstance().muteLocalAudio(true);
            } else {
                showDropDialog();
            }

        }
    }

    /**
     * 对方加入房间的回调
     *
     * @param account
     */
    @Override
    public void onUserJoined(String account) {
        //判断加入房间的是不是老师
        if (account.equals(teacher_wy_uuid)) {
            //是老师 绘制老师的视图
            onMasterJoin(teacher_wy_uuid);
        }
    }


    /**
     * 用户离开音视频房间的回调
     *
     * @param account
     * @param i
     */
    @Override
    public void onUserLeave(String account, int i) {

    }

    /**
     * 画面分辨率变化
     */
    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {
    }

    /**
     * 视频帧率
     *
     * @param s
     * @param i
     */
    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {
    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    /**
     * 判断网络信号
     *
     * @param s
     * @param i
     * @param avChatNetworkStats
     */
    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {
        if (signal_img != null) {
            // Quality levels: 0 or 1 show the good icon, 2 shows the medium icon, and 3 or higher
            // shows the poor icon. For example, 2 falls into the middle branch.
            if (i <= 1) {
                signal_img.setImageResource(R.drawable.hao_xinhao);
            } else if (i > 1 && i <= 2) {
                signal_img.setImageResource(R.drawable.yiban_xinhao);
            } else if (i > 2) {
                signal_img.setImageResource(R.drawable.cha_xinhao);
            }
        }
    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer(int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public boolean onNetWorkChange(boolean isOffline) {
        return false;
    }


    /**
     * 切换课件
     *
     * @param pictureAddBean
     */
    @Subscriber(tag = "SwitchDoodle")
    public void SwitchDoodle(PictureAddBean pictureAddBean) {
        // Precondition: currentLineId must parse as an int on both branches, because it is passed
        // to Integer.parseInt.
        if (activity_full_screen_doodle_view != null) {
            // A picture push is appended to pictureAddList every time, even for a channel already
            // listed. choseDoodlePic uses the earliest matching entry.
            if (pictureAddBean.getInsetImage() != null && !pictureAddBean.getInsetImage().equals("")) {//有图片
                pictureAddList.add(pictureAddBean);
                Log.d("收到图片成功", pictureAddBean.getInsetImage());
                // The channel is added to the view only on first sight. Either way it is selected,
                // which also shows its picture if one is stored.
                if (doodleIdList.indexOf(Integer.parseInt(pictureAddBean.getCurrentLineId())) == -1) {
                    activity_full_screen_doodle_view.addDoodleChannel("" + pictureAddBean.getCurrentLineId());
                    doodleIdList.add(Integer.parseInt(pictureAddBean.getCurrentLineId()));
                }
                choseDoodle("" + pictureAddBean.getCurrentLineId());

            } else {//没图片
                // Without an image, an empty or null line id causes nothing to happen. Otherwise
                // the channel is added if new and then selected.
                if (pictureAddBean.getCurrentLineId() != null && !pictureAddBean.getCurrentLineId().equals("")) {
                    if (doodleIdList.indexOf(Integer.parseInt(pictureAddBean.getCurrentLineId())) == -1) {
                        activity_full_screen_doodle_view.addDoodleChannel("" + pictureAddBean.getCurrentLineId());
                        doodleIdList.add(Integer.parseInt(pictureAddBean.getCurrentLineId()));
                    }
                    choseDoodle("" + pictureAddBean.getCurrentLineId());
                }
            }
        }
    }

    /**
     * 切换课件 - 历史
     *
     * @param historyPicBean
     */
    @Subscriber(tag = "SwitchDoodle")
    public void SwitchDoodle(HistoryPicBean historyPicBean) {
        // Mirrors the PictureAddBean overload, except that the history url and id are copied into
        // a new PictureAddBean before it is stored.
        if (activity_full_screen_doodle_view != null) {
            if (historyPicBean.getOnjoinUrl() != null && !historyPicBean.getOnjoinUrl().equals("")) {//有图片
                // The copy lets choseDoodlePic look up history pictures the same way as live ones,
                // by currentLineId.
                PictureAddBean pictureAddBean = new PictureAddBean();
                pictureAddBean.setInsetImage(historyPicBean.getOnjoinUrl());
                pictureAddBean.setCurrentLineId(historyPicBean.getOnjoiId());
                pictureAddList.add(pictureAddBean);
                Log.d("收到图片成功", historyPicBean.getOnjoinUrl());
                if (doodleIdList.indexOf(Integer.parseInt(historyPicBean.getOnjoiId())) == -1) {
                    activity_full_screen_doodle_view.addDoodleChannel("" + historyPicBean.getOnjoiId());
                    doodleIdList.add(Integer.parseInt(historyPicBean.getOnjoiId()));
                }
                choseDoodle("" + historyPicBean.getOnjoiId());


            } else {//没图片
                if (historyPicBean.getOnjoiId() != null && !historyPicBean.getOnjoiId().equals("")) {
                    if (doodleIdList.indexOf(Integer.parseInt(historyPicBean.getOnjoiId())) == -1) {
                        activity_full_screen_doodle_view.addDoodleChannel("" + historyPicBean.getOnjoiId());
                        doodleIdList.add(Integer.parseInt(historyPicBean.getOnjoiId()));
                    }
                    choseDoodle("" + historyPicBean.getOnjoiId());
                }
            }
        }
    }


    @Override
    public void onFlipPage(final Transaction transaction) {

    }

    /**
     * The view's channel is switched first, then the picture overlay is updated for the same id.
     * Both steps are skipped if the doodle view is null.
     */
    private void choseDoodle(String channelId) {
        if (activity_full_screen_doodle_view!=null){
            Log.d("切换图片1","切换图片1");
            activity_full_screen_doodle_view.choseDoodleChannel(channelId);
            choseDoodlePic(channelId);
        }

    }

    @Subscriber(tag = "ChoseDoodlePic")
    private void choseDoodlePic(String channelId){
        // The loop hides the picture for each non-matching entry until it reaches a match, shows
        // that match and returns. With no match the picture ends up hidden; with an empty list its
        // visibility is left unchanged.
        for (int i = 0; i<pictureAddList.size();i++){
            // Every stored entry must have a non-null currentLineId, because equals is called on
            // it.
            if (pictureAddList.get(i).getCurrentLineId().equals(channelId)){
                Log.d("切换图片1","切换图片1");
                activity_full_screen_pic_iv.setVisibility(View.VISIBLE);
                // Glide loads the image asynchronously and falls back to the banner image on
                // error. The view gets the bitmap in onResourceReady, after this method has
                // already returned.
                Glide.with(this)
                        .asBitmap()
                        .load(pictureAddList.get(i).getInsetImage())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_banner_00))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Log.e("图片尺寸", resource.getHeight() + " : " + resource.getWidth());
                                activity_full_screen_pic_iv.setImageBitmap(resource);
                                // The image view is measured with unspecified specs only so its
                                // natural size can be logged. The layout itself is not changed by
                                // this.
                                int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                                int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                                activity_full_screen_pic_iv.measure(w, h);
                                Log.e("图片尺寸", activity_full_screen_pic_iv.getMeasuredHeight() + " : " + activity_full_screen_pic_iv.getMeasuredWidth());
                            }
                        });
                return;
            }else {
                Log.d("切换图片2","切换图片2");
                activity_full_screen_pic_iv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Every other key goes to the base class.
        switch (keyCode) {
            //监控手机返回键
            case KeyEvent.KEYCODE_BACK:
                leaveRoom();
                // leaveRoom has already called finish. Returning false without calling super keeps
                // the base class from running its own back handling.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 开启视频
     *
     * @param b
     */
    @Subscriber(tag = "SubmitAuthorization")
    public void SubmitAuthorization(AuthorizationBean b) {
        // A null or empty openVideo list means audio mode: the board is shown and the video
        // hidden. A non-empty list shows the video and hides the board.
        if (b.getOpenVideo() == null || b.getOpenVideo().size() == 0) {//声音
            // Nothing changes on screen until the teacher's renderer exists. onMasterJoin calls
            // this again with the stored bean once the teacher joins.
            if (masterRender != null) {
                masterRender.setVisibility(View.GONE);
                if (activity_full_screen_video_rl != null) {
                    activity_full_screen_video_rl.setVisibility(View.GONE);
                    activity_full_screen_video_fl.setVisibility(View.GONE);
                    activity_full_screen_rl.setVisibility(View.VISIBLE);
                    activity_full_screen_doodle_view.setVisibility(View.VISIBLE);
                    activity_full_screen_doodle_view.onResume();
                }
            }

        } else {//视频
            if (masterRender != null) {
                masterRender.setVisibility(View.VISIBLE);
                if (activity_full_screen_video_rl != null) {
                    activity_full_screen_video_rl.setVisibility(View.VISIBLE);
                    activity_full_screen_video_fl.setVisibility(View.VISIBLE);
                    activity_full_screen_rl.setVisibility(View.GONE);
                    activity_full_screen_doodle_view.setVisibility(View.GONE);
                }
            }

        }
        // Each mode switch unmutes the mic again while it is open, which also repeats the
        // connected toast.
        if (isLianMai){
            sendVoice();
        }
    }

    /**
     * Unmutes the local audio. isLianMai and the icon are only updated, and the toast only shown,
     * when the mic image view is non-null.
     */
    private void sendVoice() {
        AVChatManager.getInstance().muteLocalAudio(false);
        if (activity_live_buy_detail_lianmai != null) {
            activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_02);
            isLianMai = true;
            ToastUtils.showShort("成功连麦,请发言");
        }
    }

    //连麦申请框
    private void showDropDialog() {
        // The dialog uses a custom layout. Its confirm button opens the mic, and its cancel button
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_submit_microphone, null);
        builder.setView(inflate);
        builder.setCancelable(true);
        Button dialog_submit_microphone_cancel_btn = inflate.findViewById(R.id.dialog_submit_microphone_cancel_btn);
        Button dialog_submit_microphone_submit_btn = inflate.findViewById(R.id.dialog_submit_microphone_submit_btn);
        final AlertDialog dialog = builder.create();
        dialog_submit_microphone_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag and the icon here repeats what sendVoice does. The dialog is
                // cancelled only after the mic is unmuted.
                isLianMai = true;
                activity_live_buy_detail_lianmai.setImageResource(R.mipmap.icon_zb_lm_02);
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


    @Override
    protected void onDestroy() {
        // Only the message observer is unregistered here. The channel, data and notification
        // observers are unregistered inside the leave paths.
        registerObserversmsg(false);
        super.onDestroy();
    }
}
