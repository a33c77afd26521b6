/*
 * Builds the app's home screen: a banner carousel, subject shortcuts, today's courses for a
 * logged-in user, recommended teachers, up to four hot-event floors, news types with a paged news
 * list, and a video that starts playing once its data arrives. initData sets up the adapters and
 * sends presenter requests, and each result comes back through handleMessage, where message.what
 * picks the section to fill. Pull-to-refresh re-runs the refreshable requests, and load-more
 * reuses the news-type request so the news list follows the type reply. EventBus subscribers
 * update the message dot, reload today's courses or pause the video, and the player is released in
 * onDestroyView.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.Banner_Type;
import com.evvatec.studyabroad.student.mvp.adapter.SubjectAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotEventsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.presenter.NewIndexFragmentPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.AllPrimaryClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.BannerDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseDetailsActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveBuyDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewMssageActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrimaryClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.PrivacyActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchNewActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendSaveActivity;
import com.evvatec.studyabroad.student.mvp.ui.widget.BannerImageLoader;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.utils.Utils;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * Implementing IView is what lets the presenter deliver its results to handleMessage and end the
 * refresh spinners through hideLoading.
 */
public class NewIndexFragment extends BaseFragment<NewIndexFragmentPresenter> implements IView {


    @BindView(R.id.red_spot)
    View red_spot;
    @BindView(R.id.message_rl)
    View message_rl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.header_bg_iv)
    ImageView header_bg_iv;
    @BindView(R.id.rv_Subject)
    RecyclerView rv_Subject;

    @BindView(R.id.rv_hot_type)
    RecyclerView rv_hot_type;
    @BindView(R.id.hot_information)
    RecyclerView hot_information;
    @BindView(R.id.today_course_recycler)
    RecyclerView today_course_recycler;
    @BindView(R.id.give_preference_recycler)
    RecyclerView give_preference_recycler;
    //爆款活动区域
    @BindView(R.id.cl_floor_one)
    ConstraintLayout cl_floor_one;
    @BindView(R.id.img_floor_one)
    ImageView img_floor_one;
    @BindView(R.id.img_floor_two)
    ImageView img_floor_two;
    @BindView(R.id.img_floor_three)
    ImageView img_floor_three;
    @BindView(R.id.img_floor_four)
    ImageView img_floor_four;
    @BindView(R.id.floor_one)
    TextView floor_one;
    @BindView(R.id.tv_floor_two)
    TextView tv_floor_two;
    @BindView(R.id.tv_floor_three)
    TextView tv_floor_three;
    @BindView(R.id.tv_floor_four)
    TextView tv_floor_four;
    @BindView(R.id.video_player)
    CustomerPlayer video_player;
    @BindView(R.id.tv_today_course)
    TextView tv_today_course;
    @BindView(R.id.ll_hot_huodong)
    LinearLayout ll_hot_huodong;


    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    CommonTabLayout mTabLayout_3;


    private BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder> today_courseAdapter;
    private BaseQuickAdapter<SmallClassesBean, BaseViewHolder> give_preferenceAdapter;

    /**
     * Backs today_courseAdapter at first; case 1 of handleMessage swaps in the list the presenter
     * delivers.
     */
    private List<NewIndextodayclassBean> newIndextodayclassBeans = new ArrayList<>();
    /**
     * Read by loop_floor to route floor taps. It stays empty until case 4 arrives, so taps before
     * then go straight to go_to_agreement.
     */
    private List<HotEventsBean> hotEventsBeans = new ArrayList<>();


    private BaseQuickAdapter<HotAdviceListBean, BaseViewHolder> hot_informationAdapter;

    private BaseQuickAdapter<HotAdviceTypeBean, BaseViewHolder> hottypeAdapter;


    private SubjectAdapter SubjectAdapter;

    /**
     * Index of the selected news type. A type tap sets it, and case 2 reuses it after each refresh
     * or load-more; if the new type list is shorter, e.g. index 5 with only 3 types, case 2 resets
     * it to 0.
     */
    private int news_type_positions = 0;


    /**
     * News page number. It is reset to 1 by pull-to-refresh and by a type tap, and raised when the
     * page load-more asked for arrives. Case 3 replaces the list on page 1 and appends on any later
     * page.
     */
    private int page = 1;
    /**
     * Page asked for but not yet received. Case 3 copies it into page, e.g. page 2, load-more sets
     * 3, case 2 requests page 3, and case 3 sets page to 3 and appends.
     */
    private int loadingPage = 1;
    /**
     * Created by init_video; onDestroyView releases it only if it was created.
     */
    private OrientationUtils orientationUtils;

    /**
     * Written by case 7 just before init_video reads it.
     */
    private HomeVideoEntity homeVideoEntity;



    /**
     * EventBus handler: any count below 1, including 0 or a negative value, hides the dot; any
     * other count shows it.
     */
    @Subscriber(tag = "Refresh_red_dot")
    public void Refresh_red_dot(int size) {
        if (size < 1) {
            red_spot.setVisibility(View.GONE);
        } else {
            red_spot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The id argument is ignored; today_class checks login again before asking for data.
     */
    @Subscriber(tag = "Refresh_today_class")
    public void Refresh_today_class(String id) {
        today_class();
    }


    public static NewIndexFragment newInstance(CommonTabLayout mTabLayout_3) {
        return new NewIndexFragment(mTabLayout_3);
    }


    /**
     * Android recreates fragments through the public no-argument constructor, and that path leaves
     * mTabLayout_3 null.
     */
    public NewIndexFragment() {
    }

    public NewIndexFragment(CommonTabLayout mTabLayout_3) {

        this.mTabLayout_3 = mTabLayout_3;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_index, container, false);
    }

    /**
     * Adapters are set up first because handleMessage writes into them. Subjects and the video are
     * requested once here, while common_Interface runs both now and on every pull-to-refresh.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setAdapter();
        mPresenter.get_subject_list(Message.obtain(this, "msg"));
        mPresenter.get_home_video(Message.obtain(this, "msg"));
        common_Interface();//通用 数据
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Both counters go back to 1 so case 2 asks for page 1 and case 3 replaces the list
            // instead of appending.
            page = loadingPage = 1;
            common_Interface();
        });
        // Load-more does not ask for the next news page directly. It sets the page to load and
        // reloads the type list, and case 2 then requests the news list for the remembered type at
        // that page.
        refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            loadingPage = page + 1;
            mPresenter.get_news_type(Message.obtain(this, "msg"));
        });

        // Sizes are set from screen width once, after the views are bound.
        Adaptive_width_and_height();

    }

    /**
     * Requests everything pull-to-refresh reloads: banners, page 1 of small classes with 10 rows,
     * today's courses, event floors and news types.
     */
    private void common_Interface() {
        mPresenter.get_banner(Message.obtain(this, "msg"), "" + Banner_Type.首页.getType());

        mPresenter.get_little_class_list(Message.obtain(this, "msg"), "1", "10");
        today_class();
        mPresenter.get_active_banner(Message.obtain(this, "msg"), "0");


        // Sent last; its reply, case 2, is what triggers the news list request.
        mPresenter.get_news_type(Message.obtain(this, "msg"));


    }

    /**
     * When logged out, the heading and list are hidden and nothing is requested. When logged in,
     * case 1 makes them visible only if the returned list has items.
     */
    private void today_class() {
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.todays_course(Message.obtain(this, "msg"));
        } else {
            tv_today_course.setVisibility(View.GONE);
            today_course_recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the refresh and the load-more animation, since either one may have started the
     * pending request.
     */
    private void close_refresh() {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
    }


    /**
     * Floor one is bound on its container cl_floor_one, while floors two to four are bound on
     * their image views.
     */
    @OnClick({R.id.to_search_ll, R.id.message_rl, R.id.img_floor_four, R.id.img_floor_three, R.id.img_floor_two, R.id.cl_floor_one, R.id.all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_tv://全部小班课
                startActivity(new Intent(getActivity(), AllPrimaryClassActivity.class));
                break;
            case R.id.cl_floor_one:
                loop_floor("一层");
                break;
            case R.id.img_floor_two:
                loop_floor("二层");
                break;
            case R.id.img_floor_three:
                loop_floor("三层");
                break;
            case R.id.img_floor_four:
                loop_floor("四层");
                break;
            case R.id.message_rl://消息
                if (LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), NewMssageActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.to_search_ll://搜索
                // The search screen gets a SubjectBean built with -1 and empty strings here,
                // whereas a tap on a subject passes the tapped bean.
                startActivity(new Intent(getActivity(), SearchNewActivity.class).putExtra("subject", new SubjectBean(-1, "", "", false)));
                break;
        }
    }

    /**
     * Wires every list on the screen to its layout manager, its adapter and its tap handler;
     * initData calls it before any request so results always find an adapter.
     */
    private void setAdapter() {
        //热门类型
        RefreshUtils.INSTANCE.initList(getActivity(), rv_hot_type, 0);

        RefreshUtils.INSTANCE.initList(getActivity(), rv_Subject, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        today_course_recycler.setLayoutManager(layoutManager);

        // A new LayoutManager is needed for the second list because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        give_preference_recycler.setLayoutManager(layoutManager);

        RefreshUtils.INSTANCE.initList(getActivity(), hot_information, 1, 10, R.color.white);


        // Today's course cards: cover, title, date text, finished and remaining class hours, and a
        // started or not-started label.
        today_courseAdapter = new BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_today_course, newIndextodayclassBeans) {
            @Override
            protected void convert(BaseViewHolder helper, NewIndextodayclassBean item) {
                GlideUtils.loadPic(mContext, item.getImg_url(), ((ImageView) helper.getView(R.id.img_class_cover)));
                helper.setText(R.id.tv_classname, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getNow_date_time());
                helper.setText(R.id.tv_Class_hours_completed, "已完成课时：" + item.getDone_class_time() + "课时");
                helper.setText(R.id.tv_Remaining_class_hours, "剩余课时：" + item.getUndone_class_time() + "课时");

                // Start time and the current time, the latter divided by 1000 into seconds, both
                // go through timeToStr so they are compared as strings in the same format.
                String time = TimeUtil.timeToStr(item.getStart_time());
                long time_now = System.currentTimeMillis() / 1000;
                String time_time_now = TimeUtil.timeToStr(time_now);
                int tt = TimeUtil.timeCompare(time, time_time_now, "yyyy-MM-dd HH:mm:ss");

                // Any timeCompare result of 2 or more is shown as the class having started; any
                // lower result as not started yet.
                helper.setText(R.id.tv_kaike, tt >= 2 ? "老师已经开课啦" : "老师还未开课");

            }
        };
        today_course_recycler.setAdapter(today_courseAdapter);
        // A tap does not navigate at once: it asks for the live class info, and case 9 opens the
        // matching screen when it arrives.
        today_courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewIndextodayclassBean bean = (NewIndextodayclassBean) adapter.getItem(position);
            mPresenter.get_live_class_info(Message.obtain(this, "msg"), bean.getVideo_class_id());

        });

        //热门动态

        hottypeAdapter = new BaseQuickAdapter<HotAdviceTypeBean, BaseViewHolder>(R.layout.item_hot_advice) {
            @Override
            protected void convert(BaseViewHolder helper, HotAdviceTypeBean item) {
                helper.setText(R.id.tv_type, item.getName());
                if (item.isIs_Select()) {
                    helper.getView(R.id.view_select).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.view_select).setVisibility(View.GONE);
                }
            }
        };
        rv_hot_type.setAdapter(hottypeAdapter);
        // Only the tapped type stays selected and its index is remembered, so later refreshes and
        // load-mores keep this type; paging restarts at 1 and the first 10 news items of the type
        // are requested.
        hottypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotAdviceTypeBean bean = (HotAdviceTypeBean) adapter.getItem(position);
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    news_type_positions = i;
                    ((HotAdviceTypeBean) adapter.getItem(i)).setIs_Select(true);
                } else {
                    ((HotAdviceTypeBean) adapter.getItem(i)).setIs_Select(false);
                }

            }
            hottypeAdapter.notifyDataSetChanged();
            page = loadingPage = 1;
            mPresenter.get_news_list(Message.obtain(this, "msg"), "" + page, "10", "", "", "" + bean.getId());

        });

        //为你推荐的导师
        give_preferenceAdapter = new BaseQuickAdapter<SmallClassesBean, BaseViewHolder>(R.layout.item_index_child_primary_class_rv) {
            @Override
            protected void convert(BaseViewHolder helper, SmallClassesBean item) {
                RoundedImageView avatar = helper.getView(R.id.avatar);

                Glide.with(NewIndexFragment.this.getActivity()).load(item.getHead_pic()).into(avatar);

                helper.setText(R.id.name_tv, item.getName());

            }
        };
        give_preference_recycler.setAdapter(give_preferenceAdapter);
        // Opens the teacher's class screen with the item's user id as teacherId.
        give_preferenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewIndexFragment.this.getActivity(), PrimaryClassActivity.class);
                intent.putExtra("teacherId", ((SmallClassesBean) adapter.getItem(position)).getUser_id());
                startActivity(intent);
            }
        });

        hot_informationAdapter = new BaseQuickAdapter<HotAdviceListBean, BaseViewHolder>(R.layout.item_hot_information) {
            @Override
            protected void convert(BaseViewHolder helper, HotAdviceListBean item) {

                helper.setText(R.id.tv_tit, item.getTitle());
                helper.setText(R.id.desc, item.getDesc());
                GlideUtils.loadPic(mContext, item.getBanner(), ((ImageView) helper.getView(R.id.img_ban)));

            }
        };
        hot_information.setAdapter(hot_informationAdapter);
        // Scroll gestures are not handled by this list as a separate nested scroll, so it moves
        // with its scrolling parent.
        hot_information.setNestedScrollingEnabled(false);
        // Binding is needed because setEmptyView with a layout id, called in case 3, inflates
        // against the bound RecyclerView.
        hot_informationAdapter.bindToRecyclerView(hot_information);
        hot_informationAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotAdviceListBean bean = (HotAdviceListBean) adapter.getItem(position);

            // Content type "1" opens the course details by news id. Any other type goes through
            // TypeJump as type "0" with desc used as the URL, so desc must start with http or only
            // a toast appears.
            if (bean.getContent_type().equals("1")) {
                startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("newsId", bean.getId()));
            } else {
                TypeJump("0", bean.getDesc(), "", "", false, bean.getTitle());
            }

        });


        // The field shares its type's name; in calls such as SubjectAdapter.setNewData Java picks
        // the variable over the type, so they reach this instance.
        SubjectAdapter = new SubjectAdapter();
        rv_Subject.setAdapter(SubjectAdapter);
        // A subject tap opens search with the tapped SubjectBean, unlike the search bar, which
        // passes an id of -1.
        SubjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubjectBean bean = (SubjectBean) adapter.getItem(position);
            startActivity(new Intent(getActivity(), SearchNewActivity.class).putExtra("subject", bean));
        });

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public NewIndexFragmentPresenter obtainPresenter() {
        // The presenter gets its dependencies from the application component found through the
        // host activity.
        return new NewIndexFragmentPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The presenter's end-of-request signal also stops the refresh and load-more spinners.
        close_refresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * Each case casts message.obj to the type its own request produces, so a what code must never
     * be reused for a different result type.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0://Banner
                final List<BannerBean> bannerBean = (List<BannerBean>) message.obj;
                updateBanner(bannerBean);
                break;
            case 1://今日直播列表
                close_refresh();
                newIndextodayclassBeans.clear();
                // The presenter's list becomes both this field and, through setNewData, the
                // adapter's data.
                newIndextodayclassBeans = (List<NewIndextodayclassBean>) message.obj;
                if (newIndextodayclassBeans.size() > 0) {
                    tv_today_course.setVisibility(View.VISIBLE);
                    today_course_recycler.setVisibility(View.VISIBLE);
                }
                today_courseAdapter.setNewData(newIndextodayclassBeans);
                break;
            case 2://热门类型
                // A non-empty type list marks the remembered position and requests that type's
                // news at loadingPage, while an empty list clears the news.
                List<HotAdviceTypeBean> hot_type = (List<HotAdviceTypeBean>) message.obj;
                // A non-empty type list marks the remembered position and requests that type's
                // news at the page to load. An empty list clears the news list.
                if (hot_type.size() > 0) {
                    if (news_type_positions >= hot_type.size()) {
                        news_type_positions = 0;
                    }
                    hot_type.get(news_type_positions).setIs_Select(true);
                    // Arguments are page, page size 10, two empty strings and the selected type's
                    // id.
                    mPresenter.get_news_list(Message.obtain(this, "msg"), "" + loadingPage, "10", "", "", "" + hot_type.get(news_type_positions).getId());
                } else {
                    // BaseQuickAdapter treats null data as an empty list, so the news list is
                    // cleared.
                    hot_informationAdapter.setNewData(null);
                }
                // Set after the selected item is marked, so the highlight shows on first bind.
                hottypeAdapter.setNewData(hot_type);
                break;
            case 3://热门资讯
                List<HotAdviceListBean> hot_information = (List<HotAdviceListBean>) message.obj;
                // The requested page is only committed here, once its data has arrived; a failed
                // request leaves page unchanged, so the next load-more asks again for page + 1.
                page = loadingPage;
                if (page == 1) {
                    hot_informationAdapter.setNewData(hot_information);
                } else {
                    hot_informationAdapter.addData(hot_information);
                }
                // The empty layout shows whenever the adapter ends up with no items.
                hot_informationAdapter.setEmptyView(R.layout.null_layout);

                break;
            // All four floor titles are hidden first, so a floor missing from this reply shows no
            // title; their images are not cleared. Events with any other floor label are skipped,
            // and for a repeated label the later event overwrites the earlier one.
            case 4://爆款活动区域
                floor_one.setVisibility(View.GONE);
                tv_floor_two.setVisibility(View.GONE);
                tv_floor_three.setVisibility(View.GONE);
                tv_floor_four.setVisibility(View.GONE);
                // Replaces the list loop_floor uses, so floor taps follow the latest reply.
                hotEventsBeans = (List<HotEventsBean>) message.obj;
                for (int i = 0; i < hotEventsBeans.size(); i++) {
                    switch (hotEventsBeans.get(i).getFloor()) {
                        case "一层":
                            cl_floor_one.setVisibility(View.VISIBLE);
                            floor_one.setVisibility(View.VISIBLE);
                            floor_one.setText(hotEventsBeans.get(i).getTitle());
                            GlideUtils.loadPic(getActivity(), hotEventsBeans.get(i).getImg(), img_floor_one);
                            break;
                        case "二层":
                            GlideUtils.loadPic(getActivity(), hotEventsBeans.get(i).getImg(), img_floor_two);
                            tv_floor_two.setText(hotEventsBeans.get(i).getTitle());
                            tv_floor_two.setVisibility(View.VISIBLE);
                            break;
                        case "三层":
                            GlideUtils.loadPic(getActivity(), hotEventsBeans.get(i).getImg(), img_floor_three);
                            tv_floor_three.setText(hotEventsBeans.get(i).getTitle());
                            tv_floor_three.setVisibility(View.VISIBLE);
                            break;
                        case "四层":
                            GlideUtils.loadPic(getActivity(), hotEventsBeans.get(i).getImg(), img_floor_four);
                            tv_floor_four.setText(hotEventsBeans.get(i).getTitle());
                            tv_floor_four.setVisibility(View.VISIBLE);
                            break;
                    }

                }


                break;
            case 5://查询科目
                List<SubjectBean> list = (List<SubjectBean>) message.obj;
                // Subjects from the one-time request in initData.
                SubjectAdapter.setNewData(list);
                break;
            case 6:
                List<SmallClassesBean> list_bean = (List<SmallClassesBean>) message.obj;
                // Recommended teachers, from the request for page 1 with 10 rows.
                give_preferenceAdapter.setNewData(list_bean);
                break;
            case 7:
                // The entity must be stored before init_video, which reads this field.
                homeVideoEntity = (HomeVideoEntity) message.obj;
                init_video();

                break;
            case 9:
                LiveInfoBean liveInfoBean = (LiveInfoBean) message.obj;
                // A null result opens nothing. live_broadcast "1" opens the attend screen with the
                // id as received; any other value opens the purchase detail with the id as a
                // string and an empty next_time.
                if (liveInfoBean != null) {
                    if (TextUtils.equals("1", liveInfoBean.getLive_broadcast())) {
                        Intent intent = new Intent(mContext, XiaoYuAttendSaveActivity.class);
                        intent.putExtra("id", liveInfoBean.getId());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LiveBuyDetailActivity.class).putExtra("id", "" + liveInfoBean.getId()).putExtra("next_time", ""));
                    }
                }
                break;
        }
    }


    /**
     * Image URLs are collected in the same order as the beans, so a carousel position indexes both
     * lists alike; the click handler and the header background depend on that match.
     */
    private void updateBanner(final List<BannerBean> bannerBean) {
        final List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerBean.size(); i++) {
            images.add(bannerBean.get(i).getImg());
        }
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Auto-play advances one slide every 4000 ms.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(position -> {
            String type = bannerBean.get(position).getType();
            String otherId = bannerBean.get(position).getOther_id();
            TypeJump(type, bannerBean.get(position).getUrl(), bannerBean.get(position).getId(), otherId, false, bannerBean.get(position).getTitle());
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The header background follows whichever slide is shown.
                GlideUtils.loadPic(mContext, images.get(i), header_bg_iv);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.start();
    }

    /**
     * Routes a floor tap to the first event whose floor label matches, with is_news true; if none
     * matches, or no events have loaded, go_to_agreement handles it. For example, with events only
     * for floors one and three, a floor-two tap ends at the last index and opens commonNum 7.
     */
    private void loop_floor(String floor) {
        if (hotEventsBeans.size() < 1) {
            go_to_agreement(floor);
        } else {
            for (int i = 0; i < hotEventsBeans.size(); i++) {
                if (hotEventsBeans.get(i).getFloor().equals(floor)) {

                    TypeJump(hotEventsBeans.get(i).getType(), hotEventsBeans.get(i).getUrl(), hotEventsBeans.get(i).getId()
                            , hotEventsBeans.get(i).getOther_id(), true, hotEventsBeans.get(i).getTitle()
                    );
                    break;
                }
                // Reached only when no earlier event matched, because a match breaks out of the
                // loop first.
                if (i == hotEventsBeans.size() - 1) {
                    go_to_agreement(floor);
                }
            }
        }
    }

    /**
     * Floor one without an event only shows a toast; floors two, three and four open
     * PrivacyActivity with commonNum 7, 8 and 9; any other label does nothing.
     */
    private void go_to_agreement(String num) {
        switch (num) {
            case "一层":
                ToastUtils.showShort("暂无内容");
                break;
            case "二层":
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "7"));
                break;
            case "三层":
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "8"));
                break;
            case "四层":
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "9"));
                break;
        }
    }

    /**
     * Picks a destination by type code: "0" opens URL in PrivacyActivity, but only if it starts
     * with http, "1" opens the banner detail with id and is_news, "2" and "3" open the learn
     * detail with otherId, "3" adding the new flag, and "4" opens the teacher's classes or, when
     * logged out, the login screen. Any other code does nothing.
     */
    private void TypeJump(String type, String URL, String id, String otherId, boolean is_news, String title) {
        if ("0".equals(type)) {
            if (URL.startsWith("http")) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "5").putExtra("url", URL).putExtra("title", title));
            } else {
                ToastUtils.showShort("链接不正确");
            }
        } else if ("1".equals(type)) {
            mContext.startActivity(new Intent(mContext, BannerDetailActivity.class).putExtra("banner_id", id).putExtra("is_new", is_news));
        } else if ("2".equals(type)) {
            mContext.startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id", otherId));
        } else if ("3".equals(type)) {
            mContext.startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id", otherId).putExtra("new", true));
        } else if ("4".equals(type)) {
            if (LoginUserInfoUtils.isLogin()) {
                mContext.startActivity(new Intent(mContext, PrimaryClassActivity.class).putExtra("teacherId", otherId));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        }
    }

    /**
     * Sets up the home video from homeVideoEntity: hides the player's back, title, like and share
     * controls, sets the thumbnail, keeps orientation following turned off, and starts playback at
     * once.
     */
    private void init_video() {
        video_player.getBack().setVisibility(View.GONE);
        ImageView thumb = new ImageView(getActivity());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadPic(mContext, homeVideoEntity.getImg_url(), thumb);
        video_player.setThumbImageView(thumb);
        video_player.setRotateViewAuto(true);
        video_player.setLockLand(false);
        video_player.getBackButton().setVisibility(View.GONE);
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getLike_iv().setVisibility(View.GONE);
        video_player.getShare_iv().setVisibility(View.GONE);

        // setShowType is a static setting, so it applies to every GSY player, not only this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        video_player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button is routed back through the player's own click handling.
                video_player.onClick(video_player.getStartButton());
            }
        });

        // Created only so onDestroyView can release its listener; setEnable(false) keeps it from
        // reacting to orientation changes.
        orientationUtils = new OrientationUtils(getActivity(), video_player);
        orientationUtils.setEnable(false);
        video_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two true arguments hide the action bar and status bar in fullscreen; the
                // show type is then switched to default for that window.
                video_player.startWindowFullscreen(mContext, true, true);
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);//全屏

            }
        });
        video_player.setIsTouchWiget(true);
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
                // Leaving fullscreen restores the match-full show type set before.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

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
                ToastUtils.showShort("视频地址不存在");//播放失败 视频地址不存在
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

        video_player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Logs each progress tick: progress, secondary progress, position and duration.
                Log.e("aasd", " progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        });
        // The true argument caches the video while it plays; the title is empty because the title
        // view is hidden.
        video_player.setUp(homeVideoEntity.getVideo_url(), true, "");

        video_player.startPlayLogic();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The null check guards against calls where the view is not bound.
        if (null != video_player) {
            video_player.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView while the views are still bound; orientationUtils is
        // checked since init_video may never have run.
        if (null != video_player) {
            video_player.release();
        }
        if (null != orientationUtils) {
            orientationUtils.releaseListener();
        }
        super.onDestroyView();
    }

    /**
     * Pauses only when the event carries true; false is ignored.
     */
    @Subscriber(tag = "stop_video")
    public void stop_video(boolean is_stop) {
        if (is_stop) {
            if (null != video_player) {
                video_player.onVideoPause();
            }
        }

    }


    /**
     * Banner and video get a height of half the screen width, a 2:1 box, and the hot-event area
     * gets two fifths. Integer division floors first: width 1082 gives 1082 / 5 = 216, times 2 =
     * 432. Each cast assumes the parent layout type named in it.
     */
    private void Adaptive_width_and_height() {
        LinearLayout.LayoutParams pams_b = (LinearLayout.LayoutParams) banner.getLayoutParams();
        pams_b.height = Utils.getScreenWith(getActivity()) / 2;
        banner.setLayoutParams(pams_b);

        LinearLayout.LayoutParams pams_hot = (LinearLayout.LayoutParams) ll_hot_huodong.getLayoutParams();
        pams_hot.height = Utils.getScreenWith(getActivity()) / 5 * 2;
        ll_hot_huodong.setLayoutParams(pams_hot);

        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) video_player.getLayoutParams();
        videoParams.height = Utils.getScreenWith(getActivity()) / 2;
        video_player.setLayoutParams(videoParams);


    }
}
