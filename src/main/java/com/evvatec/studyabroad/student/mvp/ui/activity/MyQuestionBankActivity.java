/*
 * Drives the question-bank home screen: a banner, a daily-practice entry, wrong-question counts
 * and a paged list of the user's study books. initData sends four presenter requests, each with a
 * Message aimed at this view: daily practice, banner, the first page of books and the
 * wrong-question summary. Replies come to handleMessage by what code: 13 is the banner, 14 is
 * daily practice, 15 is a page of books, 16 is the wrong-question summary and 17 is one book's
 * updated progress. EventBus subscribers repeat some of these requests when tagged events arrive,
 * most after a Handler delay. Tapping the daily-practice row relies on the entity stored by case
 * 14, which jump_answer clears.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type;
import com.evvatec.studyabroad.student.app.enums.Banner_Type;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.dialog.AnswerReportDialog;
import com.evvatec.studyabroad.student.dialog.DailyPracticeDialog;
import com.evvatec.studyabroad.student.mvp.adapter.QuestionBankRecommendationAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.MyWrongProblemEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;
import com.evvatec.studyabroad.student.mvp.presenter.QuestionBankMainPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.BannerImageLoader;
import com.evvatec.studyabroad.student.utils.BannerTypeJump;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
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

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * @Description: 我的题库
 */
public class MyQuestionBankActivity extends BaseActivity<QuestionBankMainPresenter> implements IView {
    /**
     * Filled by MyQuestionBankActivity_ViewBinding and cleared by its unbind.
     */
    Banner banner;
    RecyclerView recyclerView;
    TextView Completed_today;
    TextView Wrong_question_number;
    SmartRefreshLayout smartrefresh;

    private QuestionBankRecommendationAdapter questionBankRecommendationAdapter;
    /**
     * Last page of books that arrived; onLoadMore asks for page + 1, and case 15 copies
     * requestPage here once the page is shown.
     */
    private int page = 1;
    /** Page asked for by the latest my_study_books; page only takes it when the reply arrives. */
    private int requestPage = 1;
    /**
     * Null until a what-14 reply arrives and again after jump_answer; onClick shows a toast
     * instead of starting practice while it is null.
     */
    private DailyPracticeEntity dailyPracticeEntity;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_question_bank;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        get_Practice_daily();
        get_banner();
        initAdapter();
        my_study_books();
       // 获取我的错题信息
        get_my_wrong_problem();
    }
    private void get_banner() {
        // The banner category is sent as the string form of the question-bank banner type.
        mPresenter.get_banner(Message.obtain(this, "msg"),
                "" + Banner_Type.题库.getType());
    }
    private void get_my_wrong_problem() {
        mPresenter.my_wrong_problem(Message.obtain(this, "msg"));
    }
    private void my_study_books() {
        // Always asks for 20 books; the caller sets requestPage first, and case 15 reads it to
        // choose between replacing and appending.
        mPresenter.my_study_books(Message.obtain(this, "msg"), "" + requestPage, "20");
    }
    private void get_Practice_daily() {
        // Asks for the daily practice in normal answering mode; the reply is stored by case 14.
        mPresenter.daily_practice(Message.obtain(this, "msg"),
                "" + AnswerQuestionsEveryDay_Type.正常答题.getType());
    }
    /**
     * 每日一练完成后，刷新错题信息和每日一练
     *
     * @param msg
     */
    @Subscriber(tag = "Refresh_after_completing_daily_practice")
    public void Refresh_after_completing_daily_practice(String msg) {
       // 获取我的错题信息
        get_my_wrong_problem();
        // Sends both requests at once, with no delay, unlike the other subscribers.
        get_Practice_daily();
    }
    /**
     * 错误合集中删除数据后，刷新列表
     *
     * @param msg
     */
    @Subscriber(tag = "Wrong_question_removed_successfully")
    public void Wrong_question_removed_successfully(String msg) {
        // Waits 200 ms before asking for the wrong-question summary again; the Runnable keeps a
        // reference to this activity until it runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
               // 获取我的错题信息
                get_my_wrong_problem();
            }
        }, 200);
    }
    /**
     * 每日一练答完题刷新错题数量
     *
     * @param msg
     */
    @Subscriber(tag = "Refresh_number_wrong_question_my_question_bank")
    public void Refresh_number_wrong_question_my_question_bank(String msg) {
        // Same as the handler above, but with a 1000 ms delay before the wrong-question summary is
        // requested.
        new Handler().postDelayed(new Runnable() {
            public void run() {
               // 获取我的错题信息
                get_my_wrong_problem();
            }
        }, 1000);
    }
    /**
     * 刷新做题进度
     *
     * @param msg
     */
    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String msg) {
        // After 1500 ms, asks for the workbook progress; the reply arrives as what 17 and updates
        // one row.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Refresh_progress();
            }
        }, 1500);
    }
    /**
     * 购买成功后，刷新做题进度
     *
     * @param msg
     */
    @Subscriber(tag = "Refresh_after_successful_purchase")
    public void Refresh_after_successful_purchase(String msg) {
        // Uses the same 1500 ms delay and progress request as Refresh_progress_exercises.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Refresh_progress();
            }
        }, 1500);
    }
    private void Refresh_progress() {
        // The book is identified by the id held in WorkbookProgressSingleton, so only the row with
        // that id changes when case 17 runs.
        mPresenter.workbook_progress(Message.obtain(this, "msg"),
                WorkbookProgressSingleton.Companion.getInstance().getId());
    }
    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(this, recyclerView, 1);
        questionBankRecommendationAdapter = new QuestionBankRecommendationAdapter();
        recyclerView.setAdapter(questionBankRecommendationAdapter);
        // The empty view is inflated with no parent and its text set to "暂无习题~" before the adapter
        // shows it for an empty list.
        View view = LayoutInflater.from(this).inflate(R.layout.null_course_layout,
                null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("暂无习题~");
        questionBankRecommendationAdapter.setEmptyView(view);
        smartrefresh.setOnRefreshLoadMoreListener(new
                                                          OnRefreshLoadMoreListener() {
                                                              @Override
                                                              public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                                  // The next page is asked for. With it above 1,
                                                                  // case 15 appends the books.
                                                                  requestPage = page + 1;
                                                                  my_study_books();
                                                              }
                                                              @Override
                                                              public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                                  // A pull to refresh reloads page 1 of books and the
                                                                  // wrong-question summary, but not the banner or the
                                                                  // daily practice.
                                                                  requestPage = 1;
                                                                  my_study_books();
                                                                  // 获取我的错题信息
                                                                  get_my_wrong_problem();
                                                              }
                                                          });
    }
    /**
     * 轮播图
     *
     * @param bannerBean
     */
    private void updateBanner(List<BannerBean> bannerBean) {
        // images is built in the same order as bannerBean, so a clicked position in the banner
        // indexes straight back into bannerBean.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerBean.size(); i++) {
            images.add(bannerBean.get(i).getImg());
        }
       // 设置Banner样式
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        // 设置Banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        // 设置自动轮播是否开启
        banner.isAutoPlay(true);
        // 设置轮播图片间隔时间（单位毫秒）
        banner.setDelayTime(4000);
       // 设置指示器位置（当前位置默认中间）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //轮播图点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position1) {
                // The click passes the entry's type, url, id, other_id and title to BannerTypeJump
                // with this activity, and the flag set to false.
                String type = bannerBean.get(position1).getType();
                String other_id = bannerBean.get(position1).getOther_id();
                BannerTypeJump.getInstance().TypeJump(type,
                        bannerBean.get(position1).getUrl(),
                        bannerBean.get(position1).getId(), other_id,
                        false,
                        bannerBean.get(position1).getTitle(), MyQuestionBankActivity.this);
            }
        });
        //轮播图监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
       // banner设置方法全部调用完毕时最后调用
        banner.start();
    }
    @Override
    public void showLoading() {
    }
    @Override
    public void hideLoading() {
        // Both finishers are called, because a single callback serves the refresh and load-more
        // gestures.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 13:
                // Rebuilds the whole banner from the list each time, with a 4000 ms interval and
                // centred indicators.
                List<BannerBean> lBanner = (List<BannerBean>) message.obj;
                updateBanner(lBanner);
                break;
            case 17:
                SubjectAcquisitionBookEntity entity = (SubjectAcquisitionBookEntity)
                        message.obj;
                // Scans the shown books for the first one whose id matches the reply, replaces it
                // and redraws only that row. If no id matches, nothing changes.
                for (int i = 0; i < questionBankRecommendationAdapter.getData().size();
                     i++) {
                    if (TextUtils.equals(entity.getId(),
                            questionBankRecommendationAdapter.getData().get(i).getId())) {
                        questionBankRecommendationAdapter.getData().set(i, entity);
                        questionBankRecommendationAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case 15:
                List<SubjectAcquisitionBookEntity> list = (List<SubjectAcquisitionBookEntity>) message.obj;
                // Each book in the page has set_purchase(1) applied before it reaches the adapter.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).set_purchase(1);
                }
                // For example, a reply to page 2 is appended and page becomes 2; a reply to page 1
                // replaces the whole list.
                if (requestPage == 1) {
                    questionBankRecommendationAdapter.setNewData(list);
                } else {
                    questionBankRecommendationAdapter.addData(list);
                }
                page = requestPage;
                break;
            case 16:
                MyWrongProblemEntity MyWrongProblemEntity = (MyWrongProblemEntity)
                        message.obj;
                // Shows today's count over the total, for example quantity 2 and total 5 give
                // "今日完成(2/5)", and the wrong count as "共" plus the number plus "题".
                Completed_today.setText("今日完成(" + MyWrongProblemEntity.getDaily_training_times().getQuantity() + "/" + MyWrongProblemEntity.getDaily_training_times().getTotal() + ")");
                Wrong_question_number.setText("共" + MyWrongProblemEntity.getWrong_quantity() + "题");
                break;
            case 14:
                // Stored only; onClick reads it when the daily-practice row is tapped.
                dailyPracticeEntity = (DailyPracticeEntity) message.obj;
                break;
        }
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_one:
                finish();
                break;
            case R.id.once_day_rl:
                if (dailyPracticeEntity != null) {
                    // Any status other than 3 starts answering in normal mode. Status 3 opens a
                    // dialog offering either to answer again or to view the report.
                    if (dailyPracticeEntity.getDaily_practice().getStatus() != 3) {
                        jump_answer(AnswerQuestionsEveryDay_Type.正常答题.getType());
                    } else {
                        new DailyPracticeDialog(this, new DailyPracticeDialog.OnClickListener() {
                            @Override
                            public void answerQuestions() {
                                jump_answer(AnswerQuestionsEveryDay_Type.重新答题.getType());
                            }
                            @Override
                            public void checkReport() {
                                // The report dialog's analysis callback opens
                                // DailyPracticeActivity with the answer time and Is_analytic set
                                // to true.
                                new AnswerReportDialog(MyQuestionBankActivity.this,
                                        DailyPractice_Type.每日一练.getType(),
                                        dailyPracticeEntity.getDaily_practice().getId(),
                                        false, false, new AnswerReportDialog.OnAnalysisListener() {
                                    @Override
                                    public void analysis(String Answer_time) {
                                        startActivity(new Intent(MyQuestionBankActivity.this,
                                                DailyPracticeActivity.class).putExtra("DailyPractice_type", DailyPractice_Type.每日一练.getType()).putExtra("Answer_time", Answer_time).putExtra("Is_analytic", true));
                                    }
                                }).show();
                            }
                        }).show();
                    }
                } else {
                    ToastUtils.showShort(this, "暂无数据 请刷新重试");
                }
                break;
            case R.id.wrong_topic_set_rl:
                startActivity(new Intent(this, WrongTopicSetActivity.class));
                break;
        }
    }
    //跳转答题界面
    private void jump_answer(int is_again_answer) {
        // Passes the daily-practice type and the answer mode, normal or again, to
        // DailyPracticeActivity.
        startActivity(new Intent(this, DailyPracticeActivity.class).putExtra("DailyPractice_type", DailyPractice_Type.每日一练.getType()).putExtra("is_again_answer", is_again_answer));
        // Clearing the entity means another tap shows the toast until a new what-14 reply arrives,
        // for example through the Refresh_after_completing_daily_practice event.
        dailyPracticeEntity = null;
    }
    @Override
    public QuestionBankMainPresenter obtainPresenter() {
        return new QuestionBankMainPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
