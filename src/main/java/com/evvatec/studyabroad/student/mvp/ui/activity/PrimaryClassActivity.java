/*
 * Shows a teacher's class page: an intro video, up to three of the teacher's classes in a list
 * framed by a header and a footer view, one featured comment and two HTML sections. initData
 * builds the header, footer and adapter, then binds views inside them, then attaches listeners,
 * and finally asks the presenter for the trial date (only when logged in) and for the class info.
 * The presenter's replies come back through handleMessage, keyed by message.what. Code 0 fills the
 * page and starts the player, 1 flips the collect state, 2 reloads the info, 3 opens a live page
 * and 4 stores the trial date. littleClassInfoBean is set by code 0 and read by the click handlers
 * and by the player setup, so those paths expect the info to have arrived first.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.dialog.LoadingDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.presenter.PrimaryClassPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.Utils;
import com.evvatec.studyabroad.student.view.CircleImageView;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

public class PrimaryClassActivity extends BaseActivity<PrimaryClassPresenter> implements IView {

    CustomerPlayer video_player;
    /**
     * Created only in initVideoPlayer, so it stays null until the first class-info reply;
     * onDestroy, onBackPressed and case 3 of handleMessage null-check it for that reason.
     */
    private OrientationUtils orientationUtils;//切换屏幕管理工具类

    private LoadingDialog loadingDialog;
    TextView name_tv;
    TextView class_name_tv;
    ImageView detail_zixun_img;
    LinearLayout activity_learn_detail_zixun;
    private BaseQuickAdapter<LittleClassInfoBean.ClassBean, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to mAdapter, so changes here show after notifyDataSetChanged. Case 0
     * rebuilds it with at most three entries, and the item click handler indexes into it by
     * position.
     */
    private List<LittleClassInfoBean.ClassBean> mList = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Inflated in initRecyclerView. initView and initListener look up child views inside them, so
     * initRecyclerView must run first.
     */
    private View headView, tailView;
    TextView moer_tv;

    private CircleImageView imgView;
    private TextView name_two_tv;
    private TextView time_tv;
    private TextView like_number_tv;
    private TextView content_tv;
    private TextView look_more_tv;
    private WebView characteristic_web;
    private WebView experience_web;
    TextView to_buy_tv;
    /**
     * Read from the "teacherId" intent extra. It is sent with every class-info and collect request
     * and forwarded to the comment and more-courses screens.
     */
    private String teacherId;
    /**
     * Null until handleMessage case 0 runs. The report, delete and collect handlers and
     * initVideoPlayer dereference it.
     */
    private LittleClassInfoBean littleClassInfoBean;
    /**
     * Set only by handleMessage case 4, which is requested only for logged-in users. Case 3 treats
     * null the same as an expired trial.
     */
    private TrialDateBean trialDateBean;
    private TextView report_tv;
    private TextView delete_tv;
    private LinearLayout comment_lL;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_primary_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView and initListener read views from headView and tailView and use
        // mAdapter, all of which initRecyclerView creates.
        loadingDialog = new LoadingDialog(this);
        teacherId = getIntent().getStringExtra("teacherId");
        initRecyclerView();
        initView();
        initListener();
        // The trial date is fetched only for a logged-in user, so for guests trialDateBean stays
        // null.
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.get_trial_date(Message.obtain(this, "msg"));
        }
        mPresenter.get_little_class_info(Message.obtain(this, "msg"), teacherId);
    }

    private void initView() {
        look_more_tv = tailView.findViewById(R.id.look_more_tv);
        // The footer and header both contain an R.id.name_tv. Searching each parent separately
        // yields two different TextViews: name_two_tv for the comment author and name_tv for the
        // teacher.
        name_two_tv = tailView.findViewById(R.id.name_tv);
        content_tv = tailView.findViewById(R.id.content_tv);
        time_tv = tailView.findViewById(R.id.time_tv);
        like_number_tv = tailView.findViewById(R.id.like_number_tv);
        imgView = tailView.findViewById(R.id.imgView);
        comment_lL = tailView.findViewById(R.id.comment_lL);

        characteristic_web = tailView.findViewById(R.id.characteristic_web);
        experience_web = tailView.findViewById(R.id.experience_web);
        report_tv = tailView.findViewById(R.id.report_tv);
        delete_tv = tailView.findViewById(R.id.delete_tv);

        name_tv = headView.findViewById(R.id.name_tv);
        class_name_tv = headView.findViewById(R.id.class_name_tv);
        look_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to the full comment list for this teacher. Everyone else is
                // sent to the login screen.
                if (LoginUserInfoUtils.isLogin()){
                    Intent intent = new Intent(PrimaryClassActivity.this, PrimaryClassCommentActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PrimaryClassActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user with comment_num below 1 gets no action. For example "0"
                // returns here, while "3" opens ReportActivity with the featured comment's id. A
                // guest goes to login. comment_num must parse as an int, otherwise
                // Integer.parseInt throws NumberFormatException.
                if (LoginUserInfoUtils.isLogin()&&Integer.parseInt(littleClassInfoBean.getComment_num())<1){
                    return;
                }
                if (LoginUserInfoUtils.isLogin()&&Integer.parseInt(littleClassInfoBean.getComment_num())>0){
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("class_comment_id",littleClassInfoBean.getComment().getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PrimaryClassActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up until hideLoading cancels it. The request uses the featured
                // comment's id, so a comment must be present.
                loadingDialog.show();
                mPresenter.del_video_class_comment(Message.obtain(),littleClassInfoBean.getComment().getId());
            }
        });
    }

    private void initRecyclerView() {
        // Inflated with no parent because setHeaderView and setFooterView attach them to the list.
        // That lets the whole page scroll as one RecyclerView.
        tailView = LayoutInflater.from(this).inflate(R.layout.primary_class_tail, null);
        headView = LayoutInflater.from(this).inflate(R.layout.primary_class_head, null);

        moer_tv = headView.findViewById(R.id.moer_tv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Each row shows only the class title. Taps are handled in initListener.
        mAdapter = new BaseQuickAdapter<LittleClassInfoBean.ClassBean, BaseViewHolder>(R.layout.item_primary_class, mList) {
            @Override
            protected void convert(BaseViewHolder helper, LittleClassInfoBean.ClassBean item) {
                helper.setText(R.id.name_tv, item.getTitle());
            }
        };
        mAdapter.setHeaderView(headView);
        mAdapter.setFooterView(tailView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and the orientation listener. hideLoading cancels the dialog so it
        // does not stay attached to the closing window.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back clicks the fullscreen button and consumes the press instead of
        // leaving. Otherwise the video callbacks are cleared before the activity finishes.
        if (orientationUtils != null) {
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                video_player.getFullscreenButton().performClick();
                return;
            }
            video_player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    String title = "客服";

    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {

        // The banner image is the thumbnail shown before playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, littleClassInfoBean.getBanner(), imageView);
        video_player.setThumbImageView(imageView);


        // Inline mode shows the back button but hides the title, like and share controls. The
        // fullscreen click handler turns them back on.
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);

        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty intro_video shows a toast and never reaches the player. Otherwise the
                // click is forwarded to the player's own start handling.
                if (TextUtils.isEmpty(littleClassInfoBean.getIntro_video())) {
                    ToastUtils.showShort("该视频地址不存在");
                    return;
                }
                video_player.onClick(video_player.getStartButton());
            }
        });

        // Arguments are the URL, cache-while-playing enabled and an empty title.
        video_player.setUp(littleClassInfoBean.getIntro_video(), true, "");

        // Rotation is managed by this helper but disabled, so turning the device does not by
        // itself change the screen type. Fullscreen is entered through the button below.
        orientationUtils = new OrientationUtils(this, video_player);
        orientationUtils.setEnable(false);
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering fullscreen reveals the title, like and share controls that the inline
                // setup hid, and opens the window fullscreen with the action bar and status bar
                // flags set.
                video_player.getTitleTextView().setVisibility(View.VISIBLE);
                video_player.getLike_iv().setVisibility(View.VISIBLE);
                video_player.getShare_iv().setVisibility(View.VISIBLE);
                video_player.startWindowFullscreen(mContext, true, true);

            }
        });
        video_player.setIsTouchWiget(true);
        //设置返回按键功能
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's back arrow follows the same path as the system back key, including
                // the landscape check.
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
        // Playback starts right after setUp. The callbacks below are registered afterwards.
        video_player.startPlayLogic();
        // Only onPlayError acts, showing a short toast; every other callback is left empty.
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

        video_player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video whenever the activity leaves the foreground, for example when another
        // screen is started.
        video_player.onVideoPause();
    }

    private void initListener() {
        activity_learn_detail_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests go to login. Otherwise the request sends "1" when is_collect is "0" and
                // "0" for any other value. Case 1 of handleMessage then flips the local flag to
                // match.
                if (LoginUserInfoUtils.isLogin()) {
                    loadingDialog.show();
                    if (TextUtils.equals("0", littleClassInfoBean.getIs_collect())){
                        mPresenter.collect_teacher(Message.obtain(PrimaryClassActivity.this, "msg"), "1", teacherId);
                    }else {
                        mPresenter.collect_teacher(Message.obtain(PrimaryClassActivity.this, "msg"), "0", teacherId);
                    }
                }else {
                    Intent intent1 = new Intent(PrimaryClassActivity.this, LoginActivity.class);
                    startActivity(intent1);
                }
            }
        });
        to_buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared customer-service dialog from this activity.
                CustomerServiceDialog.Companion.showDialog(PrimaryClassActivity.this, true, null);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // class_type "1" opens LearnDetailActivity with "new" set to false, and "2" opens
                // it with "new" set to true. Any other type does nothing.
                if (TextUtils.equals("1", mList.get(position).getClass_type())){
                    startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id", mList.get(position).getClass_id()).putExtra("new", false));
                }else if (TextUtils.equals("2", mList.get(position).getClass_type())){
                    startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id", mList.get(position).getClass_id()).putExtra("new", true));
                }
            }
        });
        moer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video is paused before the more-courses screen opens.
                video_player.onVideoPause();
                Intent intent=new Intent(PrimaryClassActivity.this,MoreCoursesActivity.class);
                intent.putExtra("teacherId",teacherId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Null-checked because onDestroy calls this too, and the dialog is created only in
        // initData.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message makes Preconditions throw before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Codes handled: 0 is class info, 1 is a finished collect toggle, 2 is a reload, 3 is live
        // info and 4 is the trial date. Other codes are ignored.
        switch (message.what) {
            case 0:
                littleClassInfoBean = (LittleClassInfoBean) message.obj;

                mList.clear();
                // Keeps the first three classes. For example, 5 classes give 3 rows, 2 give 2, and
                // a null or empty list leaves the list empty.
                if (null != littleClassInfoBean.getClassX() && littleClassInfoBean.getClassX().size() > 0) {
                    if (littleClassInfoBean.getClassX().size() >= 3) {
                        for (int i=0;i<3;i++) {
                            mList.add((LittleClassInfoBean.ClassBean)littleClassInfoBean.getClassX().get(i));
                        }
                    } else {
                        mList.addAll(littleClassInfoBean.getClassX());
                    }
                }

                name_tv.setText(littleClassInfoBean.getName());
                // Each subject name is followed by a space, then the sell count is appended. For
                // example, subjects "A" and "B" produce "A B " before the "| " part.
                StringBuffer buffer = new StringBuffer();
                if (littleClassInfoBean.getSubjects()!=null&&littleClassInfoBean.getSubjects().size()>0){
                    for (int i=0;i<littleClassInfoBean.getSubjects().size(); i++){
                        buffer.append(littleClassInfoBean.getSubjects().get(i).getName()+" ");
                    }
                }
                class_name_tv.setText(buffer.toString()+"| 已售"+littleClassInfoBean.getSell_num()+"课");

                // The comment count goes into the footer's view-all label.
                look_more_tv.setText("查看评论(" + littleClassInfoBean.getComment_num() + "条)");

                if (null != littleClassInfoBean.getComment()) {
                    name_two_tv.setText(littleClassInfoBean.getComment().getUser_nickname());
                    content_tv.setText(littleClassInfoBean.getComment().getContent());
                    time_tv.setText(littleClassInfoBean.getComment().getCreated_time());
                    // A missing or empty like count is shown as "0".
                    if (TextUtils.isEmpty(littleClassInfoBean.getComment().getLike_num())) {
                        like_number_tv.setText("0");
                    } else {
                        like_number_tv.setText(littleClassInfoBean.getComment().getLike_num());
                    }
                    // The avatar's visibility follows whether the comment has a created time, not
                    // whether it has an avatar.
                    if (TextUtils.isEmpty(littleClassInfoBean.getComment().getCreated_time())) {
                        imgView.setVisibility(View.GONE);
                    } else {
                        imgView.setVisibility(View.VISIBLE);
                    }
                    // If the avatar URL fails to load, Glide shows the default profile image
                    // instead.
                    Glide.with(this).load(littleClassInfoBean.getComment().getUser_avatar()).apply(new RequestOptions().error(R.mipmap.ic_remote_mute_default_profile)).into(imgView);
                    // The comment block is shown only when a featured comment exists; otherwise
                    // the whole block is hidden.
                    comment_lL.setVisibility(View.VISIBLE);
                } else {
                    comment_lL.setVisibility(View.GONE);
                }

                if (TextUtils.equals("0",littleClassInfoBean.getIs_collect())) {
                    detail_zixun_img.setImageResource(R.mipmap.weishoucang);
                }else {
                    detail_zixun_img.setImageResource(R.mipmap.yishoucang);
                }
                // The delete action is shown only when the logged-in user's id, turned into a
                // string, equals the info's user_id. This line reads getLoginUserInfoBean even for
                // guests.
                if (TextUtils.equals(""+LoginUserInfoUtils.getLoginUserInfoBean().getUser_id(),littleClassInfoBean.getUser_id())){
                    delete_tv.setVisibility(View.VISIBLE);
                }else {
                    delete_tv.setVisibility(View.GONE);
                }
                // Both HTML sections are wrapped by Utils.getHtmlData and loaded with a null base
                // URL as UTF-8.
                characteristic_web.loadDataWithBaseURL(null,  Utils.getHtmlData(littleClassInfoBean.getTeach_special()), "text/html", "utf-8", null);
                experience_web.loadDataWithBaseURL(null,  Utils.getHtmlData(littleClassInfoBean.getTeach_experience()), "text/html", "utf-8", null);
                mAdapter.notifyDataSetChanged();

                // Runs on every code-0 reply, so a reload through case 2 sets up the player again
                // and creates a new OrientationUtils.
                initVideoPlayer();
                break;
            case 1:
                // Broadcasts an empty payload under the "collect_finis" tag so other EventBus
                // subscribers can react to the change.
                EventBus.getDefault().post("","collect_finis");
                // Mirrors the value sent in initListener: "0" becomes "1" with the yishoucang
                // icon, and anything else becomes "0" with weishoucang.
                if (TextUtils.equals("0",littleClassInfoBean.getIs_collect())) {
                    littleClassInfoBean.setIs_collect("1");
                    detail_zixun_img.setImageResource(R.mipmap.yishoucang);
                }else {
                    littleClassInfoBean.setIs_collect("0");
                    detail_zixun_img.setImageResource(R.mipmap.weishoucang);
                }
                break;
            case 2:
                // Asks for the class info again; the reply arrives as code 0 and rebuilds the
                // page.
                mPresenter.get_little_class_info(Message.obtain(this, "msg"), teacherId);
                break;
            case 3:
                // Stops playback and the orientation listener before leaving for a live page.
                GSYVideoManager.releaseAllVideos();
                if (orientationUtils != null)
                    orientationUtils.releaseListener();

                LiveInfoBean liveInfoBean=(LiveInfoBean) message.obj;
                if (liveInfoBean!=null){
                    // Routing rule: a bought class, or an unbought one with a trial whose
                    // expire_date is above 0, opens XiaoYuAttendSaveActivity when live_broadcast is
                    // "1" and LiveBuyDetailActivity otherwise. Any other unbought class opens
                    // LiveDetailActivity.
                    if ("0".equals(liveInfoBean.getIs_buy())){
                        if (trialDateBean!=null){
                            // expire_date must parse as an int. For example, "5" counts as an
                            // active trial, while "0" or a negative value falls through to
                            // LiveDetailActivity.
                            if (Integer.parseInt(trialDateBean.getExpire_date())>0){
                                if (TextUtils.equals("1",liveInfoBean.getLive_broadcast())){
                                    Intent intent=new Intent(mContext, XiaoYuAttendSaveActivity.class);
                                    intent.putExtra("id",liveInfoBean.getId());
                                    startActivity(intent);
                                }else {
                                    startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", ""));
                                }
                            }else {
                                startActivity(new Intent(mContext, LiveDetailActivity.class).putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", ""));
                            }
                        }else {
                            startActivity(new Intent(mContext, LiveDetailActivity.class).putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", ""));
                        }
                    }else {
                        if (TextUtils.equals("1",liveInfoBean.getLive_broadcast())){
                            Intent intent=new Intent(mContext, XiaoYuAttendSaveActivity.class);
                            intent.putExtra("id",liveInfoBean.getId());
                            startActivity(intent);
                        }else {
                            startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", ""));
                        }
                    }
                }
                break;
            case 4:
                // Stored for the routing in case 3, which may arrive later.
                trialDateBean= (TrialDateBean) message.obj;
                break;
        }
    }

    @Override
    public PrimaryClassPresenter obtainPresenter() {
        // The presenter is built from the app-wide component taken from this context.
        return new PrimaryClassPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
