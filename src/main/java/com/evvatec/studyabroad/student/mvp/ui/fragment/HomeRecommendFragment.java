/*
 * Builds the recommend tab of the home screen: a banner, a today's-courses row, trial and free
 * course rows, a teacher row, an open-class list, rotating hot-advice cards and a rolling "in
 * class now" notice. initData prepares the lists, listeners and banner first, then sends presenter
 * requests. Every request carries a Message aimed at this fragment, so each reply comes back
 * through handleMessage. There, message.what picks the section to fill or hide. Fields such as
 * geadeBean, news_type_positions, hotAdviceListBeans and current_positions keep state between a
 * request and its reply, between taps, and across pull-to-refresh, which repeats the same
 * requests.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.Banner_Type;
import com.evvatec.studyabroad.student.app.enums.Class_Type;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.adapter.CardHorizontalPagerAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.PublicClassAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.StackCardAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.StackCardRightAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FlipperBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetFlipperListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.presenter.HomeRecommendPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FamousTeacherDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.FamousTeacherListActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyMemberActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCurriculumsTableActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendActivity;
import com.evvatec.studyabroad.student.mvp.ui.widget.BannerImageLoader;
import com.evvatec.studyabroad.student.utils.BannerTypeJump;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.JumpVideoPlayUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.view.CircleImageView;
import com.evvatec.studyabroad.student.view.DZStickyNavLayouts;
import com.evvatec.studyabroad.student.xyvideo.utils.TextUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 展示首页下的推荐页面
 */
public class HomeRecommendFragment extends BaseFragment<HomeRecommendPresenter> implements IView {
    /**
     * Pull-to-refresh container. initAdapter turns off load-more, the refresh listener re-sends
     * every request, and hideLoading ends the spinner.
     */
    @BindView(R.id.refresh_recycler_view)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.audition_recycler)
    RecyclerView audition_recycler;
    @BindView(R.id.tv_open_more)
    TextView tv_open_more;
    @BindView(R.id.open_recycler)
    RecyclerView open_recycler;
    @BindView(R.id.free_lessons_recycler)
    RecyclerView free_lessons_recycler;
    /**
     * Its onStart callback, set in initListener, opens the full trial-course table for the current
     * grade.
     */
    @BindView(R.id.dzsticky)
    DZStickyNavLayouts dzsticky;
    /**
     * Wrapper for the trial row. Case 4 of handleMessage shows it only when the reply list is not
     * empty.
     */
    @BindView(R.id.cl_dzsticky)
    ConstraintLayout cl_dzsticky;
    @BindView(R.id.free_charge_dzstickyticky)
    DZStickyNavLayouts dzsfree_charge_dzstickyticky;
    /**
     * Wrapper for the free row. Case 5 of handleMessage shows it only when the reply list is not
     * empty.
     */
    @BindView(R.id.cl_free_charge_dzsticky)
    ConstraintLayout cl_free_charge_dzsticky;
    @BindView(R.id.famous_teacher_dzs)
    DZStickyNavLayouts famous_teacher_dzs;
    /**
     * Wrapper for the teacher row. Case 6 of handleMessage shows it only when the reply list is
     * not empty.
     */
    @BindView(R.id.cl_famous_teacher_dzs)
    ConstraintLayout cl_famous_teacher_dzs;
    @BindView(R.id.top_teacher_recycler)
    RecyclerView top_teacher_recycler;
    @BindView(R.id.rv_hot_type)
    RecyclerView rv_hot_type;
    @BindView(R.id.ll_father)
    LinearLayout ll_father;
    @BindView(R.id.cl_rv_hot_type)
    ConstraintLayout cl_rv_hot_type;
    @BindView(R.id.rv_list_second)
    RecyclerView rv_list_second;
    /**
     * Endless card pager built from hotAdviceListBeans by CardStacking. Each page change copies
     * the real item's title and description into tv_tit and desc through set_bootom.
     */
    @BindView(R.id.viewpager_list)
    HorizontalInfiniteCycleViewPager viewpager_list;
    @BindView(R.id.tv_tit)
    TextView tv_tit;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.ll_Popular_inquiries)
    LinearLayout ll_Popular_inquiries;
    /**
     * Rolling notice. Case 9 rebuilds its children, one inflated row per FlipperBean, through
     * startFlipping.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.xuanke_rl)
    RelativeLayout xuanke_rl;
    @BindView(R.id.liaojie_rl)
    RelativeLayout liaojie_rl;
    @BindView(R.id.vip_rl)
    RelativeLayout vip_rl;
    @BindView(R.id.today_audition_recycler)
    RecyclerView today_audition_recycler;
    /**
     * Wrapper for the open-class list. Case 7 shows it only when the reply list is not empty.
     */
    @BindView(R.id.cl_open)
    ConstraintLayout cl_open;
    @BindView(R.id.today_dzsticky)
    DZStickyNavLayouts today_dzsticky;
    /**
     * Wrapper for today's courses. Case 10 shows it when the reply has rows, and
     * Refresh_today_class hides it before asking again.
     */
    @BindView(R.id.today_cl_dzsticky)
    ConstraintLayout today_cl_dzsticky;
    @BindView(R.id.today_view_flipper)
    ViewFlipper today_view_flipper;
    @BindView(R.id.today_tv_11)
    TextView today_tv_11;
    /**
     * Page number sent with get_course_list and get_news_list. Tapping a news type resets it to 1.
     */
    private int page = 1;
    private BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder> today_auditionAdapter;
    private BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder> auditionAdapter;
    private PublicClassAdapter openAdapter;
    private BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder> freeLessonsRecyclerAdapter;
    private BaseQuickAdapter<SmallClassesBean, BaseViewHolder> topTeacherRecyclerAdapter;
    private BaseQuickAdapter<HotAdviceTypeBean, BaseViewHolder> hottypeAdapter;
    /**
     * List behind the banner images, set in case 0. Banner clicks index this same list, so its
     * order must match the URL list passed to banner.update.
     */
    private List<BannerBean> bannerBean;
    /**
     * Index of the selected news type. It survives refreshes, so case 2 re-selects the same tab
     * when a new type list arrives, and falls back to 0 if the list got shorter.
     */
    private int news_type_positions = 0;
    private CardHorizontalPagerAdapter cardHorizontalPagerAdapter;
    private int Delayed_sliding = 5 * 1000;
    /**
     * Cards shown by viewpager_list. Case 3 replaces this list. The ll_Popular_inquiries click
     * reads entry current_positions from it.
     */
    private List<HotAdviceListBean> hotAdviceListBeans = new ArrayList<>();
    private StackCardAdapter stackCardAdapter;
    private StackCardRightAdapter stackCardRightAdapter;
    /**
     * Index of the card whose title and description are shown. set_bootom writes it and the
     * hot-advice click reads it.
     */
    private int current_positions = 0;
    /**
     * Entries for the rolling notice. Case 9 clears and refills the list with teachers first, then
     * users.
     */
    private List<FlipperBean> flipperBeans = new ArrayList<>();
    /**
     * Grade chosen by the caller through set_GeadeBean. While it is null, no trial or free
     * requests are sent, and the "more" links pass 0 as the grade id.
     */
    private GeadeBean geadeBean;
    ImageView header_bg_iv;
    /**
     * Set by case 8. The video button does nothing until this holds a non-empty video URL.
     */
    private HomeVideoEntity homeVideoEntity;
    private LayoutInflater mInflater;
    private CountDownTimer timer;

    /**
     * Takes no arguments. The grade is handed in later through set_GeadeBean.
     */
    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container view is attached by the
        // framework, not by this inflate call.
        return inflater.inflate(R.layout.fragment_home_recommend, container, false);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Adapters must exist before any request goes out, because every reply calls setNewData on
        // one of them. The banner is configured and started before case 0 feeds it image URLs.
        initAdapter();
        initListener();
        updateBanner();
        get_all_data();
        set_GeadeBean(geadeBean);
    }

    /**
     * Sends the first batch of requests (banner, little classes and course list) at once. Each
     * uses a fresh Message whose target is this fragment. The refresh listener calls this method
     * again.
     */
    private void get_all_data() {
        mPresenter.get_banner(Message.obtain(this, "msg"), Banner_Type.首页.getType() + "");

        mPresenter.get_little_class_list_new(Message.obtain(this, "msg"), "1",
                "10", "", "", "");
        mPresenter.get_course_list(Message.obtain(this, "msg"), page + "",
                "3", "2", "");
        // The rest of the requests go out one second later through a Runnable posted on a new
        // Handler. The delay splits the calls into two batches. Inside the Runnable,
        // HomeRecommendFragment.this is needed because plain this would mean the Runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                TodayData();
                mPresenter.get_news_type(Message.obtain(HomeRecommendFragment.this, "msg"));
                mPresenter.get_home_video(Message.obtain(HomeRecommendFragment.this, "msg"));
                mPresenter.get_tips(Message.obtain(HomeRecommendFragment.this, "msg"));

            }
        }, 1000);

    }


    /**
     * EventBus handler for the "Refresh_today_class" tag. The section is hidden first because
     * TodayData sends nothing when logged out, so the row stays hidden rather than showing stale
     * courses.
     */
    @Subscriber(tag = "Refresh_today_class")
    public void Refresh_today_class(String temp) {
        today_cl_dzsticky.setVisibility(View.GONE);
        TodayData();
    }

    /**
     * Asks for today's courses only when a user is logged in, passing that user's access token.
     * With no login, no request and no reply happen.
     */
    private void TodayData() {
        if (LoginUserInfoUtils.isLogin())
            mPresenter.todays_course(Message.obtain(HomeRecommendFragment.this, "msg"),
                    LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token(), "1", "10");

    }

    //设置选课等级 刷新试听和免费课程
    public void set_GeadeBean(GeadeBean geadeBean) {
        // Sends two free_audition requests with what codes 4 and 5, so their replies land in the
        // trial and free cases of handleMessage. The two requests differ in the fourth argument,
        // "1" versus "2", and both send the grade id as a string.
        this.geadeBean = geadeBean;
        // The grade is stored before the null check. A grade set before the presenter exists is
        // therefore sent when the page is created (initData), and again on each refresh.
        if (mPresenter == null || geadeBean == null) return;
        mPresenter.free_audition(Message.obtain(HomeRecommendFragment.this, "msg"), 4, "1", "10"
                , "1", geadeBean.getId() + "");
        mPresenter.free_audition(Message.obtain(HomeRecommendFragment.this, "msg"), 5, "1", "10"
                , "2", geadeBean.getId() + "");
    }

    private void initAdapter() {
        // Only pull-to-refresh is used. No load-more callback exists in this class, so load-more
        // is switched off.
        smartrefresh.setEnableLoadMore(false);

        // 0: 横向列表, 1: 纵向列表
        RefreshUtils.INSTANCE.initList(getActivity(), today_audition_recycler, 0);
        RefreshUtils.INSTANCE.initList(getActivity(), audition_recycler, 0);
        // The open-class list is the only vertical list here (type 1). It gets extra spacing and
        // color arguments.
        RefreshUtils.INSTANCE.initList(getActivity(), open_recycler, 1, 10, R.color.white);
        RefreshUtils.INSTANCE.initList(getActivity(), free_lessons_recycler, 0);
        RefreshUtils.INSTANCE.initList(getActivity(), top_teacher_recycler, 0);
        RefreshUtils.INSTANCE.initList(getActivity(), rv_hot_type, 0);


        // Tab adapter for news types. The selected tab shows its underline view and black text;
        // every other tab hides the underline and uses grey text. The selection flag lives on each
        // HotAdviceTypeBean.
        hottypeAdapter = new BaseQuickAdapter<HotAdviceTypeBean, BaseViewHolder>(R.layout.item_hot_advice) {
            @Override
            protected void convert(BaseViewHolder helper, HotAdviceTypeBean item) {
                helper.setText(R.id.tv_type, item.getName());
                if (item.isIs_Select()) {
                    helper.getView(R.id.view_select).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_type)).setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    helper.getView(R.id.view_select).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_type)).setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                }

            }
        };
        rv_hot_type.setAdapter(hottypeAdapter);
        // Marks only the tapped type as selected and remembers its index. Example: with three
        // types, tapping index 2 sets the flags to false, false, true and news_type_positions to
        // 2. The page is then reset and that type's news list is requested.
        hottypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotAdviceTypeBean item = (HotAdviceTypeBean) adapter.getItem(position);
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    news_type_positions = i;
                    ((HotAdviceTypeBean) adapter.getItem(i)).setIs_Select(true);
                } else {
                    ((HotAdviceTypeBean) adapter.getItem(i)).setIs_Select(false);
                }
            }
            // A full refresh is needed because two rows change: the old selection and the new one.
            hottypeAdapter.notifyDataSetChanged();
            page = 1;

            get_news_list(item);
        });
//今日课程
        today_auditionAdapter = new BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_today_course) {
            @Override
            protected void convert(BaseViewHolder helper, NewIndextodayclassBean item) {
                GlideUtils.loadPic(mContext, item.getCover_plan(), (ImageView) helper.getView(R.id.img_class_cover));
                helper.setText(R.id.tv_classname, item.getTitle());
                // start_time is a numeric string in seconds, so it is multiplied by 1000 for
                // millis2String. Example: "90" becomes 90000 ms. The pattern's E adds the weekday.
                // Long.valueOf throws if the string is not numeric.
                helper.setText(R.id.tv_starttime, TimeUtils.millis2String(Long.valueOf(item.getStart_time()) * 1000, "yyyy-MM-dd HH:mm E"));
                helper.setText(R.id.tv_Class_hours_completed, item.getSubject_name());
                helper.setText(R.id.tv_Remaining_class_hours, item.getClass_time() + "课时");


                // The current time is divided by 1000 so both values are in seconds. Both are
                // formatted with the same pattern before timeCompare, and a result of 2 or more
                // picks the "teacher has started" label.
                int is_open = TimeUtil.timeCompare(TimeUtil.timeToStr(item.getStart_time()),
                        TimeUtil.timeToStr(System.currentTimeMillis() / 1000), "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_kaike, is_open >= 2 ? "老师已经开课啦" : "老师还未开课");
            }
        };
        today_audition_recycler.setAdapter(today_auditionAdapter);

        //主页面展示
        auditionAdapter = new BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder>(R.layout.item_index_child_primary_class_rv) {
            @Override
            protected void convert(BaseViewHolder helper, FreeAuditionEntity item) {
                RoundedImageView imageView = (helper.getView(R.id.img));
                GlideUtils.loadPic(getActivity(), item.getCover_plan(), imageView);
                helper.setText(R.id.name_tv, item.getTitle());
            }
        };
        audition_recycler.setAdapter(auditionAdapter);

        today_auditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewIndextodayclassBean item = (NewIndextodayclassBean) adapter.getItem(position);
                // The course type is parsed with Integer.valueOf, so the extra is an int.
                // XiaoYuAttendActivity receives both the course id and that type.
                getActivity().startActivity(new Intent(mContext, XiaoYuAttendActivity.class).putExtra("course_id", item.getId()).putExtra("course_type", Integer.valueOf(item.getType())));

            }
        });

        auditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FreeAuditionEntity item = (FreeAuditionEntity) adapter.getItem(position);
                // When the item's id is empty, the course id falls back to class_id. The
                // free-lessons click below uses the same rule.
                startActivity(new Intent(getActivity(), NewCourseDetailsActivity.class).putExtra
                        ("is_ordinary_public", New_Course_Type.普通课程.getType()).putExtra
                        ("course_id", TextUtils.isEmpty(item.getId()) ? item.getClass_id() : item.getId()));
            }
        });


        // Filled by case 7 of handleMessage with the reply list as given.
        openAdapter = new PublicClassAdapter(true, true, true);
        open_recycler.setAdapter(openAdapter);
        freeLessonsRecyclerAdapter = new BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder>(R.layout.item_index_child_primary_class_rv) {
            @Override
            protected void convert(BaseViewHolder helper, FreeAuditionEntity item) {
                RoundedImageView imageView = (helper.getView(R.id.img));
                GlideUtils.loadPic(getActivity(), item.getCover_plan(), imageView);
                helper.setText(R.id.name_tv, item.getTitle());
            }
        };
        free_lessons_recycler.setAdapter(freeLessonsRecyclerAdapter);

        // Filled by case 6. A tap sends the teacher's user_id as a string extra to the details
        // page.
        topTeacherRecyclerAdapter = new BaseQuickAdapter<SmallClassesBean, BaseViewHolder>(R.layout.item_top_teacher) {
            @Override
            protected void convert(BaseViewHolder helper, SmallClassesBean item) {
                CircleImageView imageView = (CircleImageView) (helper.getView(R.id.head_img));
                GlideUtils.loadPic(mContext, item.getHead_pic(), imageView);
                helper.setText(R.id.name_tv, item.getName());
            }
        };
        top_teacher_recycler.setAdapter(topTeacherRecyclerAdapter);


        freeLessonsRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FreeAuditionEntity item = (FreeAuditionEntity) adapter.getItem(position);
                startActivity(new Intent(getActivity(), NewCourseDetailsActivity.class).putExtra("is_ordinary_public", New_Course_Type.普通课程.getType()).putExtra("course_id", TextUtils.isEmpty(item.getId()) ? item.getClass_id() : item.getId()));
            }
        });
        topTeacherRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SmallClassesBean item = (SmallClassesBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), FamousTeacherDetailsActivity.class).putExtra("teacher_id", item.getUser_id() + ""));
            }
        });

    }

    /**
     * On the first call, builds the card adapter, starts auto-scroll and hooks the page listener
     * once. Later calls clear the pager's existing views and hand the adapter the new list. The
     * adapter is set again in both cases so the pager rebuilds its pages from the current list.
     * getRealItem turns the endless position into an index into hotAdviceListBeans.
     */
    private void CardStacking() {

        if (cardHorizontalPagerAdapter == null) {
            cardHorizontalPagerAdapter = new CardHorizontalPagerAdapter(getActivity(), hotAdviceListBeans);
            viewpager_list.startAutoScroll(true);
            viewpager_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    set_bootom(viewpager_list.getRealItem());
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


        } else {
            // Drops the card views built from the previous list before the adapter is set again.
            viewpager_list.removeAllViews();
            cardHorizontalPagerAdapter.setHotAdviceListBeans(hotAdviceListBeans);
        }
        viewpager_list.setAdapter(cardHorizontalPagerAdapter);
    }

    private void initListener() {
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh repeats the startup requests plus the grade-based ones. The spinner
                // stops when hideLoading is called.
                get_all_data();
                set_GeadeBean(geadeBean);
            }
        });
        dzsticky.setOnStartActivity(new DZStickyNavLayouts.OnStartActivityListener() {
            @Override
            public void onStart() {
                // The geade_id extra is 0 when no grade has been chosen.
                startActivity(new Intent(getActivity(), NewCurriculumsTableActivity.class).putExtra("course_type", Class_Type.试听课程.getType()).putExtra("geade_id", geadeBean == null ? 0 : geadeBean.getId()));
            }
        });
        dzsfree_charge_dzstickyticky.setOnStartActivity(new DZStickyNavLayouts.OnStartActivityListener() {
            @Override
            public void onStart() {
                startActivity(new Intent(getActivity(), NewCurriculumsTableActivity.class).putExtra("course_type", Class_Type.免费课程.getType()).putExtra("geade_id", geadeBean == null ? 0 : geadeBean.getId()));
            }
        });
        famous_teacher_dzs.setOnStartActivity(new DZStickyNavLayouts.OnStartActivityListener() {
            @Override
            public void onStart() {
                startActivity(new Intent(getActivity(), FamousTeacherListActivity.class));
            }
        });

        // Opens the card currently shown. A content_type of "1" goes to CourseDetailsActivity with
        // the news id. Any other value goes through BannerTypeJump with type "0", the card's
        // description as the link and its title.
        ll_Popular_inquiries.setOnClickListener(view -> {
            HotAdviceListBean hot = hotAdviceListBeans.get(current_positions);
            if (hot.getContent_type().equals("1")) {
                startActivity(new Intent(mContext, CourseDetailsActivity.class)
                        .putExtra("newsId", hot.getId()));
            } else {
                BannerTypeJump.getInstance().TypeJump("0", hot.getDesc(), "", "", false, hot.getTitle(), getActivity());
            }
        });
        tv_open_more.setOnClickListener(view -> {
            // Posts an empty string under the "open_more" tag. Whatever subscribes to that tag
            // decides what "more" opens.
            EventBus.getDefault().post("", "open_more");
        });
        xuanke_rl.setOnClickListener(view -> {
            CustomerServiceDialog.Companion.showDialog(getActivity(), true, null);

        });
        liaojie_rl.setOnClickListener(view -> {
            // Plays the home video only after case 8 has delivered an entity with a non-empty URL.
            // Before that, the tap is ignored.
            if (homeVideoEntity != null && !TextUtils.isEmpty(homeVideoEntity.getVideo_url())) {

                JumpVideoPlayUtils.goToVideoPickPlayer(getActivity(), view, homeVideoEntity.getVideo_url());
            }
        });

        vip_rl.setOnClickListener(view -> {
            // Logged-in users go to the membership page; everyone else is sent to login.
            if (LoginUserInfoUtils.isLogin()) {
                startActivity(new Intent(getActivity(), MyMemberActivity.class));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        });
    }

    /**
     * Keeps the header image view handed in by the caller in header_bg_iv.
     */
    public void setImaviewBg(ImageView imageView) {
        this.header_bg_iv = imageView;
    }

    /**
     * Sets every banner option before banner.start(), as the library requires. The banner starts
     * with no images; case 0 supplies them later through banner.update. Slides change every 4000
     * ms.
     */
    private void updateBanner() {
        banner.setImageLoader(new BannerImageLoader());
        //设置banner样式
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerBean. This works because case 0 builds the URL list
                // in the same order.
                String banner_type_array = bannerBean.get(position).getType();
                String other_id = bannerBean.get(position).getOther_id();
                BannerTypeJump.getInstance().TypeJump(banner_type_array, bannerBean.get(position).getUrl(),
                        bannerBean.get(position).getId(), other_id, false, bannerBean.get(position).getTitle(), getActivity());
            }
        });
        // Empty listener; page changes of the banner trigger nothing.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //Banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner. The call is made even when no refresh is running.
        smartrefresh.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Shows the presenter's text as a snackbar. A null message fails at checkNotNull first.
        ArtUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public HomeRecommendPresenter obtainPresenter() {
        // Builds the presenter from the application's component. The base fragment uses it as
        // mPresenter.
        return new HomeRecommendPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Each what code expects a specific obj type and casts it without checking. Codes without
        // a case, such as 1, are ignored.
        switch (message.what) {
            case 0://轮播图
                // Keeps the beans for banner clicks and collects their image URLs in the same
                // order.
                bannerBean = (List<BannerBean>) message.obj;
                List<String> banner_url = new ArrayList<>();
                for (int i = 0; i < bannerBean.size(); i++) {
                    banner_url.add(bannerBean.get(i).getImg());
                }
                banner.update(banner_url);
                break;
            case 2://消息类型查询
                List<HotAdviceTypeBean> hot_list = (List<HotAdviceTypeBean>) message.obj;

                // Clamps the remembered index before using it. Example: index 3 with a new list of
                // 2 types falls back to 0. That type is flagged selected and its news requested.
                // An empty list requests nothing and hides the tab row.
                if (hot_list.size() > 0) {
                    news_type_positions = news_type_positions >= hot_list.size() ? 0 : news_type_positions;
                    hot_list.get(news_type_positions).setIs_Select(true);
                    get_news_list(hot_list.get(news_type_positions));
                }
                hottypeAdapter.setNewData(hot_list);
                cl_rv_hot_type.setVisibility(hot_list.size() > 0 ? View.VISIBLE : View.GONE);
                break;

            case 3://消息列表查询
                // The cleared list is then replaced by the reply list. A reply of exactly two
                // cards is doubled in place, so [A, B] becomes [A, B, A, B]. A non-empty list
                // shows card 0's text first. CardStacking runs even for an empty list, and
                // ll_father is then hidden.
                hotAdviceListBeans.clear();
                hotAdviceListBeans = (List<HotAdviceListBean>) message.obj;
                if (hotAdviceListBeans.size() > 0) {
                    if (hotAdviceListBeans.size() == 2) {
                        hotAdviceListBeans.addAll(hotAdviceListBeans);
                    }
                    set_bootom(0);
                }
                CardStacking();
                ll_father.setVisibility(hotAdviceListBeans.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 4://试听课程
                List<FreeAuditionEntity> returnList = (List<FreeAuditionEntity>) message.obj;
                auditionAdapter.setNewData(returnList);
                cl_dzsticky.setVisibility(returnList.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 5://免费课程
                List<FreeAuditionEntity> returnList2 = (List<FreeAuditionEntity>) message.obj;
                freeLessonsRecyclerAdapter.setNewData(returnList2);
                cl_free_charge_dzsticky.setVisibility(returnList2.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            // Teacher row data, shown in top_teacher_recycler.
            case 6:
                List<SmallClassesBean> returnList3 = (List<SmallClassesBean>) message.obj;
                topTeacherRecyclerAdapter.setNewData(returnList3);
                cl_famous_teacher_dzs.setVisibility(returnList3.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            // Open-class data, passed untyped to PublicClassAdapter.
            case 7:
                List returnList4 = (List) message.obj;
                openAdapter.setNewData(returnList4);
                cl_open.setVisibility(returnList4.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 8:
                // Only stored here; the liaojie_rl click reads it later.
                homeVideoEntity = (HomeVideoEntity) message.obj;
                break;
            case 9:
                // Merges teachers and users into one list, teachers first and flagged. Example: 2
                // teachers and 1 user give 3 entries, with the user last. Old rows are removed
                // before startFlipping inflates new ones. An empty result hides the flipper.
                GetFlipperListEntity flipperListEntity = (GetFlipperListEntity) message.obj;
                flipperBeans.clear();
                for (int i = 0; i < flipperListEntity.getTeacher().size(); i++) {

                    FlipperBean flipperBean = new FlipperBean();
                    flipperBean.setAvatar(flipperListEntity.getTeacher().get(i).getHead_pic());
                    flipperBean.setNickname(flipperListEntity.getTeacher().get(i).getName());
                    flipperBean.set_teacher(true);
                    flipperBeans.add(flipperBean);
                }
                for (int i = 0; i < flipperListEntity.getUser().size(); i++) {
                    FlipperBean flipperBean = new FlipperBean();
                    flipperBean.setAvatar(flipperListEntity.getUser().get(i).getAvatar());
                    flipperBean.setNickname(flipperListEntity.getUser().get(i).getNickname());
                    flipperBean.set_teacher(false);
                    flipperBeans.add(flipperBean);
                }
                view_flipper.removeAllViews();
                if (flipperBeans.size() <= 0) {
                    view_flipper.setVisibility(View.GONE);
                } else {
                    view_flipper.setVisibility(View.VISIBLE);
                    startFlipping();
                }
                break;
            case 10:
                // Today's courses. The row is shown only when the list has items.
                List<NewIndextodayclassBean> indextodayclassBean = (List<NewIndextodayclassBean>) message.obj;
                today_cl_dzsticky.setVisibility(indextodayclassBean.size() > 0 ? View.VISIBLE : View.GONE);
                today_auditionAdapter.setNewData(indextodayclassBean);
                break;
        }

    }

    /**
     * Requests the news list for the given type, using the current page and a page size of 10. The
     * reply arrives as case 3.
     */
    private void get_news_list(HotAdviceTypeBean item) {
        mPresenter.get_news_list(Message.obtain(HomeRecommendFragment.this, "msg"), page + "",
                "10", "", "1", item.getId() + "");
    }

    /**
     * Inflates one row per FlipperBean with avatar and caption, using a placeholder image while
     * the avatar loads. Teachers read as nickname + "老师正在上课"; students read as "学生" + nickname +
     * "正在上课". The in and out animations are set before flipping starts.
     */
    private void startFlipping() {
        // 设置View出现时的效果
        view_flipper.setInAnimation(getActivity(), R.anim.notice_in);
        // 设置View消失时的效果
        view_flipper.setOutAnimation(getActivity(), R.anim.notice_out);
        for (int i = 0; i < flipperBeans.size(); i++) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_flippser_item, null);
            RImageView img = view.findViewById(R.id.live_streaming_img);
            TextView live_streaming_name = view.findViewById(R.id.live_streaming_name);

            GlideUtils.loadPic(getActivity(), flipperBeans.get(i).getAvatar(), img, R.mipmap.ic_contact_user_capture_no_border);

            live_streaming_name.setText((flipperBeans.get(i).is_teacher() ? (flipperBeans.get(i).getNickname() + "老师") : ("学生" + flipperBeans.get(i).getNickname())) + "正在上课");

            view_flipper.addView(view);
        }
        // 开始轮播
        view_flipper.startFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the index and shows that card's title and description. Any exception, such as an
     * index past the end of hotAdviceListBeans, is only printed, and the text views keep their
     * previous contents.
     */
    private void set_bootom(int current_positions) {
        try {
            this.current_positions = current_positions;
            tv_tit.setText(hotAdviceListBeans.get(current_positions).getTitle());
            desc.setText(hotAdviceListBeans.get(current_positions).getDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
