/*
 * Shows one class session of a course, with its catalog, a video player, comments and sharing.
 * Requests go through the presenter. initData asks for the course directory, and the reply arrives
 * in handleMessage, keyed by message.what. set_Data makes one catalog entry the current class, and
 * the entry button, comments and sharing all act on that class. Playback starts from EventBus
 * events posted by the recording dialog or the wheel's confirm button, and each releases any
 * running video before setting up the new URL.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.dialog.PcDialog;
import com.evvatec.studyabroad.student.dialog.RecordingDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCommentListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.XiaoYuAttendPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.popupwindow.CataloguePopupWindow2;
import com.evvatec.studyabroad.student.popupwindow.IntroducePopupWindow;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GlideUtilsHeader;
import com.evvatec.studyabroad.student.utils.GoToXiaoYuNemoUtil;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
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
 * Request results come back through handleMessage as Message objects whose what code picks the
 * step; in these comments, reply N means the message whose what is N. The fields below hold the
 * state those steps share.
 */
public class XiaoYuAttendActivity extends BaseActivity<XiaoYuAttendPresenter> implements IView {

    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.mute_img)
    ImageView mute_img;
    @BindView(R.id.camera_img)
    ImageView camera_img;
    @BindView(R.id.input_tv)
    TextView input_tv;
    @BindView(R.id.pc_tv)
    TextView pc_tv;
    @BindView(R.id.class_Tips)
    TextView class_Tips;
    @BindView(R.id.class_number_tv)
    TextView class_number_tv;
    @BindView(R.id.catalogue_rv)
    RecyclerView catalogue_rv;
    @BindView(R.id.options1)
    WheelView options1;
    /**
     * Built over selectList in init_courses and attached to the options1 wheel by showVideo.
     */
    ArrayWheelAdapter<String> wheelAdapter;
    @BindView(R.id.ok_btn_tv)
    TextView ok_btn_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.select_ll)
    LinearLayout select_ll;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    @BindView(R.id.video_rel)
    LinearLayout video_rel;


    /**
     * The last directory reply; its catalog supplies the ids that beginShare builds links from.
     */
    private GetDirectoryEntity getDirectoryEntity;
    private BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder> mAdapter_course;
    /**
     * Read from the launching intent and sent with every directory request, including
     * pull-to-refresh.
     */
    private String course_id;
    /**
     * The last comment page whose reply has been applied; loadMore asks for the page after it.
     */
    private int page = 1;
    /** Comment page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    private String share_id = "";
    private IntroducePopupWindow introducePopupWindow = null;
    private CommentPopupWindow commentPopupWindow = null;
    private CataloguePopupWindow2 cataloguePopupWindow = null;

    private SharePopupWindow sharePopupWindow = null;

    /**
     * Compared against New_Course_Type values. 普通课程 sends "2" as the comment type and shares by
     * course id; any other type sends "3" and shares by open class id.
     */
    private int course_type = 1;
    /**
     * Meeting room number of the current class, passed to GoToXiaoYuNemoUtil when entering and
     * shown in class_number_tv.
     */
    private String conferenceid;
    /**
     * Mirrors the camera setting saved through LoginUserInfoUtils; camera_img toggles it and the
     * UP_XIAOYU_S_S event reloads it.
     */
    private boolean shexiangtooou = false;
    /**
     * Holds the LoginUserInfoUtils setting behind mute_img; it is toggled and reloaded the same
     * way as shexiangtooou.
     */
    private boolean jingying = false;
    /**
     * Labels shown on the wheel; showVideo matches each one by index against the add time of the
     * bean at that index in liveInfoBeanList.
     */
    private List<String> selectList = new ArrayList<>();
    private List<XiaoYuVieoBean> liveInfoBeanList = new ArrayList<>();
    private String is_reply = "0";//是否回复别人，0没有回复别人，1回复别人
    private String reply_id = "";//回复评论的id
    private LiveCommentListEntity liveCommentListEntity;
    private BaseQuickAdapter<CommentListBean, BaseViewHolder> mAdapter;
    private EditText comment_et;
    private TextView comment_num_tv;
    private SmartRefreshLayout popupwindow_comment_refresh;
    /**
     * Only "0" lets the keyboard's send action post a comment; any other value does nothing.
     */
    private String inputType = "0";
    private String like;
    private String class_comment_id;
    /**
     * Current class, set by set_Data. Entering, posting and loading comments, the player cover and
     * the shared text all read it, so it must be set before any of them runs.
     */
    private NewIndextodayclassBean newIndextodayclassBean;
    /**
     * Set by reply 1; beginShare needs it only when it falls back to the generic share link.
     */
    private ShearBean shearBean;
    private List<CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * The wheel selection that the confirm button posts for playback; it stays null until an item
     * is selected.
     */
    private XiaoYuVieoBean videosBean;
    /**
     * URL of the video set up most recently; the start button refuses to play when it is empty.
     */
    private String videoUrl = "";
    private OrientationUtils orientationUtils;
    /**
     * Saved when a like or delete request is sent, so that replies 6 and 9 know which row and
     * count to change.
     */
    private int likePosition, likeNum, commentPostion;
    /**
     * Checked by the start button; both playback events set it to true before setting up the
     * player.
     */
    boolean isPlay = true;

    /**
     * Handles RECORDED_URI2, which the wheel's confirm button posts with the selected bean. A null
     * bean, or one with no play URL, only shows a toast.
     */
    @Subscriber(tag = "RECORDED_URI2")
    public void recorded_uri(XiaoYuVieoBean bean) {
        //点击了回放
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getPlay_url())) {
                // Showing the player also releases every running video through Hidevideo, so the
                // old stream stops before setUp loads the new URL; the bean's add time is used as
                // the title.
                Hidevideo(View.VISIBLE);
                isPlay = true;
                videoUrl = bean.getPlay_url();
                video_player.setUp(bean.getPlay_url(), true, bean.getAdd_time());
                initVideoPlayer();
            } else {
                ToastUtils.showShort("此目录暂无内容");
            }

        } else {
            ToastUtils.showShort("此目录暂无内容");
        }
    }

    /**
     * Handles LiveUrl2, which the recording dialog posts when an entry is picked; the title comes
     * from the current class, not from the bean.
     */
    @Subscriber(tag = "LiveUrl2")
    public void LiveUrl(XiaoYuVieoBean bean) {
        //点击了进入直播
        if (!TextUtils.isEmpty(bean.getPlay_url())) {
            Hidevideo(View.VISIBLE);
            isPlay = true;
            videoUrl = bean.getPlay_url();
            video_player.setUp(videoUrl, true, newIndextodayclassBean.getTitle());
            initVideoPlayer();
        } else {
            ToastUtils.showShort("该视频地址不存在");
        }

    }

    /**
     * GONE hides the player when another catalog entry is chosen; with either value, all GSY
     * videos are released.
     */
    private void Hidevideo(int gone) {
        video_player.setVisibility(gone);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Reloads both toggles from LoginUserInfoUtils so the icons match settings changed elsewhere;
     * icon_k marks a setting as on and icon_g as off.
     */
    @Subscriber(tag = "UP_XIAOYU_S_S")
    public void up_xiaoyu_s_s(String msg) {
        shexiangtooou = LoginUserInfoUtils.getXiaoYuSheXiangTou();
        if (shexiangtooou) {
            camera_img.setImageResource(R.mipmap.icon_k);
        } else {
            camera_img.setImageResource(R.mipmap.icon_g);
        }
        jingying = LoginUserInfoUtils.getXiaoYuJingYing();
        if (jingying) {
            mute_img.setImageResource(R.mipmap.icon_k);
        } else {
            mute_img.setImageResource(R.mipmap.icon_g);
        }
    }

    /**
     * The comment popup is created before the directory request because later replies write into
     * the views it binds.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        course_id = getIntent().getStringExtra("course_id");
        // A missing extra falls back to the 公开课程 type.
        course_type = getIntent().getIntExtra("course_type", New_Course_Type.公开课程.getType());
        commentPopupWindow = new CommentPopupWindow(XiaoYuAttendActivity.this);
        get_live_info();
        // Only logged-in users are registered with the presenter; the directory request above runs
        // either way.
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.register(Message.obtain(this, "msg"));
        }
        shexiangtooou = LoginUserInfoUtils.getXiaoYuSheXiangTou();
        if (shexiangtooou) {
            camera_img.setImageResource(R.mipmap.icon_k);
        } else {
            camera_img.setImageResource(R.mipmap.icon_g);
        }
        jingying = LoginUserInfoUtils.getXiaoYuJingYing();
        if (jingying) {
            mute_img.setImageResource(R.mipmap.icon_k);
        } else {
            mute_img.setImageResource(R.mipmap.icon_g);
        }
        // The outer layout supports only pull-to-refresh. A refresh reloads the directory, and
        // reply 12 then rebuilds the catalog and reloads the comments.
        smallLabel.setEnableLoadMore(false);
        // These creators are static on SmartRefreshLayout, so they set the default header and
        // footer for every refresh layout that relies on the defaults, not only for this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(android.R.color.darker_gray, android.R.color.darker_gray);
            //设置 Header 样式
            return new ClassicsHeader(context).setAccentColorId(android.R.color.darker_gray).setPrimaryColorId(android.R.color.transparent).setTextSizeTitle(13).setTextSizeTime(12).setProgressResource(R.mipmap.icon_refresh).setDrawableProgressSize(30);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
        {
            //指定为经典Footer
            layout.setPrimaryColorsId(R.color.title, android.R.color.white);
            return new ClassicsFooter(context).setDrawableSize(20).setProgressResource(R.mipmap.icon_refresh).setDrawableProgressSize(30);
        });
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                get_live_info();
            }
        });
    }

    //获取直播间信息
    private void get_live_info() {
        mPresenter.get_directory(Message.obtain(this, "msg"), course_id);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_xiao_yu_attend;
    }

    /**
     * Dispatches clicks by view id. Comment and share need a login; without one they open
     * LoginActivity instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_tv:
            case R.id.tv_new_comment:
                //点击评论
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
            case R.id.camera_img:
                // The toggled value is saved at once, so the setting outlives this screen.
                shexiangtooou = !shexiangtooou;
                if (shexiangtooou) {
                    camera_img.setImageResource(R.mipmap.icon_k);
                } else {
                    camera_img.setImageResource(R.mipmap.icon_g);
                }
                LoginUserInfoUtils.setXiaoYuSheXiangTou(shexiangtooou);
                break;
            case R.id.mute_img:
                //禁止麦克风
                jingying = !jingying;
                if (jingying) {
                    mute_img.setImageResource(R.mipmap.icon_k);
                } else {
                    mute_img.setImageResource(R.mipmap.icon_g);
                }
                LoginUserInfoUtils.setXiaoYuJingYing(jingying);
                break;
            case R.id.input_tv:
                //点击进入上课
                NewIndextodayclassBean newIndextodayclassBean1 = newIndextodayclassBean;
                if (newIndextodayclassBean1 != null) {
                    // Entry is allowed while live (status "1"), or at status "0" when the start
                    // time is less than one whole day from now, because the day span is truncated.
                    // start_time is in seconds, hence the factor of 1000. For example, a start 10
                    // hours away gives a span of 0 and enters; a start 30 hours away gives 1 and
                    // nothing happens.
                    if (TextUtils.equals("1", newIndextodayclassBean1.getStatus()) || (TextUtils.equals("0", newIndextodayclassBean1.getStatus()) && TimeUtils.getTimeSpanByNow(Long.parseLong(newIndextodayclassBean.getStart_time()) * 1000, TimeConstants.DAY) == 0)) {
                        //直播中
                        GoToXiaoYuNemoUtil.getInstance().jump(this, loadingDialog, conferenceid, course_type, newIndextodayclassBean.getOpen_class_id(), newIndextodayclassBean.getId(), newIndextodayclassBean.getRtmp());

                    } else if (newIndextodayclassBean != null && Integer.parseInt(newIndextodayclassBean.getStatus()) > 1) {
                        //点击回放
                        if (newIndextodayclassBean.getLive_video_url_list().size() > 0) {
                            // The dialog lists the recordings and posts the chosen one as
                            // LiveUrl2, which LiveUrl then plays.
                            RecordingDialog.Companion.showDialog(XiaoYuAttendActivity.this, newIndextodayclassBean, true, new RecordingDialog.onClickListener() {
                                @Override
                                public void onClick(XiaoYuVieoBean bean) {
                                    //点击了进入直播
                                    EventBus.getDefault().post(bean, "LiveUrl2");
                                }
                            });
                        } else {
                            ToastUtils.showShort("该课程暂无录播内容");
                        }
                    }
                }
                break;
            case 2131296594:
                finish();
                break;
            case R.id.pc_tv:
                //点击进入pc端
                PcDialog pcDialog = new PcDialog(this);
                pcDialog.show();
                break;
            case R.id.cancel_tv://点击取消
                select_ll.setVisibility(View.GONE);
                break;
            case R.id.ok_btn_tv://点击确定播放视频
                // Posts the wheel's last selection; recorded_uri shows a toast instead of playing
                // when nothing was selected.
                EventBus.getDefault().post(videosBean, "RECORDED_URI2");
                select_ll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner once the presenter finishes a request.
        smallLabel.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 12:
                // Reply 12 carries the directory. Its catalog must become the current class first,
                // because init_courses and getComment both read newIndextodayclassBean.
                getDirectoryEntity = (GetDirectoryEntity) message.obj;

                set_Data(getDirectoryEntity.getCatalog());

                init_courses();
                getComment();
                break;
            case 0:
                break;
            case 1://获取分享链接
                // Reply 1 stores the generic share link that beginShare may use.
                shearBean = (ShearBean) message.obj;
                break;
            case 6://评论点赞
                // like still holds the type sent by like(), and the count is recomputed from
                // likeNum. For example, like_num "5" with type "1" becomes "6" with is_like "1";
                // with type "0" it becomes "4".
                if ("0".equals(like)) {
                    commentListBeans.get(likePosition).setIs_like("0");
                    commentListBeans.get(likePosition).setLike_num("" + (likeNum - 1));
                } else {
                    commentListBeans.get(likePosition).setIs_like("1");
                    commentListBeans.get(likePosition).setLike_num("" + (likeNum + 1));
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 7:
                VideoClassInfoBean dataBean = (VideoClassInfoBean) message.obj;
                comment_num_tv.setText("用户评论（" + dataBean.getComment_num() + "）");
                break;
            case 8:
                // Reply 8 carries a comment page. requestPage 1 replaces the list and higher pages
                // append to it. page advances only here, so a lost reply leaves page unchanged and
                // the next load-more asks for the same page again.
                liveCommentListEntity = (LiveCommentListEntity) message.obj;
                if (requestPage == 1) {
                    commentListBeans.clear();
                }
                commentListBeans.addAll(liveCommentListEntity.getData());
                page = requestPage;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                comment_num_tv.setText("用户评论(" + liveCommentListEntity.getComment_num() + ")");
                popupwindow_comment_refresh.finishLoadMore();
                popupwindow_comment_refresh.finishRefresh();
                break;
            case 9://删除评论
                // Reply 9 confirms a delete. The row saved by delete() is removed and the total
                // drops by one, for example from "12" to "11". The new total is stored in the
                // entity, so later deletes keep counting down from it.
                commentListBeans.remove(commentPostion);
                mAdapter.notifyDataSetChanged();
                comment_num_tv.setText("用户评论(" + (Integer.parseInt(liveCommentListEntity.getComment_num()) - 1) + ")");
                liveCommentListEntity.setComment_num(Integer.parseInt(liveCommentListEntity.getComment_num()) - 1 + "");
                break;
            case 10:
                // Reply 10 confirms a posted comment. The input returns to plain comment mode and
                // the list reloads from page 1 so the new comment appears.
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                ToastUtils.showShort("评论成功");
                is_reply = "0";
                reply_id = "";
                refresh();
                break;
        }
    }

    /**
     * 设置课程信息
     */
    private void set_Data(NewIndextodayclassBean meetInfoBean) {
        // Makes meetInfoBean the current class and sets the entry button, time and room text from
        // its status: "0" is not started, "1" is live, and anything else is a replay.
        conferenceid = meetInfoBean.getMeeting_room_number();
        newIndextodayclassBean = meetInfoBean;

        if (TextUtils.equals("0", newIndextodayclassBean.getStatus())) {
            // Uses the same whole-day span as the entry check in onClick; the button is enabled
            // and given the normal background only when the span is 0.
            long startSecond = TimeUtils.getTimeSpanByNow(Long.parseLong(newIndextodayclassBean.getStart_time()) * 1000, TimeConstants.DAY);

            input_tv.setBackground(ContextCompat.getDrawable(XiaoYuAttendActivity.this, startSecond != 0 ? R.drawable.choose_btn_gray : R.drawable.choose_btn_nomal));
            input_tv.setEnabled(startSecond != 0 ? false : true);
            input_tv.setText("进入上课");
            // start_time is in seconds and is formatted by TimeUtil.timeToStr2 for display.
            class_Tips.setText(TextUtils.isEmpty(meetInfoBean.getStart_time()) ? "暂无" : "上课时间：" + TimeUtil.timeToStr2(Long.parseLong(meetInfoBean.getStart_time())));

        } else if (TextUtils.equals("1", newIndextodayclassBean.getStatus())) {
            //直播中
            input_tv.setText("进入上课");
            class_Tips.setText(TextUtils.isEmpty(meetInfoBean.getStart_time()) ? "暂无" : "上课时间：" + TimeUtil.timeToStr2(Long.parseLong(meetInfoBean.getStart_time())));
            input_tv.setEnabled(true);
            input_tv.setBackground(ContextCompat.getDrawable(XiaoYuAttendActivity.this, R.drawable.choose_btn_nomal));
        } else {
            //显示回放
            class_Tips.setText("");
            // An ended class gets an enabled button labelled for replay, which opens the recording
            // dialog.
            input_tv.setBackground(ContextCompat.getDrawable(XiaoYuAttendActivity.this, R.drawable.choose_btn_nomal));
            input_tv.setEnabled(true);
            input_tv.setText("回放");
        }
        // Shows the room number when there is one, and a placeholder otherwise.
        class_number_tv.setText(!TextUtils.isEmpty(conferenceid) ? ("房间号：" + conferenceid) : "暂无");
    }


    /**
     * 打开评论
     *
     * @param view
     */
    private void openCommentPopupWindow(View view) {
        // Whether or not the popup is already showing, it is shown anchored under video_rel. The
        // second setSoftInputMode call replaces the first, leaving adjust-resize so the keyboard
        // shrinks the window instead of covering the input.
        if (commentPopupWindow != null && !commentPopupWindow.isShowing()) {
            commentPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show(((Activity) mContext), view);
        } else {
            commentPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopupWindow.show(((Activity) mContext), view);
        }
    }

    /**
     * 打开目录
     *
     * @param view
     */
    private void openCataloguePopupWindow(View view) {
    }

    /**
     * 打开简介
     *
     * @param view
     */
    private void openIntroducePopupWindow(View view) {
    }


    //点赞
    private void like(int commentPosition, String class_comment_id, String like_num, String type) {
        // Saves the row position, the count as parsed now and the requested type so reply 6 can
        // update the row; like_num must be numeric or parseInt throws.
        likePosition = commentPosition;
        likeNum = Integer.parseInt(like_num);
        like = type;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), class_comment_id, type);
    }

    //加载更多
    private void loadMore() {
        // Only requestPage moves here, and page follows when the reply arrives; for example, page
        // 2 asks for page 3.
        requestPage = page + 1;
        getComment();
    }

    //刷新
    private void refresh() {
        // Page 1 tells reply 8 to clear the list before adding.
        requestPage = 1;
        getComment();
    }

    //获取评论数据
    private void getComment() {
        // Asks for 20 comments per page for the current class, so newIndextodayclassBean must
        // already be set by reply 12 or by a catalog tap.
        mPresenter.get_video_class_comment_list_new(Message.obtain(this, "msg"), requestPage + "", "20", course_type == New_Course_Type.普通课程.getType() ? "2" : "3", newIndextodayclassBean.getId());
    }

    //删除评论
    private void delete(String class_comment_id, int commentPostion) {
        // The position is stored for reply 9; it is the adapter position at the moment of the
        // click.
        this.commentPostion = commentPostion;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), class_comment_id);
    }

    //评论
    private void comment(EditText et_comment) {
        // Empty text or no current class stops here, before any request. is_reply and reply_id
        // carry the reply mode set by a row's reply icon.
        String content = et_comment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }

        if (newIndextodayclassBean == null) {
            ToastUtils.showShort("暂无法评论");
            return;
        }

        mPresenter.add_video_class_comment_new(Message.obtain(this, "msg"), newIndextodayclassBean.getId(), (course_type == New_Course_Type.普通课程.getType()) ? "2" : "3", is_reply, reply_id, content);
    }

    private void openSharePopupWindow() {
        // The launcher icon is written to a fixed file path so that beginShare can attach it by
        // path.
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveMyBitmap("/sdcard/liuxue.png", icon);

        // An existing popup that is hidden is shown again; otherwise a new one is created. Its
        // click handler refuses to share until a current class exists.
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
        } else {
            List<Integer> shareParams = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                shareParams.add(i);
            }
            sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newIndextodayclassBean == null) {
                        ToastUtils.showShort("获取数据失败，请重新获取");
                        return;
                    }

                    // Each platform view id maps to a ShareSDK platform name. Ids listed without a
                    // share call do nothing, and any other id dismisses the popup.
                    switch (v.getId()) {
                        case R.id.wx_ll:
                            beginShare(Wechat.NAME);
                            break;
                        case R.id.wb_ll:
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
            sharePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Writes bmp as a PNG at quality 100, but only when no file exists at path. An existing file
     * is left as it is, and a file that cannot be opened is skipped without writing.
     */
    public void saveMyBitmap(String path, Bitmap bmp) {
        File tempFile = new File(path);
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //文件无法打开时不写入
            if (fos == null) {
                return;
            }
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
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
     * 分享
     *
     * @param name
     */
    private void beginShare(String name) {
        // Sharing goes ahead only when isClientValid reports the target app as installed;
        // otherwise a toast explains why it cannot.
        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (name != null) {
                oks.setPlatform(name);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle("日本名校通");
            oks.setImagePath("/sdcard/liuxue.png");
            // Falls back to the generic link from reply 1 for a 普通课程 whose course id is empty or
            // "0", for a 公开课程 whose open class id is empty, or for any course whose open class id
            // is "0". Without that link, it shows a toast and stops.
            if (course_type == New_Course_Type.普通课程.getType() && (TextUtils.isEmpty(getDirectoryEntity.getCatalog().getCourse_id()) || TextUtils.equals("0", getDirectoryEntity.getCatalog().getCourse_id()))
                    || course_type == New_Course_Type.公开课程.getType() && TextUtils.isEmpty(getDirectoryEntity.getCatalog().getOpen_class_id())
                    || TextUtils.equals("0", getDirectoryEntity.getCatalog().getOpen_class_id())) {
                if (shearBean == null) {
                    ToastUtils.showShort("分享失败");
                    return;
                }
                // titleUrl QQ和QQ空间跳转链接
                oks.setTitleUrl(shearBean.getUrl() + "");
                oks.setText("快去注册使用吧!");
                oks.setUrl(shearBean.getUrl() + "");
            } else {
                // Otherwise the link is the course's web page, built from the course id for 普通课程
                // and from the open class id for other types; the share text is the current class
                // name.
                oks.setTitleUrl(String.format(course_type == New_Course_Type.普通课程.getType() ? "http://h5.test.example/#/specialColumn?id=%s" : "http://h5.test.example/#/curriculumDetail?id=%s", course_type == New_Course_Type.普通课程.getType() ? getDirectoryEntity.getCatalog().getCourse_id() : getDirectoryEntity.getCatalog().getOpen_class_id()));
                oks.setText(newIndextodayclassBean.getName());
                oks.setUrl(String.format(course_type == New_Course_Type.普通课程.getType() ? "http://h5.test.example/#/specialColumn?id=%s" : "http://h5.test.example/#/curriculumDetail?id=%s", course_type == New_Course_Type.普通课程.getType() ? getDirectoryEntity.getCatalog().getCourse_id() : getDirectoryEntity.getCatalog().getOpen_class_id()));
            }
            oks.setCallback(new OneKeyShareCallback());
            // 启动分享GUI
            oks.show(XiaoYuAttendActivity.this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    /**
     * Receives ShareSDK's result. Complete, error and cancel each show their own toast, and each
     * reports the 分享课程 task to IntegralTaskUtil.
     */
    private class OneKeyShareCallback implements PlatformActionListener {

        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendActivity.this, IntegralTask_Type.分享课程.getType());
        }

        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort("分享失败");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendActivity.this, IntegralTask_Type.分享课程.getType());
        }

        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("分享取消");
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(XiaoYuAttendActivity.this, IntegralTask_Type.分享课程.getType());
        }
    }

    /**
     * Configures the player for the URL already passed to setUp and starts playback at the end;
     * the cover image comes from the current class's recorded_video.
     */
    private void initVideoPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, newIndextodayclassBean.getRecorded_video(), imageView);
        video_player.setThumbImageView(imageView);

        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);

        video_player.getBackButton().setVisibility(View.VISIBLE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);
        // Replaces the start button's handler so that playback proceeds only when isPlay is set
        // and a URL exists; the click is then handed back to the player.
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Orientation handling is created but disabled, so the screen does not rotate with the
        // device; onDestroy releases its listener.
        orientationUtils = new OrientationUtils(this, video_player);
        orientationUtils.setEnable(false);
        // Fullscreen shows the title, like and share controls that stay hidden in the inline
        // player.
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

        // Playback starts as soon as the player is configured, without waiting for a tap.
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

            // Of these callbacks, only a play error does anything, and that is a toast.
            @Override
            public void onPlayError(String url, Object... objects) {
                ToastUtils.showShort("视频地址不存在");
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
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity pauses the video so it does not keep playing in the background.
        video_player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all GSY players; orientationUtils is still null if no video was ever set up.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    //初始化课程目录
    private void init_courses() {
        // Runs on every directory reply and builds a fresh wheel adapter and a fresh catalog
        // adapter over the reply's list.
        wheelAdapter = new ArrayWheelAdapter<>(selectList);
        showVideo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogue_rv.setLayoutManager(linearLayoutManager);
        // The divider is added only while no catalog adapter exists yet, so later refreshes do not
        // stack decorations.
        if (mAdapter_course == null) {
            catalogue_rv.addItemDecoration(new Divider(this, R.drawable.divider_post_recycler_crude_1dp_gray));
        }
        mAdapter_course = new BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_catalogue_rv_xiaoyu, getDirectoryEntity.getList()) {

            @Override
            protected void convert(BaseViewHolder helper, NewIndextodayclassBean item) {
                //已结束的课程标题置灰
                if (Integer.parseInt(item.getStatus()) > 1) {
                    helper.setTextColor(2131298061, mContext.getResources().getColor(R.color.color_9b9b9b));
                }
                helper.setText(2131298061, item.getName());
                // start_time is in seconds and formatted for display; class_time is shown with
                // ".0" appended.
                helper.setText(R.id.content_tv, "【" + item.getClass_time() + ".0课时】上课时间：" + TimeUtil.timeToStr2(Long.parseLong(item.getStart_time())));
                helper.setGone(R.id.tv_huifang, false);
                helper.getView(R.id.item_catalogue_rv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an entry stops any video and makes that entry the current class.
                        // Later comment loads and posts then use its id.
                        Hidevideo(View.GONE);
                        set_Data(item);
                    }
                });
            }
        };
        catalogue_rv.setAdapter(mAdapter_course);
    }

    //设置视频选择滚轮
    private void showVideo() {
        // Sets up a non-cyclic wheel that starts on the first label; the selection listener sets
        // videosBean.
        options1.setAdapter(wheelAdapter);
        options1.setCyclic(false);
        options1.setCurrentItem(0);
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For the chosen index, videosBean becomes the bean at that index in
                // liveInfoBeanList when its add time equals the label at that index; a mismatch
                // keeps the previous selection.
                for (int i = 0; i < liveInfoBeanList.size(); i++) {
                    if (TextUtils.equals(selectList.get(index), liveInfoBeanList.get(index).getAdd_time())) {
                        videosBean = liveInfoBeanList.get(index);
                    }
                }
            }
        });
        options1.setDividerColor(0xFFCCCCCC);
        options1.setTextColorCenter(ContextCompat.getColor(this, R.color.color_282C2F));
    }

    /**
     * 评论的弹窗
     */
    public class CommentPopupWindow extends PopupWindow {
        private Activity mActivity;
        private ImageView close_iv;
        private RecyclerView catalogue_rv;
        private CircleImageView popupwindow_comment_civ;
        private View mMenuView;
        private int commentNum;//评论的数量

        /**
         * Inflates the comment layout and binds the activity's comment_et, comment_num_tv,
         * popupwindow_comment_refresh and mAdapter, which handleMessage later uses. The adapter
         * reads commentListBeans directly, so clearing or appending to that list and notifying the
         * adapter refreshes the rows.
         */
        public CommentPopupWindow(Activity activity) {
            this.mActivity = activity;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.popupwindow_comment, null);
            close_iv = (ImageView) mMenuView.findViewById(R.id.close_iv);
            comment_et = (EditText) mMenuView.findViewById(R.id.comment_et);
            catalogue_rv = (RecyclerView) mMenuView.findViewById(R.id.catalogue_rv);
            comment_num_tv = (TextView) mMenuView.findViewById(R.id.comment_num_tv);
            popupwindow_comment_civ = (CircleImageView) mMenuView.findViewById(R.id.popupwindow_comment_civ);

            popupwindow_comment_refresh = (SmartRefreshLayout) mMenuView.findViewById(R.id.popupwindow_comment_refresh);
            // The avatar is chosen once, from the login state at construction time.
            if (!LoginUserInfoUtils.isLogin()) {
                GlideUtilsHeader.loadPic(XiaoYuAttendActivity.this.mContext, R.mipmap.icon_face_my_default, popupwindow_comment_civ);
            } else {
                GlideUtils.loadPic(XiaoYuAttendActivity.this.mContext, LoginUserInfoUtils.getLoginUserInfoBean().getAvatar(), popupwindow_comment_civ, R.mipmap.ic_remote_mute_default_profile);
            }

            // Pull and load-more in the popup call the outer refresh and loadMore, and reply 8
            // finishes both animations.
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
                    // Submits on the keyboard's send action or on an Enter key-down, and returns
                    // true to consume the event.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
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
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            catalogue_rv.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseQuickAdapter<CommentListBean, BaseViewHolder>(R.layout.item_comment_rv, commentListBeans) {

                @Override
                protected void convert(BaseViewHolder helper, CommentListBean item) {
                    GlideUtils.loadPic(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.item_comment_rv_civ), R.mipmap.ic_remote_mute_default_profile);
                    helper.setText(R.id.name_tv, item.getUser_nickname());
                    helper.setText(R.id.content_tv, item.getContent());
                    helper.setText(R.id.time_tv, item.getCreated_time());
                    helper.setText(R.id.comment_cb, item.getLike_num());
                    CheckBox comment_cb = helper.getView(R.id.comment_cb);
                    ImageView reply_iv = helper.getView(R.id.reply_iv);
                    reply_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches to reply mode for this comment; reply 10 switches back
                            // after a comment is posted.
                            comment_et.setHint("回复：" + item.getUser_nickname());
                            is_reply = "1";
                            reply_id = item.getId();
                        }
                    });
                    helper.getView(R.id.report_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens ReportActivity with this comment's id.
                            class_comment_id = item.getId();
                            mContext.startActivity(new Intent(mContext, ReportActivity.class)
                                    .putExtra("class_comment_id", class_comment_id));
                        }
                    });
                    // The listener is cleared before the checked state is set from is_like, so
                    // binding a recycled row does not send a like request.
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
                                // The position is read at click time, and the count passed is the
                                // row's current like_num.
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "1");
                            } else {
                                like(helper.getLayoutPosition(), item.getId(), item.getLike_num(), "0");
                            }
                        }
                    });
                    // The delete action shows only when the logged-in user wrote the comment; the
                    // ids are compared as strings.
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

            //设置弹窗的View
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
            ColorDrawable dw = new ColorDrawable(0);
            //设置弹出窗体的背景
            this.setBackgroundDrawable(dw);

            // Closing only dismisses the popup; the comment list and the reply mode stay as they
            // were.
            close_iv.setOnClickListener((View v) -> {
                dismiss();
            });
        }

        public void show(Activity activity, View position) {
            // A finishing activity cannot host the window, so showing is skipped.
            if (activity.isFinishing()) {
                return;
            }
            // From API 24 the height is set to the space below the anchor's visible bottom before
            // the window drops down under it. For example, a 1920 px screen with the anchor ending
            // at 600 gives 1320 px. Older versions keep the wrap-content height.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                position.getGlobalVisibleRect(visibleFrame);
                int height = position.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                this.setHeight(height);
            }
            super.showAsDropDown(position);
        }

    }
}
