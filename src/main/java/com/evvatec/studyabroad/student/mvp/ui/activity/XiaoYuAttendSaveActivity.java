/*
 * Shows a class's recorded and streamed lessons and lets a signed-in user join its live video
 * meeting, comment, like comments and share the class. The presenter answers each request by
 * calling handleMessage with a numeric code. Code 0 loads the class, whose catalogue list setData
 * filters and init_courses then lists. Tapping a catalogue row either posts the entry on the
 * LiveUrl2 tag or fills the replay wheel, whose confirm button posts the chosen recording on
 * RECORDED_URI2; this class's subscribers receive both tags and set up the player or the room
 * number. Comments live in CommentPopupWindow, which initData builds before the first comment
 * request because the paging reply writes to its views.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.log.L;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.dialog.HintTwoDialog;
import com.evvatec.studyabroad.student.dialog.PcDialog;
import com.evvatec.studyabroad.student.mvp.model.api.Api;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.XiaoYuAttendPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.popupwindow.CataloguePopupWindow2;
import com.evvatec.studyabroad.student.popupwindow.IntroducePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evvatec.studyabroad.student.xyvideo.XyCallActivity;
import com.cyvolio.treeadapter.XiaoYuVieoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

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

//录播小屿回放
public class XiaoYuAttendSaveActivity extends BaseActivity<XiaoYuAttendPresenter> implements IView {
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.ok_btn_tv)
    TextView ok_btn_tv;
    @BindView(R.id.select_ll)
    LinearLayout select_ll;
    @BindView(R.id.mute_img)
    ImageView mute_img;
    @BindView(R.id.camera_img)
    ImageView camera_img;
    @BindView(R.id.pc_tv)
    TextView pc_tv;
    @BindView(R.id.input_tv)
    TextView input_tv;
    @BindView(R.id.class_Tips)
    TextView class_Tips;
    @BindView(R.id.class_number_tv)
    TextView class_number_tv;
    @BindView(R.id.catalogue_rv)
    RecyclerView catalogue_rv;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;

    /**
     * Room number for the join button. time_set_up sets it from a catalogue entry, and so does
     * LiveUrl for a status "1" entry; a tap on input_tv reads it. While it is empty, the join path
     * never starts.
     */
    private String conferenceid;

    /**
     * Created by initVideoPlayer, so it stays null until a video is first set up; onDestroy checks
     * for that before releasing it.
     */
    private OrientationUtils orientationUtils;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    @BindView(R.id.video_rel)
    LinearLayout video_rel;


    /**
     * Comment list adapter, created inside CommentPopupWindow's constructor over commentListBeans.
     * The paging, like and delete replies change that list and then notify this adapter.
     */
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    private String id;
    /**
     * Class loaded by reply code 0. It is null until then, which is why the catalogue, introduce
     * and courseware buttons check it before use.
     */
    private LiveInfoBean liveInfoBean;
    /**
     * Last comment page whose reply has been handled; loadMore asks for the page after it.
     */
    private int page = 1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    private IntroducePopupWindow introducePopupWindow = null;
    private CommentPopupWindow commentPopupWindow = null;
    private CataloguePopupWindow2 cataloguePopupWindow = null;
    private SharePopupWindow sharePopupWindow = null;

    /**
     * Camera toggle. It is read from LoginUserInfoUtils on start and on UP_XIAOYU_S_S, flipped by
     * camera_img, and sent as the muteVideo extra when a call starts.
     */
    private boolean shexiangtooou = false;
    /**
     * Audio toggle. It is read and flipped the same way through mute_img and sent as the muteAudio
     * extra when a call starts.
     */
    private boolean jingying = false;
    /**
     * Wheel labels: one add_time for each entry of liveInfoBeanList, at the same index. A
     * catalogue row click refills both lists together, in place.
     */
    private List<String> selectList = new ArrayList<>();
    private List<XiaoYuVieoBean> liveInfoBeanList = new ArrayList<>();
    ArrayWheelAdapter<String> wheelAdapter;
    /**
     * Recording chosen in the wheel. It is set to the first entry when the wheel opens and
     * replaced on selection; ok_btn_tv then posts it.
     */
    private XiaoYuVieoBean videosBean;
    /**
     * Reply state sent with the next comment. A plain comment uses "0" with an empty reply_id and
     * class_type. Tapping a comment's reply icon sets "1" with that comment's id and class_type.
     * Reply code 10 resets all three.
     */
    private String is_reply = "0";
    private String reply_id = "";
    private String class_type = "";
    /**
     * Selects what the editor's send action does; only "0" submits a comment.
     */
    private String inputType = "0";
    /**
     * Index of the comment a delete was sent for; reply code 9 removes the entry at this index.
     */
    private int commentPostion;
    private String class_comment_id;
    private SmartRefreshLayout popupwindow_comment_refresh;
    private TextView comment_num_tv;
    private EditText comment_et;
    private BaseQuickAdapter<LiveInfoBean.CataloguesBean, BaseViewHolder> mAdapter_course;
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    private String videoUrl = "";
    /**
     * The player's start button checks this before playing; both subscribers set it to true before
     * setting up a new source.
     */
    boolean isPlay=true;//是否可以播放视频

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_xiao_yu_attend;
    }

    //小屿录播回放
    @Subscriber(tag = "RECORDED_URI2")
    public void recorded_uri(XiaoYuVieoBean bean)
    {
        // Receives the recording chosen in the replay wheel, which ok_btn_tv posts under this tag.
        // A null bean or an empty play URL only shows a toast and leaves the current player as it
        // was.
        if (bean!=null){
            if (!TextUtils.isEmpty(bean.getPlay_url())){
                video_player.setVisibility(View.VISIBLE);
                // Every GSYVideoPlayer instance is released first, so the previous source stops
                // before the new one is set up.
                GSYVideoManager.releaseAllVideos();
                isPlay=true;//可以播放
                videoUrl=bean.getPlay_url();
                // add_time, which is also the wheel label, is passed as the title. initVideoPlayer
                // then configures the player and starts playback. videoUrl must be set before that
                // call, because the start button reads it.
                video_player.setUp(bean.getPlay_url(), true, bean.getAdd_time());
                initVideoPlayer();
            }else {
                ToastUtils.showShort("此目录暂无内容");
            }
        }else {
            ToastUtils.showShort("此目录暂无内容");
        }

    }




    //小屿推流直播
    @Subscriber(tag = "LiveUrl2")
    public void LiveUrl(LiveInfoBean.CataloguesBean liveInfoBeanList){
        // Handles a catalogue entry posted by a row click or by the live-or-replay dialog. Status
        // "2" plays the first entry of its live video URL list, or shows a toast when that list is
        // null or empty. Status "1" switches to the meeting room: the player is hidden and
        // released, and the join button is styled from the room number. Any other or empty status
        // does nothing.
        if (!TextUtils.isEmpty(liveInfoBeanList.getStatus())){
            if ("2".equals(liveInfoBeanList.getStatus())){
                if (liveInfoBeanList.getLive_video_url_list() != null && liveInfoBeanList.getLive_video_url_list().size() > 0){
                    video_player.setVisibility(View.VISIBLE);
                    isPlay=true;
                    GSYVideoManager.releaseAllVideos();
                    videoUrl=liveInfoBeanList.getLive_video_url_list().get(0).getPlay_url();
                    video_player.setUp(videoUrl, true, liveInfoBeanList.getName());
                    initVideoPlayer();
                }else{
                    ToastUtils.showShort("该视频地址不存在");
                }
            }else if ("1".equals(liveInfoBeanList.getStatus())){
                conferenceid=liveInfoBeanList.getMeeting_room_number();
                video_player.setVisibility(View.GONE);
                GSYVideoManager.releaseAllVideos();
                // An empty room number shows the entry's created time and grays the button. Only
                // the non-empty branch shows the room number and enables the button.
                if (TextUtils.isEmpty(conferenceid)) {
                    class_number_tv.setText("上课时间："+liveInfoBeanList.getCreated_time());
                    input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_gray));
                }else {
                    class_number_tv.setText("房间号："+conferenceid);
                    input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_nomal));
                    input_tv.setEnabled(true);
                }
            }
        }

    }


    //小屿摄像头和静音
    @Subscriber(tag = "UP_XIAOYU_S_S")
    public void up_xiaoyu_s_s(String up_xiaoyu_s_s)
    {
        // Redraws both toggle icons from the values stored in LoginUserInfoUtils, so a change made
        // on another screen shows up here. The String payload is not read. icon_k marks a true
        // value and icon_g a false one.
        shexiangtooou= LoginUserInfoUtils.getXiaoYuSheXiangTou();
        if (shexiangtooou){
            camera_img.setImageResource(R.mipmap.icon_k);
        }else {
            camera_img.setImageResource(R.mipmap.icon_g);
        }

        jingying= LoginUserInfoUtils.getXiaoYuJingYing();
        if (jingying){
            mute_img.setImageResource(R.mipmap.icon_k);
        }else {
            mute_img.setImageResource(R.mipmap.icon_g);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The class id from the launching intent keys the class info, comment list and comment
        // posting requests.
        id = getIntent().getStringExtra("id");

        // The comment window must exist before getComment runs. Its constructor fills comment_et,
        // comment_num_tv, popupwindow_comment_refresh and mAdapter. The comment replies use these,
        // and only mAdapter is null-checked there.
        commentPopupWindow = new CommentPopupWindow(this);
        mPresenter.get_live_class_info(Message.obtain(this, "msg"), id);
        // Registration and the first comment page are requested only for a signed-in user; a guest
        // still gets the class info.
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.register(Message.obtain(this, "msg"));//注册
            getComment();//获取评论列表
        }

        shexiangtooou= LoginUserInfoUtils.getXiaoYuSheXiangTou();
        if (shexiangtooou){
            camera_img.setImageResource(R.mipmap.icon_k);
        }else {
            camera_img.setImageResource(R.mipmap.icon_g);
        }

        jingying= LoginUserInfoUtils.getXiaoYuJingYing();
        if (jingying){
            mute_img.setImageResource(R.mipmap.icon_k);
        }else {
            mute_img.setImageResource(R.mipmap.icon_g);
        }

        // Load more stays off on the page refresher. Pulling down re-requests the class info, and
        // reply code 0 ends the refresh.
        smallLabel.setEnableLoadMore(false);//是否启用上拉加载功能
        //刷新控件的样式
        smallLabel.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.darker_gray, android.R.color.darker_gray);
            return new ClassicsHeader(context).setAccentColorId(android.R.color.darker_gray).setPrimaryColorId(android.R.color.transparent).setTextSizeTitle(13).setTextSizeTime(12).setProgressResource(R.mipmap.icon_refresh).setDrawableProgressSize(30);//指定为经典Header
        });
        smallLabel.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.title, android.R.color.white);
            return new ClassicsFooter(context).setDrawableSize(20).setProgressResource(R.mipmap.icon_refresh).setDrawableProgressSize(30);
        });
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.get_live_class_info(Message.obtain(XiaoYuAttendSaveActivity.this, "msg"), id);
            }
        });
    }

    @OnClick({R.id.mute_img, R.id.camera_img,R.id.share_tv, R.id.comment_tv, R.id.tv_new_comment, R.id.catalogue_tv, R.id.introduce_tv, R.id.cancel_tv, R.id.ok_btn_tv, R.id.pc_tv, R.id.input_tv,R.id.class_utiles_tv, R.id.right_tv})
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list; an id added to that list without a case
        // here does nothing.
        switch (view.getId()) {
            case R.id.right_tv:
                finish();
                break;
            case R.id.mute_img:
                // Flips the toggle, redraws its icon and saves it globally. The next call started
                // from input_tv and any screen reading LoginUserInfoUtils see the same value;
                // camera_img below works the same way.
                jingying = !jingying;
                if (jingying){
                    mute_img.setImageResource(R.mipmap.icon_k);
                }else {
                    mute_img.setImageResource(R.mipmap.icon_g);
                }
                LoginUserInfoUtils.setXiaoYuJingYing(jingying);//全局 小屿静音
                break;
            case R.id.camera_img:
                shexiangtooou = !shexiangtooou;
                if (shexiangtooou){
                    camera_img.setImageResource(R.mipmap.icon_k);
                }else {
                    camera_img.setImageResource(R.mipmap.icon_g);
                }
                LoginUserInfoUtils.setXiaoYuSheXiangTou(shexiangtooou);//全局 小屿摄像头
                break;
            case R.id.share_tv:
                // Sharing and commenting need a signed-in user; a guest is sent to LoginActivity
                // instead.
                if (LoginUserInfoUtils.isLogin()) {
                    openSharePopupWindow();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.comment_tv:
            case R.id.tv_new_comment:
                if (LoginUserInfoUtils.isLogin()) {
                    openCommentPopupWindow(video_rel);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.class_utiles_tv:
                // Opens the courseware screen keyed by the loaded class id; the tap does nothing
                // before the class has loaded.
                if (liveInfoBean != null) {
                    startActivity(new Intent(mContext, CourseWareTwoActivityActivity.class).putExtra("id", liveInfoBean.getId()));
                }
                break;
            case R.id.cancel_tv:
                select_ll.setVisibility(View.GONE);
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
            case R.id.ok_btn_tv:
                // Posts the wheel's current choice on the tag recorded_uri listens to, so playback
                // goes through the same path as any other recording; select_ll is then hidden.
                EventBus.getDefault().post(videosBean, "RECORDED_URI2");
                select_ll.setVisibility(View.GONE);
                break;
            case R.id.pc_tv:
                PcDialog pcDialog = new PcDialog(this);
                pcDialog.show();
                break;
            case R.id.input_tv:
                // Joining needs a loaded class with live status "0" or "1", plus a room number
                // from time_set_up or LiveUrl; otherwise the tap does nothing. The steps run in
                // order: log in the external account with NemoSDK, then on login success place the
                // call, then on call success open XyCallActivity.
                if (liveInfoBean != null && (TextUtils.equals("1", liveInfoBean.getLive_status()) || TextUtils.equals("0", liveInfoBean.getLive_status()))) {
                    if (!TextUtils.isEmpty(conferenceid)) {
                        L.e("房间号","房间号："+conferenceid);
                        loadingDialog.show();
                        try{
                            String account= LoginUserInfoUtils.getLoginUserInfoBean().getAccount();
                            String remark=LoginUserInfoUtils.getLoginUserInfoBean().getRemark();
                            // The display name is the user's remark, falling back to the mobile
                            // number when the remark is empty; the account is the login account.
                            String nocename=TextUtils.isEmpty(remark)?LoginUserInfoUtils.getLoginUserInfoBean().getMobile():remark;
                            // The surrounding try only covers exceptions thrown while starting the
                            // login, and it closes the loading dialog in that case. Failures
                            // reported later arrive through the callbacks.
                            NemoSDK.getInstance().loginExternalAccount(nocename, account, new ConnectNemoCallback() {
                                @Override
                                public void onFailed(int reason) {
                                     loadingDialog.dismiss();
                                    L.e(TAG, "登录失败，错误码："+reason);
                                    try {
                                        // Toasts go through runOnUiThread, so they work whichever
                                        // thread the SDK calls back on.
                                        runOnUiThread(() -> Toast.makeText(XiaoYuAttendSaveActivity.this, "网络连接异常，请检查网络后重试", Toast.LENGTH_SHORT).show());
                                    }catch (Exception e){
                                        L.e(TAG, e.getMessage());
                                    }

                                }
                                @Override
                                public void onSuccess(LoginResponseData data, boolean isNeedDetectNetwork) {
                                    L.i(TAG, "登录成功，号码为："+data);
                                    try {
                                        String msg=isNeedDetectNetwork?"登录成功"+", 需要探测网络":"登录成功";
                                        runOnUiThread(() -> Toast.makeText(XiaoYuAttendSaveActivity.this, msg, Toast.LENGTH_SHORT).show());
                                    }catch (Exception e){
                                        L.e(TAG, e.getMessage());
                                    }

                                    // Passes the room number with an empty second argument. On
                                    // success, the room number and both toggles go to
                                    // XyCallActivity as the number, muteVideo and muteAudio
                                    // extras.
                                    NemoSDK.getInstance().makeCall(conferenceid, "", new MakeCallResponse() {
                                        @Override
                                        public void onCallSuccess() {
                                            // The loading dialog is closed before the call screen
                                            // starts, so it is gone when the user returns.
                                            loadingDialog.dismiss();
                                            L.i(TAG, "success go XyCallActivity");
                                            hideLoading();
                                            Intent intent = new Intent(XiaoYuAttendSaveActivity.this, XyCallActivity.class);
                                            intent.putExtra("number", conferenceid);
                                            intent.putExtra("muteVideo", shexiangtooou);
                                            intent.putExtra("muteAudio", jingying);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCallFail(final int error, final String reason) {
                                            loadingDialog.dismiss();
                                            // RxJava's just(0) with observeOn(mainThread) moves
                                            // the UI work to the main thread. Only error code 1
                                            // gets a toast; any other code only closes the loading
                                            // dialog.
                                            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer integer) throws Exception {
                                                    hideLoading();
                                                    if(error == 1) {
                                                        Toast.makeText(XiaoYuAttendSaveActivity.this, "会议号过期", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    // Requested right after makeCall is issued, without waiting
                                    // for the call result.
                                    NemoSDK.getInstance().getRecordingUri(conferenceid);
                                }
                                @Override
                                public void onNetworkTopologyDetectionFinished(LoginResponseData data) {
                                    // Network detection finishing also closes the loading dialog
                                    // and shows a toast on the main thread.
                                    loadingDialog.dismiss();
                                    L.i(TAG, "net detect onNetworkTopologyDetectionFinished 1");
                                    try {
                                        runOnUiThread(() -> Toast.makeText(XiaoYuAttendSaveActivity.this, "探测完成", Toast.LENGTH_SHORT).show());
                                    }catch (Exception e){
                                        L.e(TAG, e.getMessage());
                                    }
                                }
                            });
                        }catch (Exception e){
                            loadingDialog.dismiss();
                            e.printStackTrace();

                        }
                    }
                }
                break;
        }

    }

    /**
     * Builds the presenter from the application component obtained through ArtUtils for this
     * context.
     */
    @Override
    public XiaoYuAttendPresenter obtainPresenter() {
        return new XiaoYuAttendPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Presenter messages are shown as a snackbar; a null message fails the precondition check
     * before anything is displayed.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * showLoading and hideLoading are both empty, so the call callbacks close loadingDialog
     * directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter replies arrive here keyed by message.what. For codes 0, 1, 7, 8 and 11, obj
     * carries the payload. The like, delete and comment replies (6, 9 and 10) use fields that were
     * saved when the request was sent.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The order matters. setData removes unpurchased catalogue entries from the same
                // list that init_courses then gives to the row adapter, so those entries never
                // appear in the list.
                liveInfoBean = (LiveInfoBean) message.obj;
                setData();
                smallLabel.finishRefresh();
                init_courses();
                break;
            case 1:
                // Kept for beginShare, which shares this URL when the class has no course id.
                shearBean = (ShearBean) message.obj;
                break;
            case 6:
                // Applies the like locally from the values saved in like(). "0" means unliked, so
                // the saved count drops by one; any other value raises it by one. For example,
                // unchecking a comment with like_num "5" leaves it with is_like "0" and like_num
                // "4".
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num(likeNum - 1 + "");
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num(likeNum + 1 + "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 7:
                // Updates the comment count in the header of the comment window.
                VideoClassInfoBean videoClassInfoBean = (VideoClassInfoBean) message.obj;
                comment_num_tv.setText("用户评论（" + videoClassInfoBean.getComment_num() + "）");
                break;
            case 8:
                List<CommentListBean> commentListBeans2 = (List<CommentListBean>) message.obj;
                // A reply for page 1 replaces the list, and any later page is appended. page
                // catches up to requestPage only here, so a request with no reply leaves page
                // where it was. For example, at page 2 a load more asks for 3, and this reply
                // appends it and sets page to 3. A pull-to-refresh asks for 1 and clears the list
                // first.
                if (requestPage == 1) {
                    commentListBeans.clear();//若是第一页，则清除
                }
                commentListBeans.addAll(commentListBeans2);
                page = requestPage;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                if (commentListBeans.size() > 0) {

                } else {

                }
                // Ends both the refresh and the load-more state on the comment refresher,
                // whichever one started this request.
                popupwindow_comment_refresh.finishLoadMore();
                popupwindow_comment_refresh.finishRefresh();
                break;
            case 9:
                // Removes the entry at the index that delete() saved when the request was sent.
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                break;
            case 10:
                // After a successful post, the field is emptied and its hint restored. The reply
                // state is cleared so the next post is a plain comment, and page 1 is reloaded so
                // the new comment appears.
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                ToastUtils.showShort("评论成功");
                //重置回复数据
                is_reply = "0";
                reply_id = "";
                class_type = "";
                //重置完毕
                refresh();//添加评论成功之后，重新刷新评论
                break;
            case 11:
                TrialDateBean trialDateBean = (TrialDateBean) message.obj;

                break;
        }
    }

    /**
     * Reuses the introduction window when one exists and is not showing. When a window is showing,
     * or none exists yet, a new one is built from the current liveInfoBean. A reused window keeps
     * the class it was first built with.
     */
    private void openIntroducePopupWindow(View v) {
        if (introducePopupWindow != null && !introducePopupWindow.isShowing()) {
            introducePopupWindow.show((Activity) mContext, v);
        } else {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                list.add(i);
            }
            introducePopupWindow = new IntroducePopupWindow((Activity) mContext, liveInfoBean);
            introducePopupWindow.show((Activity) mContext, v);
        }
    }

    /**
     * Shows the window built in initData, with soft-input modes set so the keyboard can resize it.
     * The same path runs whether or not the window is already showing.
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

    private int likePosition;
    private int likeNum;
    private String like;

    /**
     * Saves the row index, current count and new state for reply code 6, then sends the like.
     * likeNum comes from Integer.parseInt, so a like_num that is not a decimal integer throws
     * NumberFormatException here, before any request is sent.
     */
    private void like(int likePosition, String id, String likeNum, String is_like) {
        this.likePosition = likePosition;
        this.likeNum = Integer.parseInt(likeNum);
        this.like = is_like;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), id, is_like);
    }

    /**
     * Asks for the page after the last handled one; page itself moves only when reply code 8
     * arrives.
     */
    private void loadMore() {
        requestPage = page + 1;
        getComment();
    }

    /**
     * Asks for page 1, so reply code 8 replaces the list instead of appending.
     */
    private void refresh() {
        requestPage = 1;
        getComment();
    }

    /**
     * Requests 20 comments per page for this class, with pages numbered from 1.
     */
    private void getComment() {
        mPresenter.get_video_class_comment_list(Message.obtain(this, "msg"), requestPage + "", "20", id);
    }

    /**
     * The adapter's layout position is saved for reply code 9, which removes the entry at that
     * position.
     */
    private void delete(String id, int layoutPosition) {
        commentPostion = layoutPosition;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), id);
    }

    /**
     * Sends the field's text as a comment or as a reply, depending on is_reply, reply_id and
     * class_type. Empty text only shows a toast. Whitespace-only text is sent, because
     * TextUtils.isEmpty checks only the length.
     */
    private void comment(EditText comment_et) {
        String content = comment_et.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
        } else {
            mPresenter.add_video_class_comment(Message.obtain(this, "msg"), id, content, is_reply, reply_id, class_type);
        }
    }

    /**
     * Bottom comment sheet. As an inner class it writes the outer activity's comment fields and
     * adapter, and its refresh, load-more and send actions call back into the activity's paging
     * and posting methods. The activity creates one instance, in initData.
     */
    public class CommentPopupWindow extends PopupWindow {
        private View mMenuView;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;
        private int commentNum;


        /**
         * Shows nothing once the activity is finishing. On older Android versions, the height
         * stays at the WRAP_CONTENT set by the constructor.
         */
        public void show(Activity activity, View v) {
            if (!activity.isFinishing()) {//Activity还在就展示，防止有的时候会回收Activity
                //高度取v的底部到屏幕底部的距离
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    v.getGlobalVisibleRect(rect);
                    // On Android N and above, the height is the space from the bottom of v's
                    // visible area to the bottom of the screen. For example, a 1920 px screen with
                    // v ending at 600 px gives 1320 px.
                    int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(v);//默认显示在v的下方
            }
        }

        private Activity mActivity;

        public CommentPopupWindow(Activity activity) {
            super();
            this.mActivity = activity;

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);
            close_iv = (ImageView) mMenuView.findViewById(R.id.close_iv);
            // These findViewById results fill outer activity fields, not fields of this class, so
            // handleMessage can reach them.
            comment_et = (EditText) mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = (RecyclerView) mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = (TextView) mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = (CircleImageView) mMenuView.findViewById(R.id.popupwindow_comment_civ);
            popupwindow_comment_refresh = (SmartRefreshLayout) mMenuView.findViewById(R.id.popupwindow_comment_refresh);//SmartRefreshLayout刷新

            //已登录显示用户头像，未登录显示默认头像
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtils.loadPic(mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ);
            }
            // Pull-to-refresh and load more go through the activity's refresh() and loadMore(),
            // which set requestPage before requesting.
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
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Submits on the IME send action or on a hardware Enter key press. Only
                    // inputType "0" submits, but the event is consumed either way.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("0".equals(inputType)) {
                            comment(comment_et);
                        } else if ("1".equals(inputType)) {
                        }
                        return true;
                    }
                    return false;
                }
            });
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(linearLayoutManager2);

            // The adapter shares commentListBeans with the activity, which changes that list
            // through its replies and then notifies this adapter.
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {
                @Override
                protected void convert(BaseViewHolder helper, CommentListBean item) {
                    GlideUtils.loadPic(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.item_comment_rv_civ));
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    // is_reply 0正常评论 1是回复
                    CheckBox comment_cb = helper.getView(R.id.comment_cb);
                    ImageView reply_iv = helper.getView(R.id.reply_iv);
                    // The reply icon only arms reply mode: it changes the hint and stores the
                    // target comment's id and class_type. The next send posts a reply, after which
                    // reply code 10 clears the state.
                    reply_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comment_et.setHint("回复：" + item.getUser_nickname());
                            is_reply = "1";
                            reply_id = item.getId();
                            class_type = item.getClass_type();
                        }
                    });
                    helper.getView(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            class_comment_id = item.getId();
                            mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtra("class_comment_id", class_comment_id));
                        }
                    });
                    // The listener is removed before the checked state is set from is_like, so
                    // binding a recycled row does not send a like request; it is attached again
                    // afterwards.
                    comment_cb.setOnCheckedChangeListener(null);
                    if ("0".equals(item.getIs_like())) {
                        comment_cb.setChecked(false);
                    } else {
                        comment_cb.setChecked(true);
                    }
                    // A user tap sends the new state with this row's current layout position and
                    // like count; reply code 6 then updates the entry.
                    comment_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // Delete shows only on the signed-in user's own comments. The numeric user id
                    // is turned into a string before comparing it with the item's user_id.
                    if (LoginUserInfoUtils.isLogin()) {
                        if (TextUtils.equals(LoginUserInfoUtils.getLoginUserInfoBean().getUser_id() + "", item.getUser_id())) {
                            helper.getView(R.id.delete_tv).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.delete_tv).setVisibility(View.GONE);
                    }
                    // Deleting sends the comment id and keeps this row's layout position for reply
                    // code 9.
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


    }

    /**
     * Uses the same reuse rule as the introduction window. A new window gets liveInfoBean's
     * catalogue list, which setData has already filtered; callers check liveInfoBean first because
     * it is read here.
     */
    private void openCataloguePopupWindow(View v) {
        if (cataloguePopupWindow != null && !cataloguePopupWindow.isShowing()) {
            cataloguePopupWindow.show((Activity) mContext, v);
        } else {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                list.add(i);
            }
            cataloguePopupWindow = new CataloguePopupWindow2((Activity) mContext, liveInfoBean.getCatalogues());
            cataloguePopupWindow.show((Activity) mContext, v);
        }
    }

    private ShearBean shearBean;

    /**
     * Writes the launcher icon to a fixed external-storage path first, so beginShare can attach
     * it. The share window is then reused if it exists and is not showing, or rebuilt otherwise.
     */
    private void openSharePopupWindow() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String filePath = "/sdcard/liuxue.png";
        saveMyBitmap(filePath, bitmap);
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
        } else {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                list.add(i);
            }
            // Each tapped row maps to one ShareSDK platform name passed to beginShare. An unknown
            // id dismisses the window. Nothing is shared until reply code 0 has filled
            // liveInfoBean.
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveInfoBean == null) {
                        ToastUtils.showShort("获取数据失败，请重新获取");
                    } else {
                        switch (v.getId()) {
                            case R.id.wx_ll:
                                beginShare(Wechat.NAME);
                                break;
                            case R.id.cir_ll:
                                beginShare(WechatMoments.NAME);
                                break;
                            case R.id.qq_ll:
                                beginShare(QQ.NAME);
                                break;
                            case R.id.kj_ll:
                                beginShare(QZone.NAME);
                                break;
                            case R.id.wb_ll:
                                break;
                            case R.id.fb_ll:
                                break;
                            case R.id.yt_ll:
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
            });
            sharePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Writes the bitmap as a PNG at quality 100, but only when no file exists at the path; an
     * existing file is kept as it is. If the output stream cannot be opened, the method returns
     * without writing. Failures to flush or close are only logged.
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
     * Shares only when the platform's client app is installed; otherwise it shows a toast. The
     * title and image path are fixed, and the link depends on the course id.
     */
    private void beginShare(String name) {
        if (ShareSDK.getPlatform(name).isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (name != null) {
                oks.setPlatform(name);
            }
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            // imagePath是图片的本地路径
            String picPath = "/sdcard/liuxue.png";
            oks.setImagePath(picPath);
            //没有课程id时分享注册链接，否则分享课程链接
            if (TextUtils.isEmpty(liveInfoBean.getCourse_id()) || TextUtils.equals(liveInfoBean.getCourse_id(), "0")) {
                if (shearBean == null) {
                    ToastUtils.showShort("分享失败");
                    return;
                }
                oks.setTitleUrl(shearBean.getUrl() + "");
                oks.setText("快去注册使用吧!");
                oks.setUrl(shearBean.getUrl() + "");
            } else {
                // Otherwise the course page URL is built from Api.APP_DOMAIN, with the class title
                // as the text. For example, course id "42" gives APP_DOMAIN +
                // "/index.html?id=42&type=1" for both the title link and the URL.
                oks.setTitleUrl(String.format(Api.APP_DOMAIN + "/index.html?id=%s&type=1", liveInfoBean.getCourse_id()));
                oks.setText(liveInfoBean.getTitle());
                oks.setUrl(String.format(Api.APP_DOMAIN + "/index.html?id=%s&type=1", liveInfoBean.getCourse_id()));
            }

            // 启动分享GUI
            oks.setCallback(new OneKeyShareCallback());
            oks.show(XiaoYuAttendSaveActivity.this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }

    }

    /**
     * Every outcome (completed, failed or cancelled) shows its toast and then reports the share
     * task to IntegralTaskUtil.
     */
    private class OneKeyShareCallback implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendSaveActivity.this, IntegralTask_Type.分享课程.getType());
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort("分享失败");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendSaveActivity.this, IntegralTask_Type.分享课程.getType());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("分享取消");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendSaveActivity.this, IntegralTask_Type.分享课程.getType());
        }
    }


    /**
     * First drops catalogue entries with is_has 0, stepping i back after each removal so the entry
     * that slides into slot i is checked too. For [A(0), B(0), C(1)]: A is removed at i=0, i
     * returns to 0, B is removed, and C stays. The method then picks the lesson that drives the
     * join button and labels.
     */
    private void setData() {
        for (int i = 0; i < liveInfoBean.getCatalogues().size(); i++) {
            if (liveInfoBean.getCatalogues().get(i).getIs_has() == 0) {
                //未购买时集合删除相应的数据
                liveInfoBean.getCatalogues().remove(liveInfoBean.getCatalogues().get(i));
                i--;
            }
        }
        // For live status "0" or "1", the first entry with status "1" wins. Any other live status
        // marks the class as ended with a gray button. With an empty list, neither pass runs and
        // the labels keep their current text.
        if (TextUtils.equals("0", liveInfoBean.getLive_status()) || TextUtils.equals("1", liveInfoBean.getLive_status())) {
            for (int i = 0; i < liveInfoBean.getCatalogues().size(); i++) {

                // getStatus() is dereferenced, so each remaining entry is expected to carry a
                // non-null status.
                if(liveInfoBean.getCatalogues().get(i).getStatus().equals("1")){
                    time_set_up(i);//当前时间
                    return;
                }
                // The second pass starts only when the first pass reaches the last index without
                // finding a status "1" entry.
                if(i == liveInfoBean.getCatalogues().size()-1){
                    for (int a = 0; a < liveInfoBean.getCatalogues().size(); a++) {
                        if(liveInfoBean.getCatalogues().get(a).getStatus().equals("0")){
                            // Both dates are formatted as yyyy-MM-dd before TimeUtil.timeCompare;
                            // the current time is converted from milliseconds to seconds first.
                            // Only a status "0" entry whose comparison result is above 1 is
                            // chosen.
                            int CompareDate=TimeUtil.timeCompare(TimeUtil.timeToStr(System.currentTimeMillis() / 1000,"yyyy-MM-dd") ,TimeUtil.timeToStr(liveInfoBean.getCatalogues().get(a).getStart_time(),"yyyy-MM-dd"),"yyyy-MM-dd");
                            if(CompareDate>1){
                                time_set_up(a);
                                return;
                            }
                        }
                        // Reached only when no entry in the second pass was chosen: the button is
                        // grayed and both labels show that no time or room is known.
                        if (a==liveInfoBean.getCatalogues().size()-1){
                            input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_gray));
                            class_Tips.setText("上课时间：暂无");
                            class_number_tv.setText("房间号：暂无");
                        }
                    }
                }
            }
        } else {
            class_Tips.setText("课程已结束");
            input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_gray));
        }
    }

    /**
     * Takes the room number and labels from entry i. start_time is a string of seconds, multiplied
     * by 1000 to get milliseconds. Long.parseLong throws NumberFormatException on a non-numeric
     * start_time.
     */
    private void time_set_up(int i) {
        conferenceid=liveInfoBean.getCatalogues().get(i).getMeeting_room_number();
        // The join button is enabled only when TimeUtil.getMonthPositionForDay returns the same
        // value for the start time and for now; otherwise it is grayed and disabled.
        if(TimeUtil.getMonthPositionForDay(Long.parseLong(liveInfoBean.getCatalogues().get(i).getStart_time()) * 1000) == TimeUtil.getMonthPositionForDay(System.currentTimeMillis())){
            input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_nomal));
            input_tv.setEnabled(true);
        }else {
            input_tv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_btn_gray));
            input_tv.setEnabled(false);
        }

        // Live status "0" labels the time as the next class; any other status labels it as the
        // current class.
        class_Tips.setText(liveInfoBean.getLive_status().equals("0")?"下次上课时间："+ TimeUtil.timeToStr3(liveInfoBean.getCatalogues().get(i).getStart_time()):"当前上课时间："+ TimeUtil.timeToStr3(liveInfoBean.getCatalogues().get(i).getStart_time()));
        class_number_tv.setText("房间号："+conferenceid);
    }

    /**
     * Sets up the player for the source already passed to setUp and starts playback. The cover is
     * the class banner, so liveInfoBean must already be loaded. Title, like and share stay hidden
     * in the small view and appear only in fullscreen.
     */
    private void initVideoPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, liveInfoBean.getBanner(), imageView);
        video_player.setThumbImageView(imageView);
        //增加旋转
        video_player.setRotateViewAuto(true);//视窗可旋转
        video_player.setLockLand(false);//横竖切换锁屏
        video_player.getBackButton().setVisibility(View.VISIBLE);//返回按钮
        video_player.getTitleTextView().setVisibility(View.GONE);//title
        video_player.getLike_iv().setVisibility(View.GONE);//喜欢
        video_player.getShare_iv().setVisibility(View.GONE);//分享
        //设置开始事件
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
        //设置旋转
        orientationUtils = new OrientationUtils(this, video_player);
        orientationUtils.setEnable(false);//开启或关闭横竖屏
        //点击全屏按钮，显示全屏
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_player.getTitleTextView().setVisibility(View.VISIBLE);//title
                video_player.getLike_iv().setVisibility(View.VISIBLE);//喜欢
                video_player.getShare_iv().setVisibility(View.VISIBLE);//分享
                video_player.startWindowFullscreen(mContext, true, true);//隐藏actionBar和statusBar
            }
        });
        // Enables touch gestures on the player while it is in the small view.
        video_player.setIsTouchWiget(true);
        //增加返回事件
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //喜欢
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
        //播放开始
        video_player.startPlayLogic();
        // The only callback with behavior is onPlayError, which shows a toast; all the others are
        // empty.
        video_player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {
                ToastUtils.showShort("视频地址不存在");
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video when the activity leaves the foreground, so playback does not continue
        // in the background.
        video_player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players. The orientation listener is released only if initVideoPlayer ever
        // ran and created it.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Builds the replay wheel and the catalogue list from liveInfoBean's catalogues on every class
     * load, including pull-to-refresh.
     */
    private void init_courses() {
        //设置选择回放的滚轮
        wheelAdapter = new ArrayWheelAdapter<>(selectList);
        // showVideo binds the wheel adapter built over selectList, which row clicks later clear
        // and refill in place.
        showVideo();

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        catalogue_rv.setLayoutManager(linearLayoutManager2);
        // The row adapter is rebuilt on each load, but the divider is added only the first time,
        // so refreshes do not stack extra dividers.
        if (mAdapter_course == null) {
            catalogue_rv.addItemDecoration(new Divider(this, R.drawable.divider_post_recycler_crude_1dp_gray));//灰色分隔线
        }

        mAdapter_course = new BaseQuickAdapter<LiveInfoBean.CataloguesBean, BaseViewHolder>(R.layout.item_catalogue_rv_xiaoyu, liveInfoBean.getCatalogues()){
            @Override
            protected void convert(BaseViewHolder helper, LiveInfoBean.CataloguesBean item) {
                // Entries whose status is not "2" get the gray name color.
                if (!item.getStatus().equals("2")) {
                    helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.color_9b9b9b));
                }
                helper.setText(R.id.name_tv,item.getName());
                // class_time keeps only the part before its first dot, with ".0" appended, so
                // "1.5" shows as 1.0 and "2" as 2.0. start_time is parsed as a long before
                // formatting.
                helper.setText(R.id.content_tv,"【"+item.getClass_time().split("\\.")[0]+".0课时】上课时间："+ TimeUtil.timeToStr2(Long.parseLong(item.getStart_time())));
                // The replay marker shows for a status "1" entry or for any entry with recordings;
                // setGone hides it otherwise.
                helper.setGone(R.id.tv_huifang,TextUtils.equals("1",item.getStatus())||(item.getLive_video_url_list()!=null&&item.getLive_video_url_list().size()>0));
                helper.getView(R.id.item_catalogue_rv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status "1" entry with recordings opens a dialog: one choice posts the
                        // entry on LiveUrl2, the other opens the replay wheel. A status "1" entry
                        // without recordings is posted directly. Any other entry opens the wheel
                        // when it has recordings, or shows a toast otherwise.
                        if(TextUtils.equals("1",item.getStatus())){
                            if (item.getLive_video_url_list()!=null&&item.getLive_video_url_list().size()>0){
                                new HintTwoDialog(mContext, "当前课程正在直播，您想要？", false, new HintTwoDialog.OnOkClickListener() {
                                    @Override
                                    public void initOnclick() {
                                        EventBus.getDefault().post(item,"LiveUrl2");
                                    }

                                    @Override
                                    public void look() {
                                        // Both lists are refilled at matching indexes, the wheel
                                        // is reset to 0, and videosBean is set to the first
                                        // recording. Confirming without scrolling therefore plays
                                        // entry 0.
                                        selectList.clear();
                                        liveInfoBeanList.clear();
                                        liveInfoBeanList.addAll(item.getLive_video_url_list());
                                        for (int i=0;i<item.getLive_video_url_list().size();i++){
                                            selectList.add(item.getLive_video_url_list().get(i).getAdd_time());
                                        }
                                        select_ll.setVisibility(View.VISIBLE);
                                        options1.setCurrentItem(0);
                                        videosBean=item.getLive_video_url_list().get(0);
                                    }
                                }).show();
                            }else {
                                EventBus.getDefault().post(item,"LiveUrl2");
                            }
                        }else {
                            if (item.getLive_video_url_list()!=null&&item.getLive_video_url_list().size()>0){
                                selectList.clear();
                                liveInfoBeanList.clear();
                                liveInfoBeanList.addAll(item.getLive_video_url_list());
                                for (int i=0;i<item.getLive_video_url_list().size();i++){
                                    selectList.add(item.getLive_video_url_list().get(i).getAdd_time());
                                }
                                select_ll.setVisibility(View.VISIBLE);
                                options1.setCurrentItem(0);
                                videosBean=item.getLive_video_url_list().get(0);
                            }else {
                                ToastUtils.showShort("暂无录播课程");
                            }
                        }
                    }
                });
            }
        };
        catalogue_rv.setAdapter(mAdapter_course);
    }
    /**
     * Configures the wheel as non-cyclic, starting at index 0, with gray dividers and a set center
     * text color.
     */
    private void showVideo() {
        options1.setAdapter(wheelAdapter);//设置数据源
        options1.setCyclic(false);//是否可循环滑动
        options1.setCurrentItem(0);//初始化时显示的数据
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                for (int i = 0; i < liveInfoBeanList.size(); i++) {
                    // On selection, videosBean becomes the recording at the selected index when
                    // its add_time equals the label at that index; this holds because both lists
                    // are filled in the same order.
                    if (TextUtils.equals(selectList.get(index), liveInfoBeanList.get(index).getAdd_time())) {
                        videosBean = liveInfoBeanList.get(index);
                    }
                }
            }
        });
        //设置分割线的颜色
        options1.setDividerColor(Color.LTGRAY);
        //设置分割线之间的文字的颜色
        options1.setTextColorCenter(ContextCompat.getColor(this, R.color.color_282C2F));
    }
}
