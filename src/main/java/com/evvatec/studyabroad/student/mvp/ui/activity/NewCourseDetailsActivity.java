/*
 * Shows the detail page for one of three item kinds, chosen by the is_ordinary_public extra
 * (New_Course_Type.普通课程, 公开课程 or 习题). The page has a banner, prices, a coupon card, teachers, a
 * catalogue tree and a comment list. Every request goes to NewCourseDetailsPresenter with a
 * Message aimed at this activity, and results return through handleMessage, whose what-code picks
 * the entity type and the UI it fills. The purchase, comment and catalogue checks read the
 * kind-specific entity fields directly, so they depend on the matching detail response having
 * arrived. Three SmartRefreshLayout panes (details, catalogue, comments) are switched by tab
 * clicks, or by pulling past a pane edge, which plays paired slide animations; tab_type and
 * is_have_table_Contents decide which pane comes next.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.dialog.BottomDialog;
import com.evvatec.studyabroad.student.dialog.CommonDialog;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.dialog.ParticularShareDialog;
import com.evvatec.studyabroad.student.dialog.RecordingDialog;
import com.evvatec.studyabroad.student.mvp.adapter.CommentAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.CourseDetailsTeacherListAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.NewCurriculumsTableAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.TeacherImpressionAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.TeacherImpressionBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BookDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.presenter.NewCourseDetailsPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.GoToXiaoYuNemoUtil;
import com.evvatec.studyabroad.student.utils.JumpVideoPlayUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.utils.TrafficReminder;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evvatec.studyabroad.student.view.MyFooterView;
import com.evvatec.studyabroad.student.view.MyHeaderView;
import com.evvatec.studyabroad.student.view.MyWebView;
import com.cyvolio.treeadapter.CourseTableContentsBean;
import com.cyvolio.treeadapter.Node;
import com.cyvolio.treeadapter.TreeAdapter;
import com.cyvolio.treeadapter.TreeItemClickListener;
import com.cyvolio.treeadapter.XiaoYuVieoBean;
import com.evdebex.hbanner.BannerStyle;
import com.evdebex.hbanner.HBanner;
import com.evdebex.hbanner.Transformer;
import com.evdebex.hbanner.VideoGravityType;
import com.evdebex.hbanner.loader.ViewItemBean;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * Implements OnNetworkStatusChangedListener so a connection change can raise a data-usage reminder
 * while the banner plays video; the listener is registered in initData and removed in onDestroy.
 */
public class NewCourseDetailsActivity extends BaseActivity<NewCourseDetailsPresenter> implements IView, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Carousel of cover images and an optional promo video, rebuilt by initHbanner on every detail
     * response and paused or resumed with the activity lifecycle.
     */
    HBanner banner;
    /**
     * Want-to-learn toggle whose change listener sends the state to the server, which is why
     * set_basis detaches the listener before restoring the checked state from data.
     */
    CheckBox activity_learn_detail_like;
    ImageView share_img;
    ImageView return_img;
    TextView tv_buy_num;
    View view_11;
    View view_22;
    View view_33;
    View view_44;
    TextView tv_price;
    TextView tv_member_price;
    TextView tv_teacher_num;
    TextView course_name;
    TextView tv_first;
    TextView tv_second;

    TextView tv_third;
    TextView tv_first_tab;
    LinearLayout cl_first;
    LinearLayout cl_second;
    /**
     * Tab labels come in pairs, a plain one and one suffixed 2 for the pinned bar btn_ll2;
     * update_tab and set_basis change both members of each pair together.
     */
    TextView tv_table_contents;
    TextView tv_table_contents2;
    TextView tv_Details;
    TextView tv_Details2;
    TextView tv_comment;
    TextView tv_comment2;
    View view2_11;
    View view2_22;
    View view2_33;
    View view2_44;
    TextView purchase_tv;
    TextView tv_advisory;
    ConstraintLayout cl_zx;
    ImageView img_zx;
    /**
     * Last vertical offset of one_scroll_view, kept so update_tab(1) can re-evaluate the pinned
     * tab bar without waiting for a scroll event.
     */
    private int new_scrollY;

    /*优惠*/
    private PopUpCouponEntity popUpCouponEntity;
    /**
     * Coupon card, hidden by handleMessage case 7 when the coupon response is null or has no id.
     */
    ConstraintLayout cl_coupon;
    ConstraintLayout cl_all;
    TextView tv_coupon_price;
    TextView tv_coupon_type;
    TextView shuoming;
    TextView coupon_time;

    RecyclerView rv_Column_Course;

    private NewCurriculumsTableAdapter newCurriculumsTableAdapter;
    /**
     * Five fixed impression tags created in initAdapter; taps toggle them one by one and a
     * successful comment (case 2) clears every flag.
     */
    private List<TeacherImpressionBean> teacherImpressionBeans = new ArrayList<>();
    private TeacherImpressionAdapter teacherImpressionAdapter;
    private CourseDetailsTeacherListAdapter courseDetailsTeacherListAdapter;
    /*主体*/
    RelativeLayout ctl_banner;
    View title_ll;
    NestedScrollView one_scroll_view;
    RTextView tv_shiyong;
    /**
     * Inline tab bar with id btn_ll, looked up through the root view; its top edge decides when
     * the pinned copy btn_ll2 appears.
     */
    private LinearLayout btn;
    LinearLayout btn_ll;
    LinearLayout btn_ll2;
    TextView title_tv;
    /**
     * Catalogue tree for public classes and workbooks, filled from Set_course_data or
     * Set_Workbook_data and shown in the catalogue layout's recyclerView.
     */
    private TreeAdapter<CourseTableContentsBean> courseTableContentsBeanTreeAdapter;
    RecyclerView recyclerView;
    RecyclerView catalogue_rv;
    RecyclerView rv_teacher_list;
    CustomerPlayer video_player;
    RelativeLayout video_rel;
    SmartRefreshLayout sm_refresh;
    SmartRefreshLayout sm_refresh2;
    SmartRefreshLayout sm_refresh3;
    NestedScrollView sc_comment;
    /**
     * Inflated once in init_view and attached by set_basis to cl_first or cl_second on every
     * detail response, after those containers are emptied.
     */
    private View layout_course_details, layout_catalogue;

    MyWebView web_info;
    private List<ViewItemBean> list_banner = new ArrayList<>();
    /**
     * Detail response for the 普通课程 kind (case 0); it stays null for the other kinds, and comment()
     * and the purchase click read it only when course_type matches.
     */
    private NewCourseDetailsEntity newordinarycoursedetailsentity;
    /**
     * Item kind read from the intent in initData and never reassigned afterwards; most branches in
     * this class switch on it.
     */
    private int course_type;
    private ParticularShareDialog particularShareDialog;
    /**
     * Id of the loaded item taken from the detail response and handed to the share dialog; it is
     * null until a detail response has arrived.
     */
    private String class_id;
    /**
     * Kind as a string for the share dialog; stays null if course_type matches none of the three
     * kinds.
     */
    private String class_type;
    /**
     * Visible pane: 1 is details (sm_refresh), 2 catalogue (sm_refresh2), 3 comments
     * (sm_refresh3). It is written only by update_tab.
     */
    private int tab_type = 1;
    private String course_id;
    /**
     * Detail response for the 公开课程 kind (case 5); the catalogue click handler and comment() read
     * its purchase and price fields.
     */
    private OpenClassDetailsEntity openClassDetailsEntity;
    ConstraintLayout cl_teacher_list;
    LinearLayout ll_completeness;
    /*习题*/
    TextView completeness_tv;
    TextView accuracy_tv;

    /**
     * Detail response for the 习题 kind (case 9); the catalogue click handler also reads it in the
     * status "-1" branch.
     */
    private BookDetailsEntity bookDetailsEntity;

    ConstraintLayout cl_Price_details;
    /**
     * Pending like action, "1" to like and "0" to unlike, stored with likePosition and likeNum by
     * like() so handleMessage case 4 can patch that row locally.
     */
    private String like;
    private int likePosition;
    private CommentAdapter mCommentAdapter;
    /*点击评论之前的id*/
    private String reply_id = "";
    /*是否为回复 0 否 1 是*/
    private String is_reply = "0";
    /*评论列表*/
    private int page_comment = 1;
    private int likeNum;
    /**
     * Row passed to delete(); handleMessage case 3 removes this index from the comment adapter.
     */
    private int commentPostion;
    SmartRefreshLayout popupwindow_comment_refresh;
    TextView comment_num_tv;
    CircleImageView popupwindow_comment_civ;
    EditText comment_et;
    /**
     * Coupon category sent by get_coupon. Each detail response sets it before calling get_coupon:
     * 1 or 2 for the 普通课程 kind, 5 for public classes, 3 or 4 for workbooks.
     */
    private int coupon_type = 1;
    /**
     * Comment channel for the non-workbook comment endpoints, chosen in initData; comment() runs
     * Integer.parseInt on it, so it must stay numeric.
     */
    private String comment_type = "4";

    RecyclerView rv_teacherimpression;
    /**
     * Header fade factor computed by the scroll listener; values up to 1 become the title alpha,
     * and anything above 1 switches to the fully opaque header.
     */
    private float new_num;
    /**
     * Item title stored by set_basis and forwarded to the purchase screen.
     */
    private String Privacy_title;
    /**
     * SKU id chosen for go_to_pay; an empty string means the base item with no SKU.
     */
    private String sku_attr_id = "";
    /**
     * Id handed to the purchase screen; the SKU sheet callback may supply an id different from
     * course_id.
     */
    private String buy_course_id;
    /**
     * Whether a catalogue pane sits between details and comments. Case 0 always clears it and case
     * 5 sets it when open_type is "2". set_basis and the pull handlers branch on it, so it has to
     * be set before set_basis runs.
     */
    private boolean is_have_table_Contents = true;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_course_details; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init_view must run first: initView and initAdapter use recyclerView, rv_Column_Course
        // and web_info, which exist only once the two sub-layouts are inflated there.
        init_view();
        // A missing extra falls back to the 普通课程 kind.
        course_type = getIntent().getIntExtra("is_ordinary_public", New_Course_Type.普通课程.getType());
        course_id = getIntent().getStringExtra("course_id");
        // Only the 普通课程 kind shows the teacher list; each kind also picks its share type and
        // comment channel here. An unknown type keeps comment_type "4" and leaves class_type null.
        if (course_type == New_Course_Type.普通课程.getType()) {
            cl_teacher_list.setVisibility(View.VISIBLE);
            class_type = New_Course_Type.普通课程.getType() + "";
            comment_type = "4";
        } else if (course_type == New_Course_Type.公开课程.getType()) {
            class_type = New_Course_Type.公开课程.getType() + "";
            comment_type = "3";
        } else if (course_type == New_Course_Type.习题.getType()) {
            class_type = New_Course_Type.习题.getType() + "";
            comment_type = "5";
        }
        Get_detailed_data();
        initView();
        get_comment();
        particularShareDialog = new ParticularShareDialog(this);
        // Paired with the unregister call in onDestroy; connection callbacks arrive in onConnected
        // and onDisconnected.
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }


    /**
     * Inflates the details and catalogue sub-layouts once without a parent, keeping them in fields
     * so set_basis can place them in whichever container the item kind needs.
     */
    private void init_view() {

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layout_course_details = LayoutInflater.from(this).inflate(R.layout.layout_course_details, null);
        layout_catalogue = LayoutInflater.from(this).inflate(R.layout.layout_catalogue, null);

        layout_course_details.setLayoutParams(params);
        layout_catalogue.setLayoutParams(params);
        recyclerView = layout_catalogue.findViewById(R.id.recyclerView);
        rv_Column_Course = layout_course_details.findViewById(R.id.rv_Column_Course);
        web_info = layout_course_details.findViewById(R.id.web_info);
    }

    /**
     * EventBus hook that reloads the details after a purchase, so the purchase state, buttons and
     * catalogue locks are rebuilt by handleMessage.
     */
    @Subscriber(tag = "Refresh_after_successful_purchase")
    public void Refresh_after_successful_purchase(String data) {
        Get_detailed_data();
    }

    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String data) {
        // Reloads after 200 ms; the Handler posts to the looper of whichever thread delivers this
        // event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Get_detailed_data();
            }
        }, 200);
    }


    /**
     * Requests the detail entity for the current kind. Judging by the casts in handleMessage,
     * answers arrive as case 0 (NewCourseDetailsEntity), 5 (OpenClassDetailsEntity) or 9
     * (BookDetailsEntity); an unknown kind sends nothing.
     */
    private void Get_detailed_data() {
        if (course_type == New_Course_Type.普通课程.getType()) {
            mPresenter.get_new_course_info(Message.obtain(this, "msg"), course_id);
        } else if (course_type == New_Course_Type.公开课程.getType()) {
            mPresenter.open_class_details(Message.obtain(this, "msg"), course_id);
        } else if (course_type == New_Course_Type.习题.getType()) {
            mPresenter.book_details(Message.obtain(this, "msg"), course_id);
        }
    }


    /**
     * Requests the coupon for this item using the coupon_type set by the last detail response; the
     * answer is handled by case 7.
     */
    private void get_coupon() {
        mPresenter.get_coupon(Message.obtain(this, "msg"), course_id, coupon_type + "");

    }

    /**
     * Loads comment page page_comment at 50 per page. Workbooks use their own endpoint; other
     * kinds pass comment_type. Case 1 replaces the list on page 1 and appends on later pages.
     */
    private void get_comment() {
        if (course_type == New_Course_Type.习题.getType()) {
            mPresenter.get_book_class_comment_list(Message.obtain(this, "msg"), page_comment + "", "50", course_id);
        } else {
            mPresenter.get_live_class_comment_list_detail_new(Message.obtain(this, "msg"), page_comment + "", "50", comment_type, course_id, "");
        }
    }

    private void initView() {

        // Details (sm_refresh) only loads more, comments (sm_refresh3) only refreshes, and the
        // catalogue (sm_refresh2) does both. These gestures load no data: they trigger the
        // pane-switch animations set up in initListener. Auto load-more is off, so a switch needs
        // an explicit pull.
        sm_refresh.setRefreshFooter(new MyFooterView(this));
        sm_refresh2.setRefreshHeader(new MyHeaderView(this));
        sm_refresh2.setRefreshFooter(new MyFooterView(this));
        sm_refresh3.setRefreshHeader(new MyHeaderView(this));
        sm_refresh.setEnableRefresh(false);
        sm_refresh.setEnableAutoLoadMore(false);
        sm_refresh2.setEnableAutoLoadMore(false);
        sm_refresh3.setEnableLoadMore(false);
        initAdapter();
        initListener();
        init_wang_learn();
        set_webview_setting();
    }

    private void set_webview_setting() {
        web_info.setBackgroundColor(getResources().getColor(R.color.color_f7f9f9));
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // The mobile-data reminder is offered only while the banner is playing video;
        // TrafficReminder decides from networkType.
        if (banner != null && banner.isIs_play()) {
            TrafficReminder.getInstance().set_traffic_reminder_dialog(this, networkType);
        }
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Attaches the want-to-learn listener. A logged-in user's change is sent as "1" or "0"; a
     * guest's tick is reverted and the login screen opens.
     */
    private void init_wang_learn() {
        activity_learn_detail_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (LoginUserInfoUtils.isLogin()) {
                    if (isChecked) {
                        collect_video_class("1");
                    } else {
                        collect_video_class("0");
                    }
                } else {
                    activity_learn_detail_like.setChecked(false);
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Sends "1" to mark and "0" to unmark. Workbooks use their own endpoint; other kinds pass "2"
     * for public classes and "1" otherwise.
     */
    private void collect_video_class(String is_will_learn) {
        if (New_Course_Type.习题.getType() == course_type) {
            mPresenter.want_to_learn_book(Message.obtain(this, "msg"), course_id, is_will_learn);
        } else {
            mPresenter.want_to_learn_public(Message.obtain(this, "msg"), course_id, is_will_learn, course_type == New_Course_Type.公开课程.getType() ? "2" : "1");
        }
    }


    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * Builds every list adapter and its click handling; initView calls it once, after the
     * sub-layout views exist.
     */
    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(this, recyclerView, 1);
        RefreshUtils.INSTANCE.initList(this, catalogue_rv, 1);
        RefreshUtils.INSTANCE.initGrid4(this, rv_teacherimpression, 3, 12);
        RefreshUtils.INSTANCE.initList(this, rv_teacher_list, 0, 10, R.color.color_f7f9f9
        );
        RefreshUtils.INSTANCE.initList(this, rv_Column_Course, 1, 10, R.color.color_f7f9f9
        );


        newCurriculumsTableAdapter = new NewCurriculumsTableAdapter(true);
        rv_Column_Course.setAdapter(newCurriculumsTableAdapter);

        teacherImpressionAdapter = new TeacherImpressionAdapter();
        rv_teacherimpression.setAdapter(teacherImpressionAdapter);


        teacherImpressionBeans.add(new TeacherImpressionBean("表现力", false));
        teacherImpressionBeans.add(new TeacherImpressionBean("吸引力", false));
        teacherImpressionBeans.add(new TeacherImpressionBean("逻辑性", false));
        teacherImpressionBeans.add(new TeacherImpressionBean("内容到位", false));
        teacherImpressionBeans.add(new TeacherImpressionBean("独到性", false));
        teacherImpressionAdapter.setNewData(teacherImpressionBeans);

        // Tapping a tag flips its checked flag in place and redraws just that row.
        teacherImpressionAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeacherImpressionBean item = (TeacherImpressionBean) adapter.getItem(position);
            item.setCheck(!item.getCheck());
            adapter.notifyItemChanged(position);

        });


        courseTableContentsBeanTreeAdapter = new TreeAdapter<>(this);
        // Handles catalogue node taps, checking access first. A logged-in user on an unpurchased
        // public class or workbook is stopped when the applicable price is positive: the member
        // price when is_member() exceeds 1, otherwise the regular price. Guests are sent to login
        // only for paid public classes or workbooks. The 普通课程 kind goes straight to the status
        // switch.
        courseTableContentsBeanTreeAdapter.setListener(new TreeItemClickListener() {
            @Override
            public void OnClick(Node node) {
                if (!TextUtils.isEmpty(node.getItem() + "")) {
                    CourseTableContentsBean item = (CourseTableContentsBean) node.getItem();
                    if (LoginUserInfoUtils.isLogin()) {
                        if (course_type == New_Course_Type.公开课程.getType() && openClassDetailsEntity.is_purchase() == 0) {
                            if ((openClassDetailsEntity.is_member() > 1 && Double.parseDouble(openClassDetailsEntity.getMember_price()) > 0) || (openClassDetailsEntity.is_member() < 2 && Double.parseDouble(openClassDetailsEntity.getPrice()) > 0)) {
                                ToastUtils.showShort("该课程暂未购买");
                                return;
                            }
                        } else if (course_type == New_Course_Type.习题.getType() && bookDetailsEntity.getBook().is_purchase() == 0
                                && ((bookDetailsEntity.getBook().is_member() > 1 && (bookDetailsEntity.getBook().getMember_price() > 0 || (bookDetailsEntity.getBook().getMember_price() < 0 && bookDetailsEntity.getBook().getPrice() > 0)))
                                || (bookDetailsEntity.getBook().is_member() < 2 && bookDetailsEntity.getBook().getPrice() > 0))) {
                            ToastUtils.showShort("该课程暂未购买");
                            return;
                        }
                    } else {
                        // Guest check: a positive regular price opens login and stops; a free item
                        // continues to the status switch while logged out.
                        if ((course_type == New_Course_Type.公开课程.getType() && Double.parseDouble(openClassDetailsEntity.getPrice()) > 0) || (course_type == New_Course_Type.习题.getType() && bookDetailsEntity.getBook().getPrice() > 0)) {
                            startActivity(new Intent(NewCourseDetailsActivity.this, LoginActivity.class));
                            return;
                        }
                    }
                    // The node's status drives the action: "-1", which every workbook node gets,
                    // opens practice; "0" and "1" join the live room; "2" and "3" offer
                    // recordings. Any other value does nothing.
                    switch (item.getStatus()) {
                        case "-1":
                            // Nodes of book type 3 carry their own linked book id, so the practice
                            // screen gets that id plus this item's id as special_column_id. A node
                            // without a link stops with a toast.
                            if (bookDetailsEntity.getBook().getBook_type() != 3) {
                                startActivity(new Intent(NewCourseDetailsActivity.this, ChoosePracticeActivity.class).putExtra("book_id", bookDetailsEntity.getBook().getId() + ""));
                            } else {
                                if (item.getBook_id() == null) {
                                    ToastUtils.showShort("暂未关联习册");
                                    return;
                                }

                                startActivity(new Intent(NewCourseDetailsActivity.this, ChoosePracticeActivity.class).putExtra("book_id", item.getBook_id() + "").putExtra("special_column_id", bookDetailsEntity.getBook().getId() + ""));
                            }
                            break;
                        case "0":

                            // getTimeSpanByNow with a one-day unit gives the whole days from now
                            // until the start, truncated toward zero. Start 25 h ahead → 1 → toast
                            // and stop; start 5 h ahead → 0 → enter the room.
                            long time_28 = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(item.getStart_time(), "yyyy-MM-dd HH:mm"), 24 * 60 * 60 * 1000);
                            if (time_28 > 0) {
                                ToastUtils.showShort(getResources().getString(R.string.only_enter_today_live));
                                return;
                            }
                            GoToXiaoYuNemoUtil.getInstance().jump(mContext, null, item.getMeeting_room_number(), course_type, course_id, item.getCatalog_id() + "", item.getRtmp_url());
                            break;
                        case "1":
                            // Same day span, but here only a start more than a full day in the
                            // past counts as expired: start 30 h ago → -1 → toast; start 10 h ago
                            // → 0 → join.
                            long time = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(item.getStart_time(), "yyyy-MM-dd HH:mm"), 24 * 60 * 60 * 1000);
                            if (time < 0) {
                                ToastUtils.showShort(getResources().getString(R.string.Course_has_expired));
                                return;
                            }
                            GoToXiaoYuNemoUtil.getInstance().jump(mContext, null, item.getMeeting_room_number(), course_type, course_id, item.getCatalog_id() + "", item.getRtmp_url());
                            break;
                        case "2":
                        case "3":
                            // Wraps the node's recordings in a bean for RecordingDialog; a null or
                            // empty list stops with a toast. The picked entry's play_url opens the
                            // video player.
                            NewIndextodayclassBean bean = new NewIndextodayclassBean();
                            bean.setLive_video_url_list(item.getLive_video_url_list());
                            if (bean.getLive_video_url_list() == null || (bean.getLive_video_url_list() != null && bean.getLive_video_url_list().size() == 0)) {
                                ToastUtils.showShort(getResources().getString(R.string.The_course_has_no_recorded_content));

                                return;
                            }

                            RecordingDialog.Companion.showDialog(NewCourseDetailsActivity.this, bean, true, new RecordingDialog.onClickListener() {
                                @Override
                                public void onClick(XiaoYuVieoBean bean) {
                                    JumpVideoPlayUtils.goToVideoPickPlayer(NewCourseDetailsActivity.this, recyclerView, bean.getPlay_url());
                                }
                            });
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(courseTableContentsBeanTreeAdapter);


        courseDetailsTeacherListAdapter = new CourseDetailsTeacherListAdapter();
        rv_teacher_list.setAdapter(courseDetailsTeacherListAdapter);
        // Opens the teacher page with the tapped teacher's user id as a string.
        courseDetailsTeacherListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewCourseDetailsEntity.TeacherBean item = (NewCourseDetailsEntity.TeacherBean) adapter.getItem(position);
            startActivity(new Intent(this, FamousTeacherDetailsActivity.class).putExtra("teacher_id", item.getUser_id() + ""));
        });


        /**评论*/
        mCommentAdapter = new CommentAdapter();
        // Nested scrolling is turned off so this list does not take part in nested scroll dispatch
        // with its enclosing scroll container.
        catalogue_rv.setNestedScrollingEnabled(false);
        catalogue_rv.setAdapter(mCommentAdapter);

        // Taps on row children require a login. A like tap toggles based on the current is_like. A
        // reply tap switches the input into reply mode aimed at that comment. A delete tap shows
        // loadingDialog and asks the server; hideLoading dismisses the dialog.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!LoginUserInfoUtils.isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            CommentBeanTwo item = (CommentBeanTwo) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.like_img:
                case R.id.like_number_tv:
                    // An is_like of "0" sends a like; any other value sends an unlike.
                    if (TextUtils.equals("0", item.getIs_like())) {
                        like(position, item.getId(), item.getLike_num(), "1");
                    } else {
                        like(position, item.getId(), item.getLike_num(), "0");
                    }
                    break;
                case R.id.comment_img:
                    comment_et.setHint("回复：" + item.getUser_nickname());
                    // Reply state stays set until a comment succeeds (case 2), so the next send
                    // goes out as a reply to reply_id even if the hint was changed elsewhere.
                    is_reply = "1";
                    reply_id = item.getId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(comment_et, 0);
                        }
                    });

                    break;
                case R.id.delete_tv:
                    loadingDialog.show();
                    delete(item.getId(), position);
                    break;
            }
        });

        // Both gestures are disabled on this refresh layout; hideLoading still finishes it
        // defensively.
        popupwindow_comment_refresh.setEnableRefresh(false);
        popupwindow_comment_refresh.setEnableLoadMore(false);

        comment_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Sending is triggered by the keyboard's send action and also by a hardware Enter
                // key press.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    comment(comment_et);
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Validates and sends the typed comment. Empty text shows a toast, guests go to login, and
     * unpurchased paid items are rejected using the member/regular price rule. Otherwise the text
     * goes to the kind's endpoint with the current is_reply and reply_id, and case 2 handles
     * success.
     */
    private void comment(EditText comment_et) {
        String comment = comment_et.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showShort("请输入您的评论");
            return;
        }
        if (!LoginUserInfoUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        } else {
            // Example for a public class: is_member 1, price "0", not purchased → allowed; price
            // "19.9" → rejected. Prices here are strings parsed with Double.parseDouble, which
            // throws on non-numeric text.
            if (course_type == New_Course_Type.公开课程.getType() && openClassDetailsEntity.is_purchase() == 0) {
                if ((openClassDetailsEntity.is_member() > 1 && Double.parseDouble(openClassDetailsEntity.getMember_price()) > 0) || (openClassDetailsEntity.is_member() < 2 && Double.parseDouble(openClassDetailsEntity.getPrice()) > 0)) {
                    ToastUtils.showShort("该课程暂未购买 不能评论");
                    return;
                }
            } else if (course_type == New_Course_Type.普通课程.getType() && newordinarycoursedetailsentity.getCourse_management().is_purchase() == 0
                    && ((newordinarycoursedetailsentity.getCourse_management().is_member() > 1 && Double.parseDouble(newordinarycoursedetailsentity.getCourse_management().getMember_price()) > 0) || (newordinarycoursedetailsentity.getCourse_management().is_member() < 2 && Double.parseDouble(newordinarycoursedetailsentity.getCourse_management().getPrice()) > 0))) {
                ToastUtils.showShort("该课程暂未购买 不能评论");
                return;
            } else if (course_type == New_Course_Type.习题.getType() && bookDetailsEntity.getBook().is_purchase() == 0
                    && ((bookDetailsEntity.getBook().is_member() > 1 && bookDetailsEntity.getBook().getMember_price() > 0) || (bookDetailsEntity.getBook().is_member() < 2 && bookDetailsEntity.getBook().getPrice() > 0))) {
                ToastUtils.showShort("该习题暂未购买 不能评论");
                return;
            }
        }
        if (course_type == New_Course_Type.习题.getType()) {
            mPresenter.add_video_class_comment_book(Message.obtain(this, "msg"), course_id, comment, is_reply, reply_id);
        } else {

            mPresenter.add_video_class_comment_public(Message.obtain(this, "msg"), course_id, comment, is_reply, reply_id, Integer.parseInt(comment_type));
        }
    }

    /**
     * Captures the row, the current count and the action before the request, so case 4 can patch
     * the row. like_num must be an integer string or parseInt throws. Example: like_num "7" with
     * like "1" → case 4 shows 8 and sets is_like "1".
     */
    private void like(int position, String comment_id, String like_num, String like) {
        likePosition = position;
        likeNum = Integer.parseInt(like_num);
        this.like = like;
        mPresenter.like_video_class_comment(Message.obtain(this, "msg"), comment_id, like);
    }

    /**
     * Remembers the row so handleMessage case 3 can drop it once the server confirms.
     */
    private void delete(String comment_id, int position) {
        commentPostion = position;
        mPresenter.del_video_class_comment(Message.obtain(this, "msg"), comment_id);
    }

    /**
     * Wires the four pull gestures as pane switches, plus the scroll listener that fades the
     * header. Each switch finishes the gesture at once, then slides the current pane out by the
     * display height while the next pane slides in from the opposite side. The outgoing pane goes
     * GONE when its animation ends; the incoming one becomes visible, with update_tab, when its
     * animation starts.
     */
    private void initListener() {
        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Details pane pulled up: it slides from 0 to -Height, and the catalogue pane, or
                // comments when there is no catalogue, comes up from +Height.
                sm_refresh.finishLoadMore();
                Display display = getWindowManager().getDefaultDisplay();
                int Width = display.getWidth();
                int Height = display.getHeight();
                Animation mHiddenAction = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, -Height);
                // setAnimation plus startNow runs the animation on the view. Fill is off, so the
                // view snaps back to its layout position afterwards and visibility alone decides
                // what stays on screen.
                sm_refresh.setAnimation(mHiddenAction);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        sm_refresh.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction.setDuration(500);
                mHiddenAction.setRepeatCount(0);

                mHiddenAction.setRepeatMode(Animation.REVERSE);
                mHiddenAction.setFillEnabled(false);
                mHiddenAction.setFillAfter(false);

                Animation mHiddenAction2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, Height,
                        Animation.ABSOLUTE, 0.0f);
                if (is_have_table_Contents) {
                    sm_refresh2.setAnimation(mHiddenAction2);
                } else {
                    sm_refresh3.setAnimation(mHiddenAction2);
                }

                mHiddenAction2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (is_have_table_Contents) {
                            update_tab(2);
                            sm_refresh2.setVisibility(View.VISIBLE);
                        } else {
                            update_tab(3);
                            sm_refresh3.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction2.setDuration(500);
                mHiddenAction2.setRepeatCount(0);

                mHiddenAction2.setRepeatMode(Animation.REVERSE);
                mHiddenAction2.setFillEnabled(false);
                mHiddenAction2.setFillAfter(false);
                mHiddenAction2.startNow();

                mHiddenAction.startNow();
            }
        });
        sm_refresh2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Catalogue pane pulled down: it slides down out of view while details drop in
                // from above. The header height is 0 during the slide and set back to 100 when it
                // ends.
                sm_refresh2.finishRefresh();
                sm_refresh2.setHeaderHeight(0);
                Display display = getWindowManager().getDefaultDisplay();
                int Width = display.getWidth();
                int Height = display.getHeight();
                Animation mHiddenAction = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, Height);
                sm_refresh2.setAnimation(mHiddenAction);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        sm_refresh2.setVisibility(View.GONE);
                        sm_refresh2.setHeaderHeight(100);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction.setDuration(500);
                mHiddenAction.setRepeatCount(0);

                mHiddenAction.setRepeatMode(Animation.REVERSE);
                mHiddenAction.setFillEnabled(false);
                mHiddenAction.setFillAfter(false);

                Animation mHiddenAction2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, -Height,
                        Animation.ABSOLUTE, 0.0f);
                sm_refresh.setAnimation(mHiddenAction2);

                mHiddenAction2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        sm_refresh.setVisibility(View.VISIBLE);
                        update_tab(1);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction2.setDuration(500);
                mHiddenAction2.setRepeatCount(0);

                mHiddenAction2.setRepeatMode(Animation.REVERSE);
                mHiddenAction2.setFillEnabled(false);
                mHiddenAction2.setFillAfter(false);
                mHiddenAction2.startNow();

                mHiddenAction.startNow();
            }
        });
        sm_refresh2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Catalogue pane pulled up: it slides up and the comments pane rises from below.
                sm_refresh2.finishLoadMore();
                Display display = getWindowManager().getDefaultDisplay();
                int Width = display.getWidth();
                int Height = display.getHeight();
                Animation mHiddenAction = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, -Height);
                sm_refresh2.setAnimation(mHiddenAction);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        sm_refresh2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction.setDuration(500);
                mHiddenAction.setRepeatCount(0);

                mHiddenAction.setRepeatMode(Animation.REVERSE);
                mHiddenAction.setFillEnabled(false);
                mHiddenAction.setFillAfter(false);

                Animation mHiddenAction2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, Height,
                        Animation.ABSOLUTE, 0.0f);
                sm_refresh3.setAnimation(mHiddenAction2);

                mHiddenAction2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        sm_refresh3.setVisibility(View.VISIBLE);
                        update_tab(3);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction2.setDuration(500);
                mHiddenAction2.setRepeatCount(0);

                mHiddenAction2.setRepeatMode(Animation.REVERSE);
                mHiddenAction2.setFillEnabled(false);
                mHiddenAction2.setFillAfter(false);
                mHiddenAction2.startNow();

                mHiddenAction.startNow();
            }
        });
        sm_refresh3.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Comments pane pulled down: it slides down, and the catalogue, or details when
                // there is no catalogue, drops in from above.
                sm_refresh3.finishRefresh();
                Display display = getWindowManager().getDefaultDisplay();
                int Width = display.getWidth();
                int Height = display.getHeight();
                Animation mHiddenAction = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, Height);
                sm_refresh3.setAnimation(mHiddenAction);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        sm_refresh3.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction.setDuration(500);
                mHiddenAction.setRepeatCount(0);

                mHiddenAction.setRepeatMode(Animation.REVERSE);
                mHiddenAction.setFillEnabled(false);
                mHiddenAction.setFillAfter(false);

                Animation mHiddenAction2 = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, -Height,
                        Animation.ABSOLUTE, 0.0f);
                if (is_have_table_Contents) {
                    sm_refresh2.setAnimation(mHiddenAction2);
                } else {
                    sm_refresh.setAnimation(mHiddenAction2);
                }


                mHiddenAction2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (is_have_table_Contents) {
                            update_tab(2);
                            sm_refresh2.setVisibility(View.VISIBLE);
                        } else {
                            update_tab(1);
                            sm_refresh.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mHiddenAction2.setDuration(500);
                mHiddenAction2.setRepeatCount(0);

                mHiddenAction2.setRepeatMode(Animation.REVERSE);
                mHiddenAction2.setFillEnabled(false);
                mHiddenAction2.setFillAfter(false);
                mHiddenAction2.startNow();

                mHiddenAction.startNow();
            }
        });

        // Initial lookup of the inline tab bar; the scroll listener repeats it on each change.
        btn = one_scroll_view.getChildAt(0).getRootView().findViewById(R.id.btn_ll);

        one_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                new_scrollY = scrollY;
                // The fade factor reaches 1 after scrolling twice the title bar height. Example:
                // title 100 px, scrollY 100 → 0.5; scrollY 200 → 1.0; beyond that set_head
                // switches to the opaque header.
                new_num = (float) scrollY / (float) title_ll.getHeight() / 2;

                set_head();
                btn = v.getChildAt(0).getRootView().findViewById(R.id.btn_ll);
                is_visibility_tab(scrollY);

            }
        });

    }

    /**
     * Shows the pinned tab bar btn_ll2 once the inline bar would pass under the title bar.
     * Example: inline top 800, title height 120 → visible when scrollY exceeds 680.
     */
    private void is_visibility_tab(int scrollY) {
        if (scrollY > btn.getTop() - title_ll.getHeight()) {
            btn_ll2.setVisibility(View.VISIBLE);
        } else {
            btn_ll2.setVisibility(View.GONE);
        }
    }

    /**
     * A fade factor up to 1 gives partial alpha with white icons; above 1 gives the opaque header
     * with dark icons.
     */
    private void set_head() {
        if (new_num > 1) {
            set_all_head();
        } else {
            title_ll.setAlpha(new_num);
            title_tv.setAlpha(new_num);
            return_img.setImageResource(R.mipmap.icon_back_white);
            share_img.setImageResource(R.mipmap.icon_class_detail_share_white);
        }

    }

    private void set_all_head() {
        title_ll.setAlpha(1);
        title_tv.setAlpha(1);
        return_img.setImageResource(R.mipmap.icon_back_black);
        share_img.setImageResource(R.mipmap.icon_class_detail_share);
    }

    /**
     * Opens the purchase screen with the id and SKU picked in OnClick, the item kind, the title
     * from set_basis and continuation "0".
     */
    private void go_to_pay() {

        startActivity(new Intent(mContext, NewBuyCourseActivity.class)
                .putExtra("course_id", buy_course_id)
                .putExtra("is_ordinary_public", course_type)
                .putExtra("sku_attr_id", sku_attr_id)
                .putExtra("Privacy_title", Privacy_title)
                .putExtra("continuation", "0")
        );

    }


    /**
     * Click dispatcher keyed on view id, covering the header buttons, tab labels, purchase button
     * and coupon claim button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.cl_zx:
                CustomerServiceDialog.Companion.showDialog(this, true, null);
                break;
            case R.id.share_img:
                particularShareDialog.get_share(class_id, class_type);
                particularShareDialog.show();
                break;
            //说明课程
            case R.id.tv_Details:
            case R.id.tv_Details2:
                // Tab click: hides the other two panes and shows this one without animation;
                // update_tab then recolours the labels and header.
                if (tab_type == 3 || tab_type == 2) {
                    sm_refresh3.setVisibility(View.GONE);
                    sm_refresh2.setVisibility(View.GONE);
                }
                sm_refresh.setVisibility(View.VISIBLE);
                update_tab(1);
                break;
            //目录
            case R.id.tv_table_contents:
            case R.id.tv_table_contents2:
                if (tab_type == 1 || tab_type == 3) {
                    sm_refresh.setVisibility(View.GONE);
                    sm_refresh3.setVisibility(View.GONE);
                }
                sm_refresh2.setVisibility(View.VISIBLE);
                update_tab(2);
                break;
            //评论
            case R.id.tv_comment:
            case R.id.tv_comment2:
                if (tab_type == 1 || tab_type == 2) {
                    sm_refresh.setVisibility(View.GONE);
                    sm_refresh2.setVisibility(View.GONE);
                }
                sm_refresh3.setVisibility(View.VISIBLE);
                update_tab(3);
                break;


            case R.id.purchase_tv:


                // Purchase button: guests go to login. A 普通课程 item with SKUs opens the SKU sheet.
                // A purchased public class with open_type "1" goes to ToLearnActivity. Anything
                // else buys the base item. Every buy path passes through tan_youhui for the coupon
                // prompt.
                if (!LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {

                    if (course_type == New_Course_Type.普通课程.getType() && newordinarycoursedetailsentity.getCourse_management().getSku_attr() != null && newordinarycoursedetailsentity.getCourse_management().getSku_attr().size() > 0) {

                        BottomDialog.Companion.showDialog(this, true, "1", (position, course_id) -> {
                            // Index 0 is the base entry inserted by handleMessage case 0, so it
                            // maps to an empty SKU id; any other index takes that SKU's id.
                            // Example: position "2" → getSku_attr().get(2).getId().
                            sku_attr_id = Integer.parseInt(position) == 0 ? "" : newordinarycoursedetailsentity.getCourse_management().getSku_attr().get(Integer.parseInt(position)).getId();
                            buy_course_id = course_id;
                            BottomDialog.Companion.dismissDialog(NewCourseDetailsActivity.this);
                            tan_youhui();
                        });
                        // Hands the sheet the SKU list, whose first entry is the preselected base
                        // entry added in case 0.
                        BottomDialog.Companion.setSku(newordinarycoursedetailsentity.getCourse_management().getSku_attr(), "1");
                    } else if (course_type == New_Course_Type.公开课程.getType() && openClassDetailsEntity != null
                            && TextUtils.equals(openClassDetailsEntity.getOpen_type(), "1")
                            && openClassDetailsEntity.is_purchase() == 1) {
                        startActivity(new Intent(this, ToLearnActivity.class));
                    } else {

                        sku_attr_id = "";
                        buy_course_id = course_id;
                        tan_youhui();
                    }


                }


                break;
            case R.id.tv_shiyong:

                // Claims the coupon. Nothing happens without a coupon id, and guests go to login.
                // Success lands in case 8, which reloads the card.
                if (popUpCouponEntity == null || popUpCouponEntity.getId() == null) {
                    return;
                } else {
                    if (LoginUserInfoUtils.isLogin()) {
                        mPresenter.get_the_details_coupon(Message.obtain(this, "msg"), popUpCouponEntity.getId(), popUpCouponEntity.getCoupon_id(), popUpCouponEntity.getCoupon_preferential_id());
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
                break;

        }
    }

    /**
     * Set when a coupon is claimed from the pre-purchase prompt; case 8 then continues to
     * go_to_pay once and clears the flag.
     */
    private boolean is_Jump_after_receiving = false;

    /**
     * An unclaimed coupon (is_receive "0") prompts before paying: cancel pays right away, while
     * confirm claims first and defers payment to case 8. With no coupon, or one already claimed,
     * payment starts directly.
     */
    private void tan_youhui() {
        if (popUpCouponEntity != null && popUpCouponEntity.is_receive() != null && TextUtils.equals("0", popUpCouponEntity.is_receive())) {
            new CommonDialog(this, "该课程有优惠券，您还未领取 是否领取使用？", new CommonDialog.OnCommentDialogListener() {
                @Override
                public void onCancelClick() {
                    go_to_pay();
                }

                @Override
                public void onConfirmClick() {
                    is_Jump_after_receiving = true;
                    mPresenter.get_the_details_coupon(Message.obtain(NewCourseDetailsActivity.this, "msg"), popUpCouponEntity.getId(), popUpCouponEntity.getCoupon_id(), popUpCouponEntity.getCoupon_preferential_id());
                }
            }).show();
        } else {
            go_to_pay();
        }
    }

    /**
     * Greys all six tab labels, then highlights the pair for tab_id. Tab 1 restores the
     * scroll-driven header alpha and the pinned-bar visibility from new_scrollY. Tabs 2 and 3
     * force the opaque header and the pinned bar. Any value other than 1 or 2 is handled as 3.
     */
    private void update_tab(int tab_id) {


        tv_Details.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        tv_Details2.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        tv_table_contents.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        tv_table_contents2.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        tv_comment.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        tv_comment2.setTextColor(getResources().getColor(R.color.color_9b9b9b));


        this.tab_type = tab_id;
        if (tab_type == 1) {

            set_head();
            tv_Details.setTextColor(getResources().getColor(R.color.color_282C2F));
            tv_Details2.setTextColor(getResources().getColor(R.color.color_282C2F));
            is_visibility_tab(new_scrollY);
        } else if (tab_type == 2) {
            tv_table_contents.setTextColor(getResources().getColor(R.color.color_282C2F));
            tv_table_contents2.setTextColor(getResources().getColor(R.color.color_282C2F));
            set_all_head();
            btn_ll2.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setTextColor(getResources().getColor(R.color.color_282C2F));
            tv_comment2.setTextColor(getResources().getColor(R.color.color_282C2F));
            set_all_head();
            btn_ll2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public NewCourseDetailsPresenter obtainPresenter() {
        return new NewCourseDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends any pending gesture on the comment refresh layout, then dismisses loadingDialog,
        // which the delete path shows.
        if (popupwindow_comment_refresh != null) {
            popupwindow_comment_refresh.finishLoadMore();
            popupwindow_comment_refresh.finishRefresh();
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);

    }

    /**
     * EventBus hook that updates the price, member price and class-hour labels for a chosen SKU.
     */
    @Subscriber(tag = "sku_Refresh")
    public void sku_Refresh(PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean skuAttrBean) {
        tv_price.setText("¥ " + skuAttrBean.getSku_price());
        tv_member_price.setText("会员价:¥" + skuAttrBean.getSku_member_price());
        tv_second.setText(skuAttrBean.getSku_class_hour());
    }

    /**
     * Sink for presenter results, keyed by message.what: 0, 5 and 9 are detail entities for the
     * three kinds, 1 a comment page, 2 comment sent, 3 comment deleted, 4 like done, 7 coupon, 8
     * coupon claimed. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                newordinarycoursedetailsentity = (NewCourseDetailsEntity) message.obj;
                class_id = newordinarycoursedetailsentity.getCourse_management().getId();
                // Must precede set_basis, which reads it; this kind has no catalogue pane, so the
                // details layout goes into cl_first.
                is_have_table_Contents = false;
                set_basis(newordinarycoursedetailsentity.getCourse_management().getTitle(), newordinarycoursedetailsentity.getCourse_management().getTotal_price(), newordinarycoursedetailsentity.getCourse_management().getTotal_member_price(), newordinarycoursedetailsentity.getCourse_management().getBuy_num(), newordinarycoursedetailsentity.getCourse_management().is_want_to_learn(), "共计：", newordinarycoursedetailsentity.getCourse_management().getClass_hour(), "课时", newordinarycoursedetailsentity.getCourse_management().getIntro());
                initHbanner(newordinarycoursedetailsentity.getCourse_management().getCover_plan(), newordinarycoursedetailsentity.getCourse_management().getPromotional_video());

                courseDetailsTeacherListAdapter.setNewData(newordinarycoursedetailsentity.getTeacher());
                tv_teacher_num.setText(String.format("全部%s位", newordinarycoursedetailsentity.getTeacher().size()));
                // Course type "3" selects coupon category 2; any other type selects 1.
                coupon_type = TextUtils.equals(newordinarycoursedetailsentity.getCourse_management().getCourse_type(), "3") ? 2 : 1;
                if (!TextUtils.equals("3", newordinarycoursedetailsentity.getCourse_management().getCourse_type())) {
                    // For courses other than type "3" that have SKUs, a base SKU built from the
                    // course totals is inserted at index 0 and preselected. The SKU sheet and
                    // OnClick's index-0 rule rely on that position. getSku_attr() must be non-null
                    // here.
                    if (newordinarycoursedetailsentity.getCourse_management().getSku_attr().size() > 0) {
                        PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean skuAttrBean = new PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean();
                        skuAttrBean.setId(newordinarycoursedetailsentity.getCourse_management().getId());
                        skuAttrBean.setCourse_id(newordinarycoursedetailsentity.getCourse_management().getId());
                        skuAttrBean.setBuy_num(newordinarycoursedetailsentity.getCourse_management().getBuy_num());
                        skuAttrBean.setSku_class_hour(newordinarycoursedetailsentity.getCourse_management().getClass_hour());
                        skuAttrBean.setSku_price(newordinarycoursedetailsentity.getCourse_management().getTotal_price() + "");
                        skuAttrBean.setNumber_people(newordinarycoursedetailsentity.getCourse_management().getPeople_num());
                        skuAttrBean.setSku_member_price(newordinarycoursedetailsentity.getCourse_management().getTotal_member_price());
                        newordinarycoursedetailsentity.getCourse_management().getSku_attr().add(0, skuAttrBean);
                        newordinarycoursedetailsentity.getCourse_management().getSku_attr().get(0).setIs_select(true);
                    }
                }

                get_coupon();


                if (newordinarycoursedetailsentity.getCurriculum() != null) {
                    newCurriculumsTableAdapter.setNewData(newordinarycoursedetailsentity.getCurriculum());
                }

                break;
            case 1:
                // Page 1 replaces the list and later pages append; the header count shows only the
                // size of this batch.
                List<CommentBeanTwo> commentBeanTwo = (List<CommentBeanTwo>) message.obj;
                if (page_comment == 1) {
                    mCommentAdapter.setNewData(commentBeanTwo);
                } else {
                    mCommentAdapter.addData(commentBeanTwo);
                }
                comment_num_tv.setText(String.format("用户评论(%s)", commentBeanTwo.size() + ""));
                break;
            case 2:
                // Comment sent: closes the keyboard, clears the input, leaves reply mode, reloads
                // comments and clears the impression tags.
                KeyboardUtils.hideSoftInput(this);
                comment_et.setText("");
                comment_et.setHint("输入你的评论...");
                ToastUtils.showShort("评论成功");
                is_reply = "0";
                reply_id = "";
                get_comment();
                for (int i = 0; i < teacherImpressionAdapter.getData().size(); i++) {
                    teacherImpressionAdapter.getData().get(i).setCheck(false);
                }
                teacherImpressionAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Removes the row saved by delete(); notifyDataSetChanged redraws every row.
                mCommentAdapter.getData().remove(commentPostion);
                mCommentAdapter.notifyDataSetChanged();
                break;
            case 4:
                // Patches the row saved by like() from the captured count, so the comment list is
                // not requested again.
                if ("0".equals(like)) {
                    ((CommentBeanTwo) mCommentAdapter.getData().get(likePosition)).setIs_like("0");
                    ((CommentBeanTwo) mCommentAdapter.getData().get(likePosition)).setLike_num(likeNum - 1 + "");
                } else {
                    ((CommentBeanTwo) mCommentAdapter.getData().get(likePosition)).setIs_like("1");
                    ((CommentBeanTwo) mCommentAdapter.getData().get(likePosition)).setLike_num(likeNum + 1 + "");
                }

                mCommentAdapter.notifyDataSetChanged();
                break;
            case 5:

                openClassDetailsEntity = (OpenClassDetailsEntity) message.obj;


                class_id = openClassDetailsEntity.getId();
                // Only open_type "2" has a catalogue pane; this is set before set_basis reads it.
                is_have_table_Contents = TextUtils.equals(openClassDetailsEntity.getOpen_type(), "2");
                set_basis(openClassDetailsEntity.getTitle(), openClassDetailsEntity.getPrice(), openClassDetailsEntity.getMember_price(), openClassDetailsEntity.getNumber_appointments(), openClassDetailsEntity.is_want_to_learn() + "", "剩", openClassDetailsEntity.getNo_broadcast(), "次直播", openClassDetailsEntity.getIntro());
                initHbanner(openClassDetailsEntity.getCover_plan(), "");
                // For open_type "1": hides the count labels and shows the start date in tv_first,
                // left blank when the date is empty or "1970-01-01".
                if (TextUtils.equals(openClassDetailsEntity.getOpen_type(), "1")) {
                    tv_second.setVisibility(View.GONE);
                    tv_third.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(openClassDetailsEntity.getStart_time()) && !TextUtils.equals(openClassDetailsEntity.getStart_time(), "1970-01-01")) {
                        tv_first.setText(openClassDetailsEntity.getStart_time());
                    } else {
                        tv_first.setText("");
                    }
                }
                // Unpurchased: an enabled join button. Purchased: open_type "1" gets an enabled
                // study button that leads to ToLearnActivity; other types show a disabled
                // purchased label.
                if (openClassDetailsEntity.is_purchase() == 0) {
                    purchase_tv.setText("立即加入");
                    purchase_tv.setEnabled(true);
                } else {

                    purchase_tv.setText(TextUtils.equals(openClassDetailsEntity.getOpen_type(), "1") ? "去学习" : "已购买");
                    purchase_tv.setEnabled(TextUtils.equals(openClassDetailsEntity.getOpen_type(), "1"));
                }
                // Rebuilds the catalogue tree from the classify hierarchy.
                courseTableContentsBeanTreeAdapter.setNodes(Set_course_data());
                courseTableContentsBeanTreeAdapter.notifyDataSetChanged();
                coupon_type = 5;
                get_coupon();

                break;

            case 7:
                popUpCouponEntity = (PopUpCouponEntity) message.obj;
                // No coupon, or no id, hides the card and returns; otherwise the card is filled
                // with is_receive "1" treated as claimed.
                cl_coupon.setVisibility((this.popUpCouponEntity == null || popUpCouponEntity.getId() == null) ? View.GONE : View.VISIBLE);
                if (popUpCouponEntity == null || popUpCouponEntity.getId() == null) {
                    return;
                }
                cl_all.setBackground(TextUtils.equals(popUpCouponEntity.is_receive(), "1") ? getResources().getDrawable(R.mipmap.bg_ysy) : getResources().getDrawable(R.mipmap.bg_dsy));
                // The discount is shown as a whole number with decimals truncated: a reduce of
                // 15.8 shows 15.
                tv_coupon_price.setText(new Double(popUpCouponEntity.getReduce()).intValue() + "");
                tv_coupon_type.setText(popUpCouponEntity.getCoupon_title());
                tv_shiyong.setText(TextUtils.equals(popUpCouponEntity.is_receive(), "1") ? "已领取" : "立即领取");

                tv_shiyong.setTextColor(TextUtils.equals(popUpCouponEntity.is_receive(), "1") ? getResources().getColor(R.color.color_9b9b9b) : getResources().getColor(R.color.color_81d2a1));
                tv_shiyong.getHelper().setBorderColorNormal(TextUtils.equals(popUpCouponEntity.is_receive(), "1") ? getResources().getColor(R.color.color_9b9b9b) : getResources().getColor(R.color.color_81d2a1));
                shuoming.setText("使用说明：" + popUpCouponEntity.getIllustration());
                // Validity text: claimed coupons and fixed-term coupons show the fixed start–end
                // range; others show how many days the coupon stays valid after claiming.
                coupon_time.setText(TextUtils.equals(popUpCouponEntity.is_receive(), "1") ? TimeUtil.timeToStr(popUpCouponEntity.getFixed_start_time(), "yyyy.MM.dd") + "-" + TimeUtil.timeToStr(popUpCouponEntity.getFixed_end_time(), "yyyy.MM.dd") : TextUtils.equals(popUpCouponEntity.is_the_term_fixed(), "1") ? TimeUtil.timeToStr(popUpCouponEntity.getFixed_start_time(), "yyyy.MM.dd") + "-" + TimeUtil.timeToStr(popUpCouponEntity.getFixed_end_time(), "yyyy.MM.dd") : "领取后" + popUpCouponEntity.getHow_many_days() + "天有效");


                break;
            case 8:
                ToastUtils.showShort("领取成功");
                // Continues to payment only when the claim came from tan_youhui, then reloads the
                // coupon so the card shows it as claimed.
                if (is_Jump_after_receiving) {
                    go_to_pay();
                    is_Jump_after_receiving = false;
                }
                get_coupon();
                break;
            case 9:
                bookDetailsEntity = (BookDetailsEntity) message.obj;
                class_id = bookDetailsEntity.getBook().getId();
                // Book type 3 uses coupon category 4; other book types use 3.
                coupon_type = bookDetailsEntity.getBook().getBook_type() == 3 ? 4 : 3;
                // Unpurchased: shows the price and buy button and hides progress. Purchased: hides
                // them, shows the progress panel and recolours the consult button.
                if (bookDetailsEntity.getBook().is_purchase() == 0) {
                    purchase_tv.setVisibility(View.VISIBLE);
                    cl_Price_details.setVisibility(View.VISIBLE);

                    ll_completeness.setVisibility(View.GONE);
                    cl_zx.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_advisory.setTextColor(getResources().getColor(R.color.color_767676));
                    img_zx.setColorFilter(getResources().getColor(R.color.color_666666));
                } else {
                    purchase_tv.setVisibility(View.GONE);
                    cl_Price_details.setVisibility(View.GONE);
                    ll_completeness.setVisibility(View.VISIBLE);
                    cl_zx.setBackgroundColor(getResources().getColor(R.color.color_81d2a1));
                    tv_advisory.setTextColor(getResources().getColor(R.color.white));
                    img_zx.setColorFilter(getResources().getColor(R.color.white));

                    setTitlView();


                }
                coupon_type = bookDetailsEntity.getBook().getBook_type() == 3 ? 4 : 3;
                get_coupon();
                // Workbooks never change is_have_table_Contents, so it keeps its initial true and
                // set_basis lays out a catalogue pane.
                set_basis(bookDetailsEntity.getBook().getTitle(), bookDetailsEntity.getBook().getPrice() + "", bookDetailsEntity.getBook().getMember_price() + "", bookDetailsEntity.getBook().getSales_volume(), bookDetailsEntity.getBook().is_want_to_learn() + "", "共计:", bookDetailsEntity.getBook().getSubject_number(), "题", bookDetailsEntity.getBook().getDetails());
                initHbanner(bookDetailsEntity.getBook().getCover(), "");

                courseTableContentsBeanTreeAdapter.setNodes(Set_Workbook_data());
                // The tree is unlocked unless the workbook is unpurchased and the applicable price
                // (member price when is_member() exceeds 1, else the regular price) is positive.
                courseTableContentsBeanTreeAdapter.setIs_Whether_buy((bookDetailsEntity.getBook().is_purchase() == 0 && ((bookDetailsEntity.getBook().is_member() > 1 && bookDetailsEntity.getBook().getMember_price() > 0) || (bookDetailsEntity.getBook().is_member() < 2 && bookDetailsEntity.getBook().getPrice() > 0))) ? false : true);
                courseTableContentsBeanTreeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds the two progress lines with coloured spans. The first highlights only the total
     * question count, which starts right after the schedule prefix. The second colours the
     * accuracy segment and the error-rate segment, the latter offset by the 3-character " | "
     * separator. Example: the accuracy text for 90 has 6 characters, so the error span starts at
     * 9.
     */
    private void setTitlView() {
        String schedule = "已完成" + bookDetailsEntity.getSchedule() + "%，共计";
        String subject_number = bookDetailsEntity.getSubject_number() + "";
        String questions_answered = "道题，已练习" + bookDetailsEntity.getQuestions_answered() + "道题";
        String accuracy = "正确率" + bookDetailsEntity.getAccuracy() + "%";
        String error_rate = "错题率" + bookDetailsEntity.getError_rate() + "%";
        String time_consuming = "用时" + bookDetailsEntity.getTime_consuming();
        SpannableString spannableStringnumber = new SpannableString(schedule + subject_number + questions_answered);
        spannableStringnumber.setSpan(new ForegroundColorSpan(Color.parseColor("#DE1D13")), schedule.length(), schedule.length() + subject_number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        completeness_tv.setText(spannableStringnumber);

        SpannableString spannableString = new SpannableString(accuracy + " | " + error_rate + " | " + time_consuming);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#81D2A1")), 0, accuracy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE1D13")), accuracy.length() + 3, accuracy.length() + 3 + error_rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accuracy_tv.setText(spannableString);
    }

    /**
     * Flattens the public class classify tree, parents before children, to at most three levels;
     * deeper sons are dropped and null son lists skipped. The trailing slots that
     * Set_Workbook_data fills with a ratio, a book id and a count get 0.0, null and 0 here.
     */
    private List<CourseTableContentsBean> Set_course_data() {
        List<CourseTableContentsBean> dataBeans = new ArrayList<>();
        if (openClassDetailsEntity.getClassify() != null) {
            for (int i = 0; i < openClassDetailsEntity.getClassify().size(); i++) {
                dataBeans.add(new CourseTableContentsBean(openClassDetailsEntity.getClassify().get(i).getId(), openClassDetailsEntity.getClassify().get(i).getCatalog_id(), openClassDetailsEntity.getClassify().get(i).getPid(), openClassDetailsEntity.getClassify().get(i).getName(), openClassDetailsEntity.getClassify().get(i).is_there(), openClassDetailsEntity.getClassify().get(i).getStatus(), openClassDetailsEntity.getClassify().get(i).getStart_time(), openClassDetailsEntity.getClassify().get(i).getMeeting_room_number(), openClassDetailsEntity.getClassify().get(i).getLive_video_url_list(), openClassDetailsEntity.getClassify().get(i).getRtmp(), 0.0, null, 0));

                if (openClassDetailsEntity.getClassify().get(i).getSon() != null) {
                    for (int i2 = 0; i2 < openClassDetailsEntity.getClassify().get(i).getSon().size(); i2++) {

                        dataBeans.add(new CourseTableContentsBean(openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getId(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getCatalog_id(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getPid(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getName(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).is_there(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getStatus(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getStart_time(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getMeeting_room_number(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getLive_video_url_list(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getRtmp(), 0.0, null, 0));
                        if (openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon() != null) {
                            for (int i3 = 0; i3 < openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().size(); i3++) {
                                dataBeans.add(new CourseTableContentsBean(openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getId(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getCatalog_id(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getPid(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getName(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).is_there(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getStatus(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getStart_time(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getMeeting_room_number(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getLive_video_url_list(), openClassDetailsEntity.getClassify().get(i).getSon().get(i2).getSon().get(i3).getRtmp(), 0.0, null, 0));
                            }

                        }
                    }
                }
            }
        }
        return dataBeans;
    }

    /**
     * Flattens the workbook catalogue to at most three levels, like Set_course_data. Every node
     * gets status "-1" so taps reach the practice branch, plus empty live fields and a title that
     * falls back to chapter_title when blank. The ratio is number_questions/subject_number, or 0
     * when subject_number is 0. Example: 3 of 12 → 0.25.
     */
    private List<CourseTableContentsBean> Set_Workbook_data() {
        List<CourseTableContentsBean> dataBeans = new ArrayList<>();
        if (bookDetailsEntity.getCatalogue() != null) {
            for (int i = 0; i < bookDetailsEntity.getCatalogue().size(); i++) {
                dataBeans.add(new CourseTableContentsBean(bookDetailsEntity.getCatalogue().get(i).getId(), bookDetailsEntity.getCatalogue().get(i).getId() + "", bookDetailsEntity.getCatalogue().get(i).getPid(),
                        TextUtils.isEmpty(bookDetailsEntity.getCatalogue().get(i).getTitle()) ? bookDetailsEntity.getCatalogue().get(i).getChapter_title() : bookDetailsEntity.getCatalogue().get(i).getTitle(), bookDetailsEntity.getCatalogue().get(i).is_there() + "",
                        "-1",
                        "",
                        "",
                        null,
                        "", bookDetailsEntity.getCatalogue().get(i).getSubject_number() == 0 ? 0 : new Double(bookDetailsEntity.getCatalogue().get(i).getNumber_questions()) / new Double(bookDetailsEntity.getCatalogue().get(i).getSubject_number()),
                        bookDetailsEntity.getCatalogue().get(i).getBook() == null ? null : bookDetailsEntity.getCatalogue().get(i).getBook().getId(),
                        bookDetailsEntity.getCatalogue().get(i).getSubject_number()
                ));

                if (bookDetailsEntity.getCatalogue().get(i).getData() != null) {
                    for (int i2 = 0; i2 < bookDetailsEntity.getCatalogue().get(i).getData().size(); i2++) {
                        dataBeans.add(new CourseTableContentsBean(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getId(), bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getId() + "", bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getPid(),
                                TextUtils.isEmpty(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getTitle()) ? bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getChapter_title() : bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getTitle(), bookDetailsEntity.getCatalogue().get(i).getData().get(i2).is_there() + "",
                                "-1",
                                "",
                                "",
                                null,
                                "", bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getSubject_number() == 0 ? 0 : new Double(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getNumber_questions()) / new Double(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getSubject_number()),
                                bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getBook() == null ? null : bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getBook().getId(),
                                bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getSubject_number()
                        ));

                        if (bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData() != null) {
                            for (int i3 = 0; i3 < bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().size(); i3++) {
                                dataBeans.add(new CourseTableContentsBean(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getId(), bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getId() + "", bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getPid(),
                                        TextUtils.isEmpty(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getTitle()) ? bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getChapter_title() : bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getTitle(), bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).is_there() + "",
                                        "-1",
                                        "",
                                        "",
                                        null,
                                        "", bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getSubject_number() == 0 ? 0 : new Double(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getNumber_questions()) / new Double(bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getSubject_number()),

                                        bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getBook() == null ? null : bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getBook().getId(),
                                        bookDetailsEntity.getCatalogue().get(i).getData().get(i2).getData().get(i3).getSubject_number()
                                ));
                            }

                        }
                    }
                }
            }
        }

        return dataBeans;
    }

    /**
     * Shared header fill for all kinds: avatar, title, prices, buyer count, want-to-learn state,
     * the three-part summary, the tab layout and the HTML intro. Both containers are emptied first
     * because the two sub-layouts are single instances, and adding a view that still has a parent
     * throws IllegalStateException.
     */
    private void set_basis(String title, String money, String member_price, String num_people, String is_want_to_learn, String three_str1, String three_str2, String three_str3, String webRet) {
        cl_first.removeAllViews();
        cl_second.removeAllViews();
        GlideUtils.loadPic(
                NewCourseDetailsActivity.this,
                !LoginUserInfoUtils.isLogin() ? "" : SharedPreferenceUtilss.getLoginUserInfoBean().getAvatar(),
                popupwindow_comment_civ,
                R.mipmap.ic_remote_mute_default_profile);
        Privacy_title = title;
        course_name.setText(title);
        tv_price.setText("¥ " + money);
        // A negative member price hides the member label; parseDouble throws if the text is not
        // numeric.
        tv_member_price.setVisibility(Double.parseDouble(member_price) < 0 ? View.GONE : View.VISIBLE);
        tv_member_price.setText("会员价:¥" + member_price);
        tv_buy_num.setText(num_people + "人学过/练过");
        // The listener is detached before setChecked so restoring the server state does not fire
        // collect_video_class, then init_wang_learn reattaches it.
        activity_learn_detail_like.setOnCheckedChangeListener(null);
        activity_learn_detail_like.setChecked(Integer.parseInt(is_want_to_learn) == 1);
        init_wang_learn();

        if (course_type == New_Course_Type.普通课程.getType() || course_type == New_Course_Type.习题.getType())
            tv_second.setTextColor(getResources().getColor(R.color.color_81d2a1));


        tv_first.setText(three_str1);
        tv_second.setText(three_str2);
        tv_third.setText(three_str3);
        // Without a catalogue, both catalogue labels and their dividers are hidden, details go
        // into cl_first and the first tab gets the details label. With a catalogue, the catalogue
        // goes first, details move into cl_second, and the first tab gets the catalogue label.
        if (!is_have_table_Contents) {
            tv_table_contents.setVisibility(View.GONE);
            view_22.setVisibility(View.GONE);
            view_11.setVisibility(View.VISIBLE);
            view_44.setVisibility(View.VISIBLE);

            tv_table_contents2.setVisibility(View.GONE);
            view2_22.setVisibility(View.GONE);
            view2_11.setVisibility(View.VISIBLE);
            view2_44.setVisibility(View.VISIBLE);


            tv_first_tab.setText("继续上拉可查看评论");
            cl_first.addView(layout_course_details);
            tv_Details.setText("详情");
        } else {
            cl_first.addView(layout_catalogue);
            cl_second.addView(layout_course_details);
            tv_Details.setText("目录");
        }
        // The intro is loaded as HTML text with an empty base URL.
        web_info.loadDataWithBaseURL("", webRet, "text/html", "UTF-8", null);
    }


    /**
     * Rebuilds the carousel. Each comma-separated cover becomes an image item of type 1, and a
     * non-empty video URL appends a type 0 video item at the end. An empty urls string still
     * yields one item, because split returns the whole string.
     */
    private void initHbanner(String urls, String video_url) {
        list_banner.clear();
        String[] split1 = urls.split(",");
        for (int i = 0; i < split1.length; i++) {
            list_banner.add(new ViewItemBean(1, "", Uri.parse(split1[i]), 7000));
        }
        if (!com.evvatec.studyabroad.student.xyvideo.utils.TextUtils.isEmpty(video_url)) {
            list_banner.add(new ViewItemBean(0, "", Uri.parse(video_url), 10000));
        }
        banner.setViews(list_banner)
                .isAutoPlay(true)
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(BannerStyle.CIRCLE_INDICATOR_TITLE)
                .setCache(true)
                .setCachePath(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "hbanner")
                .setVideoGravity(VideoGravityType.CENTER)
                .setImageGravity(1)
                .setPageBackgroundColor(0)   //轮播背景颜色
                .setShowTitle(false)
                .setViewPagerIsScroll(true)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (banner == null) {
                    return;
                }
                // While a type 0 video page is playing, autoplay is switched off. Otherwise any
                // playing video is paused and autoplay plus playback resume.
                if (list_banner.get(position).getType() == 0 && banner.isIs_play()) {
                    banner.isAutoPlay(false);
                } else {
                    if (banner.isIs_play()) {
                        banner.onPause();
                    }
                    banner.isAutoPlay(true);
                    banner.onResume();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnFirstPlay(new HBanner.onFirstPlay() {
            @Override
            public void onFirst() {

                // The first playback triggers the mobile-network check.
                TrafficReminder.getInstance().Determine_mobile_network(NewCourseDetailsActivity.this);

            }
        });

    }

    /*页面可见时恢复banner，隐藏或关闭时停止*/
    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            // Autoplay is switched back on before pausing, undoing the off state that
            // onPageSelected sets for a playing video.
            banner.isAutoPlay(true);
            banner.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initData, then releases the banner.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        if (banner != null) {
            banner.releaseBanner();
        }

    }
}
