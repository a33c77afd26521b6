/*
 * Shows the question bank home screen: a banner carousel, a paged list of recommended workbooks
 * for the saved grade, and a daily-practice entry. initData builds the adapter and banner, wires
 * pull-to-refresh and load-more, loads the first list page at once and asks for the banner and
 * daily practice 500 ms later. Each request goes through the presenter with a Message aimed back
 * at this fragment, and handleMessage dispatches the replies by their what code: 12 for a list
 * page, 13 for banners, 14 for daily practice, 17 for one updated item. EventBus subscribers
 * repeat these requests after a grade switch, a purchase, a finished exercise or a user info
 * change. page and requestPage are shared between get_data and handleMessage, and
 * dailyPracticeEntity between handleMessage and onClick.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type;
import com.evvatec.studyabroad.student.app.enums.Banner_Type;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.dialog.AnswerReportDialog;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.dialog.DailyPracticeDialog;
import com.evvatec.studyabroad.student.mvp.adapter.QuestionBankRecommendationAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.QuestionBankMainPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.DailyPracticeActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.WrongTopicSetActivity;
import com.evvatec.studyabroad.student.mvp.ui.widget.BannerImageLoader;
import com.evvatec.studyabroad.student.utils.BannerTypeJump;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.SaveGradeSingleton;
import com.evvatec.studyabroad.student.utils.ToastUtils;
import com.evvatec.studyabroad.student.utils.WorkbookProgressSingleton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

import org.simple.eventbus.Subscriber;

public class QuestionBankMainFragment extends BaseFragment<QuestionBankMainPresenter> implements IView {
    /**
     * Package-private because the generated binding class assigns these three views and sets them
     * back to null in unbind.
     */
    Banner banner;
    RecyclerView recyclerView;
    SmartRefreshLayout smartrefresh;

    /**
     * One-based page of the recommendation list last loaded. requestPage is the page last asked
     * for: page 1 replaces the adapter data in handleMessage, and any higher page appends to it.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * Latest banner list; OnBannerClick indexes it by the clicked position, so it has to stay in
     * step with the image list given to banner.update.
     */
    private List<BannerBean> bannerBean;
    private QuestionBankRecommendationAdapter questionBankRecommendationAdapter;
    ImageView header_bg_iv;
    /**
     * Latest daily-practice reply. It is null until case 14 arrives and again after jump_answer,
     * and while it is null a tap on the entry shows a retry toast.
     */
    private DailyPracticeEntity dailyPracticeEntity;
    private boolean is_fisrt = true;

    public static QuestionBankMainFragment newInstance() {
        return new QuestionBankMainFragment();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_question_bank_main, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before any reply comes in, because handleMessage uses it without
        // a null check.
        initAdapter();
        updateBanner();

        // Refresh asks for page 1 so the reply replaces the list, and load more asks for the page
        // after the last one loaded, for example 1 to 2.
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestPage = page + 1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestPage = 1;
                get_data();//刷新首页列表
                get_banner();//刷新轮播图
                get_Practice_daily();//刷新每日一练
            }
        });
        // Only the list is requested right away; banner and daily practice are requested 500 ms
        // later on the main thread.
        get_data();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                get_banner();//获取轮播图
                get_Practice_daily();//获取每日一练
            }
        }, 500);
    }



    /*
     *切换年级后刷新对应年级的数据
     */
    @Subscriber(tag = "Refresh_data_after_grade_switching")
    public void Refresh_data_after_grade_switching(String str) {
        // A grade switch restarts at page 1 so the reply replaces the whole list; get_data reads
        // the new grade from SaveGradeSingleton.
        requestPage = 1;
        get_data();
    }


    /*
     *完成练习后刷新练习的进度
     */
    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String str) {
        // Waits 1000 ms and then asks for the progress of the workbook recorded in
        // WorkbookProgressSingleton.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Refresh_progress();
            }
        }, 1000);
    }

    /**
     * Sends the id of the workbook held by WorkbookProgressSingleton to the presenter; both
     * subscribers above call this after the same 1000 ms delay.
     */
    private void Refresh_progress() {
        mPresenter.workbook_progress(Message.obtain(this, "msg"), WorkbookProgressSingleton.Companion.getInstance().getId());
    }

    /*
     *购买成功后刷新
     */
    @Subscriber(tag = "Refresh_after_successful_purchase")
    public void Refresh_after_successful_purchase(String str) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Refresh_progress();
            }
        }, 1000);
    }


    @Subscriber(tag = "update_user_info")
    public void update_user_info(User user) {
        get_Practice_daily();
    }


    /*
     *完成每日一练后刷新
     */
    @Subscriber(tag = "Refresh_after_completing_daily_practice")
    public void Refresh_after_completing_daily_practice(String str) {
        get_Practice_daily();
    }

    /*
     *获取每日一练
     */
    private void get_Practice_daily() {
        // When logged out no request is sent and dailyPracticeEntity keeps its current value, so
        // onClick sends the user to login first.
        if (LoginUserInfoUtils.isLogin())
            mPresenter.daily_practice(Message.obtain(this, "msg"), AnswerQuestionsEveryDay_Type.正常答题.getType() + "");
    }

    /*
     *获取轮播图
     */
    private void get_banner() {
        // The banner type is sent as a string built from the enum's numeric type.
        mPresenter.get_banner(Message.obtain(this, "msg"), Banner_Type.题库.getType() + "");
    }


    /*
     *初始化列表数据
     */
    private void get_data() {
        // Without a presenter or a saved grade no request is sent and the list stays as it is.
        // Otherwise it asks for page requestPage, with 20 items per page, for the grade's id and
        // an empty second argument.
        if (mPresenter != null && SaveGradeSingleton.Companion.getInstance().getGeadeBean() != null)
            mPresenter.subject_acquisition_book(Message.obtain(this, "msg"), SaveGradeSingleton.Companion.getInstance().getGeadeBean().getId() + "", "", requestPage + "", "20");

    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(), recyclerView, 1);
        questionBankRecommendationAdapter = new QuestionBankRecommendationAdapter();
        recyclerView.setAdapter(questionBankRecommendationAdapter);
        // Inflated with no parent; the adapter displays this view in place of the list when it has
        // no items.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_content);
        viewById.setText("暂无习题~");
        questionBankRecommendationAdapter.setEmptyView(inflate);//设置空布局
    }

    /**
     * Sets the banner up once, with an image loader, a depth-page animation, autoplay every 4000
     * ms and a centred indicator, and starts it with no images; the images arrive later through
     * banner.update in handleMessage case 13. Nothing happens if the view was not bound.
     */
    private void updateBanner() {
        if (banner != null) {
            banner.setImageLoader(new BannerImageLoader());
            //设置轮播动画
            banner.setBannerAnimation(Transformer.DepthPage);
            //设置轮播自动播放是否开启
            banner.isAutoPlay(true);
            //设置轮播延迟
            banner.setDelayTime(4000);
            //设置指示器位置
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes bannerBean, which case 13 fills from the same list it uses
                    // to build the image URLs, so a click matches the banner item shown.
                    String type = bannerBean.get(position).getType();
                    String other_id = bannerBean.get(position).getOther_id();
                    BannerTypeJump.getInstance().TypeJump(type, bannerBean.get(position).getUrl(), bannerBean.get(position).getId(), other_id, false, bannerBean.get(position).getTitle(), getActivity());
                }
            });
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
            banner.start();
        }
    }

    public void setImaviewBg(ImageView header_bg_iv) {
        this.header_bg_iv = header_bg_iv;
    }

    /**
     * The binding class routes clicks on the wrong-question, deviation-test and daily-practice
     * views here, and this switch picks the action by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.My_wrong_question:
                //错题集
                startActivity(new Intent(getActivity(), WrongTopicSetActivity.class));
                break;
            case R.id.rl_Deviation_test://偏差值测试
                CustomerService("偏差值测试");
                break;

            case R.id.daily_practice_rl://每日一练
                // Logged-out users are sent to login instead of starting practice.
                if (!LoginUserInfoUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (dailyPracticeEntity != null) {
                        // Status 3 opens a dialog offering to answer again or to view the report;
                        // any other status starts answering normally.
                        if (dailyPracticeEntity.getDaily_practice().getStatus() == 3) {
                            new DailyPracticeDialog(getActivity(), new DailyPracticeDialog.OnClickListener() {
                                @Override
                                public void answerQuestions() {//重新答题
                                    jump_answer(AnswerQuestionsEveryDay_Type.重新答题.getType());
                                }

                                @Override
                                public void checkReport() {//查看报告
                                    new AnswerReportDialog(getActivity(), DailyPractice_Type.每日一练.getType(), dailyPracticeEntity.getDaily_practice().getId(), false, false, new AnswerReportDialog.OnAnalysisListener() {
                                        @Override
                                        public void analysis(String answer_time) {
                                            // Reopens the daily practice in analysis mode, passing
                                            // on the answer time the report dialog hands back.
                                            startActivity(new Intent(getContext(), DailyPracticeActivity.class).putExtra("DailyPractice_type", DailyPractice_Type.每日一练.getType()).putExtra("Answer_time", answer_time).putExtra("Is_analytic", true));
                                        }
                                    }).show();
                                }
                            }).show();
                        } else {
                            jump_answer(AnswerQuestionsEveryDay_Type.正常答题.getType());
                        }
                    } else {
                        // No reply has been stored yet, or it was cleared by jump_answer, so the
                        // user is asked to refresh.
                        ToastUtils.showShort(getActivity(), "暂无数据 请刷新重试");
                    }
                }
                break;
        }
    }


    /**
     * Starts the daily-practice screen with the given answer type, then clears the stored entity
     * so later taps show the retry toast until a new case 14 reply arrives.
     */
    private void jump_answer(int type) {
        startActivity(new Intent(getActivity(), DailyPracticeActivity.class).putExtra("DailyPractice_type", DailyPractice_Type.每日一练.getType()).putExtra("is_again_answer", type));//是否重新答题
        dailyPracticeEntity = null;
    }

    @Override
    public QuestionBankMainPresenter obtainPresenter() {
        // The presenter is built from the app-wide component that ArtUtils gets from the hosting
        // activity.
        return new QuestionBankMainPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Every reply ends both the refresh and the load-more indicators, whatever its what code.
        if (smartrefresh != null) {
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
        }
        switch (message.what) {
            case 12:
                List<SubjectAcquisitionBookEntity> data = (List<SubjectAcquisitionBookEntity>) message.obj;
                if (requestPage == 1) {
                    questionBankRecommendationAdapter.setNewData(data);
                } else {
                    questionBankRecommendationAdapter.addData(data);
                }
                // page moves forward only when a list reply arrives. If page is 2 and a load-more
                // for page 3 gets no reply, page stays 2 and the next load-more asks for page 3
                // again.
                page = requestPage;
                break;
            case 13://获取轮播图
                bannerBean = (List<BannerBean>) message.obj;
                List<String> strings = new ArrayList<>();
                // Builds the image list in the same order as bannerBean, so a banner position can
                // index both lists.
                for (int i = 0; i < bannerBean.size(); i++) {
                    strings.add(bannerBean.get(i).getImg());
                }
                banner.update(strings);
                break;
            case 14://获取每日一练
                dailyPracticeEntity = (DailyPracticeEntity) message.obj;
                break;
            case 17://刷新某条数据
                SubjectAcquisitionBookEntity new_data = (SubjectAcquisitionBookEntity) message.obj;
                // Searches the list for the item with the same id, replaces it in place and
                // redraws only that row. return leaves handleMessage after the first match, and an
                // id that is not in the list is ignored.
                for (int i = 0; i < questionBankRecommendationAdapter.getData().size(); i++) {
                    if (TextUtils.equals(new_data.getId(), ((SubjectAcquisitionBookEntity) questionBankRecommendationAdapter.getData().get(i)).getId())) {
                        questionBankRecommendationAdapter.getData().set(i, new_data);
                        questionBankRecommendationAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Opens the customer-service dialog from the hosting activity.
     */
    private void CustomerService(final String type) {
        CustomerServiceDialog.Companion.showDialog(getActivity(), true, null);
    }
}
