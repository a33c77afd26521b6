/*
 * Runs a question-answering screen in one of three modes, chosen by the DailyPractice_type extra:
 * 每日一练, 练习答卷 and 错题集. It shows one question per page in a horizontal RecyclerView, and the user
 * moves between pages only with buttons, answer-sheet taps or question tabs. Requests go through
 * DailyPracticePresenter, and results come back to handleMessage keyed by a what code; case 0
 * fills the adapter and case 2 opens the report after a submission. The current position lives in
 * number and subtopic_number and is applied by Control_question_number, which sets which buttons
 * are visible and then lets setNext turn the edge buttons into chapter switches. In 练习答卷 mode each
 * visited chapter's answers are kept in SaveWorkbookSingleton, which is cleared in onCreate and
 * onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.app.enums.Question_Type;
import com.evvatec.studyabroad.student.app.enums.TitleDescription_Type;
import com.evvatec.studyabroad.student.dialog.AnswerReportDialog;
import com.evvatec.studyabroad.student.dialog.AnswerSheetDialog;
import com.evvatec.studyabroad.student.dialog.CommonDialog;
import com.evvatec.studyabroad.student.mvp.adapter.DailyPracticeAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.DailyPracticeVideoPhotoAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BeginAnswerQuestionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeVideoPhotoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TextbookDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.presenter.DailyPracticePresenter;
import com.evvatec.studyabroad.student.utils.DirectAnalysisSingleton;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.PhotoImageLoader;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.SaveWorkbookSingleton;
import com.evvatec.studyabroad.student.utils.ShortAnswerSingleton;
import com.evvatec.studyabroad.student.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.ZoomMediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 每日一练
 */

public class DailyPracticeActivity extends BaseActivity<DailyPracticePresenter> implements IView {

    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.cl_submit)
    ConstraintLayout cl_submit;
    @BindView(R.id.cl_workbook_other)
    ConstraintLayout cl_workbook_other;
    @BindView(R.id.ll_difficulty)
    LinearLayout ll_difficulty;
    @BindView(R.id.up_class_tv2)
    TextView up_class_tv2;
    @BindView(R.id.next_class_tv2)
    TextView next_class_tv2;
    @BindView(R.id.wrong_topic_set_tv)
    TextView wrong_topic_set_tv;
    @BindView(R.id.up_class_tv)
    TextView up_class_tv;
    @BindView(R.id.next_class_tv)
    TextView next_class_tv;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.answer_sheet_cl)
    ConstraintLayout answer_sheet_cl;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.right_tv)
    TextView right_tv;
    /**
     * The adapter holding one item per question; number and subtopic_number index into its data,
     * and its items carry the user's answers that get_anser reads back.
     */
    private DailyPracticeAdapter mAdapter;
    /**
     * Index of the current question in mAdapter's data; the clamps in onClick and
     * Control_question_number keep it within 0 to size-1.
     */
    private int number = 0;
    /**
     * Index of the current sub-question within the question at number; it is also stored on each
     * item via setSubtopic_number, so returning to a question resumes at the same part.
     */
    private int subtopic_number = 0;
    private int type = DailyPractice_Type.每日一练.getType();
    /**
     * Count of chronometer ticks; the tick listener increments it and formats it into the
     * chronometer text.
     */
    private int current = 0;
    private RecyclerView subtopic_recyclerview;
    private CommonTabLayout subtopic_commontablayout;
    /**
     * Answer-sheet data from handleMessage case 6; in 练习答卷 mode View_Sheet_Ui will not open the
     * sheet while this is empty.
     */
    private List<DailyPracticeEntity> dailyPracticeEntities = new ArrayList<>();
    /**
     * True once the screen shows results with analysis; the adapter receives it, and it decides
     * whether the submit button is visible or invisible.
     */
    private boolean Is_analytic = false;
    /**
     * Read only in 错题集 mode; View_Sheet clears it so the submit button stays hidden after the
     * report has been viewed.
     */
    private boolean is_show_ubmit_button = true;
    /**
     * One-shot flag: when set, the next load (set_adapter_data_or_view or handleMessage case 3)
     * opens the answer sheet and then clears the flag.
     */
    private boolean is_pop_up_directly = false;
    /**
     * Sent with the first 每日一练 request and reset straight afterwards, so later reloads use the
     * normal value.
     */
    private int is_again_answer = AnswerQuestionsEveryDay_Type.正常答题.getType();
    private String answer_time = "";
    private DailyPracticeEntity dailyPracticeEntity;
    private String book_id, special_column_id, book_chapter_id;
    private BeginAnswerQuestionEntity beginAnswerQuestionEntity;
    private String subject_id, wrong_topic_type;
    /**
     * Set by setNext when the clickable previous or next button means "change chapter" rather than
     * "change question"; onClick checks these flags before anything else.
     */
    private boolean isHaveUp = false;
    private boolean isHaveNext = false;
    /**
     * Ordered chapter list from the original_data extra; chapter stepping and the
     * "chapter:question" form of Control_question_number index into it.
     */
    private List<TextbookDirectoryEntity.CatalogueBean> CatalogueBeans;
    private String book_chapter_id_new = "";
    /**
     * A pending "chapter:question" jump that needs a chapter load first; set_adapter_data_or_view
     * replays it once the chapter has arrived.
     */
    private String recordStr;
    private PagerSnapHelper pagerSnapHelper;
    private AnswerSheetDialog answerSheetDialog;
    private LinearLayoutManager manager;
    private boolean direct_analysis;
    private DailyPracticeVideoPhotoAdapter dailyPracticeVideoPhotoAdapter;
    private List<LocalMedia> selectList;
    @BindView(R.id.voice_img_video_recyclerview)
    RecyclerView voice_img_video_recyclerview;
    @BindView(R.id.tl_2)
    CommonTabLayout tl_2;
    @BindView(R.id.tv_Unfold)
    TextView tv_Unfold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing the layout when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The zoom preview library must be initialised with an image loader before any picture is
        // previewed.
        ZoomMediaLoader.getInstance().init(new PhotoImageLoader());
        // SaveWorkbookSingleton outlives activities, so chapter answers cached by an earlier
        // screen are dropped before this one starts.
        SaveWorkbookSingleton.getInstance().getDailyPracticeEntityList().clear();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_daily_practice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // The extras are read first because type and Is_analytic are passed into the dialog and
        // adapter that initAdapter builds.
        type = getIntent().getIntExtra("DailyPractice_type", 0);
        Is_analytic = getIntent().getBooleanExtra("Is_analytic", false);
        answer_time = getIntent().getStringExtra("Answer_time");
        CatalogueBeans = (List<TextbookDirectoryEntity.CatalogueBean>) getIntent().getSerializableExtra("original_data");
        is_again_answer = getIntent().getIntExtra("is_again_answer", AnswerQuestionsEveryDay_Type.正常答题.getType());
        direct_analysis = getIntent().getBooleanExtra("Direct_analysis", false);
        // initAdapter must run before the mode branches, because the direct-analysis callback and
        // every later data load use mAdapter and answerSheetDialog.
        initAdapter();
        if (type == DailyPractice_Type.每日一练.getType()) {
            right_tv.setText("结束答题");
            title_tv.setText("每日一练");
            wrong_topic_set_tv.setVisibility(View.GONE);
            answer_sheet_cl.setVisibility(View.VISIBLE);
            // In analysis view the end button is hidden and the chronometer shows the saved answer
            // time, or "0分" when none was passed; otherwise the timer starts from zero.
            right_tv.setVisibility(Is_analytic ? View.GONE : View.VISIBLE);
            if (Is_analytic) {
                chronometer.setText(TextUtils.isEmpty(answer_time) ? "0分" : answer_time);
            } else {
                set_chronometer();
            }
        } else if (type == DailyPractice_Type.练习答卷.getType()) {
            book_id = getIntent().getStringExtra("book_id");
            book_chapter_id = getIntent().getStringExtra("book_chapter_id");
            special_column_id = getIntent().getStringExtra("special_column_id");
            right_tv.setText("结束答题");
            wrong_topic_set_tv.setVisibility(View.GONE);
            answer_sheet_cl.setVisibility(View.VISIBLE);
            // Direct analysis starts no new attempt: the book ids go into DirectAnalysisSingleton
            // and a report dialog opens at once, and its callback writes the time and switches to
            // analysis through View_Sheet.
            if (direct_analysis) {
                right_tv.setVisibility(View.GONE);
                DirectAnalysisSingleton.Companion.getInstance().setBook_id(book_id);
                DirectAnalysisSingleton.Companion.getInstance().setSpecial_column_id(special_column_id);
                AnswerReportDialog answerReportDialog = new AnswerReportDialog(this, type, "", false, direct_analysis, time -> {
                    chronometer.setText(time);
                    View_Sheet();
                });
                answerReportDialog.show();
            } else {
                // Starts an attempt; the result arrives as handleMessage case 5, which then
                // requests the answer-sheet data.
                mPresenter.begin_answer_question(Message.obtain(this, "msg"), book_id, special_column_id);
                // When the user is answering again, listeners tagged Refresh_progress_exercises
                // are told to refresh.
                if (is_again_answer == AnswerQuestionsEveryDay_Type.重新答题.getType()) {
                    EventBus.getDefault().post("", "Refresh_progress_exercises");
                }
                set_chronometer();
            }
        } else if (type == DailyPractice_Type.错题集.getType()) {
            wrong_topic_type = getIntent().getStringExtra("topic_type");
            subject_id = getIntent().getStringExtra("subject_id");
            // In 错题集 mode the right button removes the current question and the answer-sheet entry
            // is hidden; wrong_topic_set_tv opens the same sheet through onClick.
            right_tv.setText("移出错题");
            wrong_topic_set_tv.setVisibility(View.VISIBLE);
            answer_sheet_cl.setVisibility(View.GONE);
        }

        get_data();


    }

    /**
     * 获取当前数据
     */
    private void get_data() {
        // The loading dialog stays up until hideLoading dismisses it.
        loadingDialog.show();
        if (type == DailyPractice_Type.每日一练.getType()) {
            // is_again_answer is sent as text only once; resetting it means the reload triggered
            // later by View_Sheet fetches the normal data.
            mPresenter.daily_practice(Message.obtain(this, "msg"), is_again_answer+"");
            is_again_answer = AnswerQuestionsEveryDay_Type.正常答题.getType();
        } else if (type == DailyPractice_Type.练习答卷.getType()) {
            if (direct_analysis) {
                // In direct-analysis mode nothing is requested until DirectAnalysisSingleton holds
                // a record id; the direct_analysis event makes the request later.
                if (!TextUtils.isEmpty(DirectAnalysisSingleton.Companion.getInstance().getAnswer_book_record_id())) {
                    get_direct_analysis();
                }
            } else {
                mPresenter.get_chapter_title(Message.obtain(this, "msg"), book_id, book_chapter_id, special_column_id);
            }
        } else if (type == DailyPractice_Type.错题集.getType()) {
            mPresenter.wrong_topic(Message.obtain(this, "msg"), subject_id, wrong_topic_type);
        }
    }


    /**
     * 直接解析
     */
    private void get_direct_analysis() {
        // All four ids come from DirectAnalysisSingleton, which initData and every chapter switch
        // keep up to date in direct-analysis mode.
        mPresenter.get_workbook_resolution(Message.obtain(this, "msg"), DirectAnalysisSingleton.Companion.getInstance().getBook_id(), DirectAnalysisSingleton.Companion.getInstance().getBook_chapter_id(), DirectAnalysisSingleton.Companion.getInstance().getSpecial_column_id(), DirectAnalysisSingleton.Companion.getInstance().getAnswer_book_record_id());
    }

    /**
     * 设置计时器图标开始计时
     */
    private void set_chronometer() {
        // Chronometer ticks about once a second, so current becomes elapsed seconds; for example,
        // after 75 ticks Utils.FormatMiss receives 75.
        chronometer.start();
        // The listener writes its own text on every tick, replacing the chronometer's built-in
        // display.
        chronometer.setOnChronometerTickListener(chronometer -> {
            current++;
            chronometer.setText(Utils.FormatMiss(current) + "");
        });
    }

    /**
     * 设置标题信息
     */
    private void set_title_tv() {
        if (type == DailyPractice_Type.每日一练.getType()) {
            // The position shown is 1-based: number 2 with 10 items gives "每日一练(3/10)".
            title_tv.setText("每日一练" + "(" + (number + 1) + "/" + mAdapter.getData().size() + ")");
        } else if (type == DailyPractice_Type.练习答卷.getType()) {
            // In 练习答卷 mode the prefix is the loaded chapter's title, so dailyPracticeEntity must
            // already be set.
            title_tv.setText(dailyPracticeEntity.getBook_chapter().getChapter_title() + "(" + (number + 1) + "/" + mAdapter.getData().size() + ")");
        } else if (type == DailyPractice_Type.错题集.getType()) {
            // wrong_topic_type must parse as an int; the matching Question_Type name becomes the
            // title prefix.
            title_tv.setText(Question_Type.Companion.getByValue(Integer.parseInt(wrong_topic_type)) + "(" + (number + 1) + "/" + mAdapter.getData().size() + ")");
        }
    }

    private void initAdapter() {
        // The answer sheet is built once with the mode; View_Sheet_Ui and Refresh_the_answer_sheet
        // fill it each time it opens.
        answerSheetDialog = new AnswerSheetDialog(this, type);
        // Horizontal scrolling is turned off, so pages cannot be swiped; they change only through
        // scrollToPosition calls, with PagerSnapHelper keeping one page aligned.
        manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // The adapter starts with the launch value of Is_analytic; View_Sheet later updates it
        // through set_Is_analytic.
        mAdapter = new DailyPracticeAdapter(this, type, false, Is_analytic);
        recyclerView.setAdapter(mAdapter);

        // Lists the chapter's introduction, audio, picture and video entries, filled by
        // set_book_Other_types_ui.
        dailyPracticeVideoPhotoAdapter = new DailyPracticeVideoPhotoAdapter();
        RefreshUtils.INSTANCE.initList(this, voice_img_video_recyclerview, 1, 5, R.color.white);
        voice_img_video_recyclerview.setAdapter(dailyPracticeVideoPhotoAdapter);


    }

    /**
     * Of each previous/next pair, only the views with the 2 suffix are click targets; up_class_tv
     * and next_class_tv are not bound, and Control_question_number and setNext swap visibility
     * within each pair.
     */
    @OnClick({R.id.back_iv, R.id.wrong_topic_set_tv, R.id.answer_sheet_cl, R.id.up_class_tv2, R.id.cl_submit, R.id.next_class_tv2, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // With no questions loaded, the right button just leaves the screen.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    onBackPressed();
                    return;
                }
                if (type == DailyPractice_Type.错题集.getType()) {
                    CommonDialog dialog = new CommonDialog(this, "确定要移除错题吗？", "", "取消", "确定", false, new CommonDialog.OnCommentDialogListener() {

                        @Override
                        public void onConfirmClick() {
                            // Removes the question at number; success comes back as handleMessage
                            // case 4.
                            mPresenter.remove_problem_sets(Message.obtain(DailyPracticeActivity.this, "msg"), dailyPracticeEntity.getList().get(number).getTopic_management_id());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.show();
                } else {
                    EndAnswer();  //确认提交答卷
                }

                break;
            case R.id.back_iv:
                onBackPressed();  //返回
                break;
            case R.id.wrong_topic_set_tv:      //错题集
            case R.id.answer_sheet_cl:         //答题卡
                // Both the 错题集 entry and the answer-sheet entry open the same dialog.
                View_Sheet_Ui();
                break;
            case R.id.up_class_tv2:            //上一题
                // isHaveUp is set only when the first question is showing and an earlier chapter
                // exists.
                if (isHaveUp) {
                    //延伸到上一章节
                    Save_data_first_when_switching_next_chapter();
                    int index = 0;
                    // Finds the current chapter in the catalogue and takes the one before it; if
                    // the id is not found, index stays 0, and the clamp below also keeps the first
                    // chapter at 0.
                    for (int i = 0; i < CatalogueBeans.size(); i++) {
                        if (TextUtils.equals(book_chapter_id, CatalogueBeans.get(i).getId())) {
                            index = i - 1;
                        }
                    }
                    index = (index < 0) ? 0 : index;
                    book_chapter_id_new = CatalogueBeans.get(index).getId();
                    book_chapter_id = book_chapter_id_new;
                    if (direct_analysis) {
                        DirectAnalysisSingleton.Companion.getInstance().setBook_chapter_id(book_chapter_id);
                    }
                    // Restores the chapter from the cache if it was visited before; otherwise it
                    // is requested.
                    Previous_Chapter_Echo_Data();

                } else {
                    //获取上一题分数据
                    if (mAdapter.getData().get(number).getSubject().size() > 1 && subtopic_number != 0) {
                        subtopic_number = (mAdapter.getData().get(number).getSubtopic_number() - 1);
                    } else {
                        number = number - 1;
                        if (number >= 0)
                            subtopic_number = mAdapter.getData().get(number).getSubtopic_number();
                    }
                    // Clamps at the first question, so pressing previous there stays on question
                    // 0.
                    if (number < 0) {
                        number = 0;
                    }

                    // Storing the part on the item keeps getSubtopic_number in step with
                    // subtopic_number, which the next and previous steps rely on.
                    mAdapter.getData().get(number).setSubtopic_number(subtopic_number);
                    //控制第几题
                    EventBus.getDefault().post(number + "", "Control_question_number");

                    // Scrolls the question tab strip so the current tab is in view. Each tab is
                    // strip width / tab count wide, so a 1000 px strip with 10 tabs puts question
                    // 3 at x=300; nothing scrolls when the strip fits inside hsv.
                    if (tl_2.getTabCount() != 0) {
                        int sx = hsv.getWidth();
                        int s = tl_2.getWidth() / tl_2.getTabCount();
                        if (tl_2.getWidth() > sx) {
                            hsv.smoothScrollTo(s * number, 0);
                        }
                    }
                }

                break;
            case R.id.next_class_tv2:          //下一题
                // isHaveNext is set only when the last question is showing and a later chapter
                // exists.
                if (isHaveNext) {
                    Save_data_first_when_switching_next_chapter();
                    int index = 0;
                    // Takes the chapter after the current one; there is no clamp here, so this
                    // relies on setNext setting isHaveNext only when a later chapter exists.
                    for (int i = 0; i < CatalogueBeans.size(); i++) {
                        if (TextUtils.equals(book_chapter_id, CatalogueBeans.get(i).getId())) {
                            index = i + 1;
                        }
                    }
                    book_chapter_id_new = CatalogueBeans.get(index).getId();
                    book_chapter_id = book_chapter_id_new;
                    if (direct_analysis) {
                        DirectAnalysisSingleton.Companion.getInstance().setBook_chapter_id(book_chapter_id);
                    }
                    Previous_Chapter_Echo_Data();

                } else {
                    //获取下一题数据
                    if (mAdapter.getData().get(number).getSubject().size() > 1 && mAdapter.getData().get(number).getSubject().size() - 1 != subtopic_number) {
                        subtopic_number = (mAdapter.getData().get(number).getSubtopic_number() + 1);
                    } else {
                        number = number + 1;
                        if (number < mAdapter.getData().size())
                            subtopic_number = mAdapter.getData().get(number).getSubtopic_number();
                    }
                    // Clamps at the last question, so pressing next there stays put.
                    if (number >= mAdapter.getData().size()) {
                        number = mAdapter.getData().size() - 1;
                    }

                    mAdapter.getData().get(number).setSubtopic_number(subtopic_number);
                    //控制下一题
                    EventBus.getDefault().post(number + "", "Control_question_number");

                    if (tl_2.getTabCount() != 0) {
                        int sx = hsv.getWidth();
                        int s = tl_2.getWidth() / tl_2.getTabCount();
                        if (tl_2.getWidth() > sx) {
                            hsv.smoothScrollTo(s * number, 0);
                        }
                    }

                }

                break;
            case R.id.cl_submit:   //提交
                // The submit button uses the same confirmation flow as the right button.
                EndAnswer();  //确认提交答卷
                break;
        }
    }

    /**
     * 章节题目切换 保存之前的做题数据
     */
    private void Save_data_first_when_switching_next_chapter() {
        // Resets every item's stored part to 0, so a chapter restored from the cache starts each
        // question at its first part.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setSubtopic_number(0);
        }
        // Writes the live adapter list, with the user's answers, into the entity and caches it;
        // EndAnswer later collects the answers of every cached chapter from there.
        dailyPracticeEntity.setList(mAdapter.getData());
        SaveWorkbookSingleton.getInstance().addDailyPracticeEntity(dailyPracticeEntity);
        // Clears the pager's child views before another chapter's list is set.
        recyclerView.removeAllViews();
    }

    /**
     * 查看答题卡的一些初始化工作
     */
    private void View_Sheet_Ui() {
        //章节答题
        if (type == DailyPractice_Type.练习答卷.getType()) {
            // Answer-sheet data from case 6 must have arrived; until then a toast asks the user to
            // wait.
            if (dailyPracticeEntities.size() <= 0) {
                ToastUtils.showShort("数据加载中请稍等...");
                return;
            }
            answerSheetDialog.setData(dailyPracticeEntities);
            answerSheetDialog.setChapterId(book_chapter_id);
        }
        answerSheetDialog.show();
        // The dialog's content is filled by Refresh_the_answer_sheet in response to this event.
        EventBus.getDefault().post("", "Refresh_the_answer_sheet");
    }

    /**
     * 结束答题
     */
    private void EndAnswer() {
        // Submits only after the user confirms; each mode's request reports success as
        // handleMessage case 2.
        CommonDialog dialog = new CommonDialog(this, "确定要结束答题吗？", "", "取消", "确定", false, new CommonDialog.OnCommentDialogListener() {

            @Override
            public void onConfirmClick() {
                if (type == DailyPractice_Type.每日一练.getType()) {//每日一练
                    mPresenter.answer_questions_once_day(Message.obtain(DailyPracticeActivity.this, "msg"), dailyPracticeEntity.getDaily_practice().getId(), get_anser());
                } else if (type == DailyPractice_Type.错题集.getType()) {//错题集
                    // In 错题集 mode the submit button is hidden as soon as the user confirms.
                    cl_submit.setVisibility(View.INVISIBLE);
                    mPresenter.submit_wrong_question(Message.obtain(DailyPracticeActivity.this, "msg"), dailyPracticeEntity.getWrong_questions_answer().getId() + "", get_anser());
                } else if (type == DailyPractice_Type.练习答卷.getType()) {//练习答卷
                    // The current chapter is cached first, so SaveWorkbookSingleton.get_anser
                    // covers it along with the chapters visited earlier.
                    Save_data_first_when_switching_next_chapter();
                    mPresenter.exercise_book_answers(Message.obtain(DailyPracticeActivity.this, "msg"), beginAnswerQuestionEntity.getId() + "", SaveWorkbookSingleton.getInstance().get_anser());
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();

    }

    /**
     * 获取答案
     */
    private List<AnswerQuestionsBean> get_anser() {
        // Builds one entry per sub-question across all questions and skips unanswered ones.
        // Fill-in parts send each blank's text in answer and are kept when any blank has text.
        // Short answers send their text plus picture paths when either exists. Other types send
        // the ids of selected options in answer_id and are kept when at least one is selected.
        List<AnswerQuestionsBean> answerQuestionsBeans = new ArrayList<>();
        for (int j = 0; j < mAdapter.getData().size(); j++) {
            for (int i = 0; i < mAdapter.getData().get(j).getSubject().size(); i++) {
                AnswerQuestionsBean b = new AnswerQuestionsBean();
                b.setTopic_management_id(mAdapter.getData().get(j).getTopic_management_id());
                b.setSubject_id(mAdapter.getData().get(j).getSubject().get(i).getId());
                //填空题不传answer_id，填空内容通过answer传递
                List<String> anser_id = new ArrayList<>();
                if (mAdapter.getData().get(j).getSubject().get(i).getQuestion_type() == Question_Type.填空题.getType()) {
                    boolean is_true = false;
                    for (int k = 0; k < mAdapter.getData().get(j).getSubject().get(i).getAnswer().size(); k++) {
                        // Empty blanks are sent as "" so the list keeps blank order; blanks ("",
                        // "x") send ["", "x"].
                        anser_id.add(TextUtils.isEmpty(mAdapter.getData().get(j).getSubject().get(i).getAnswer().get(k).getFill_in_the_blank()) ? "" : mAdapter.getData().get(j).getSubject().get(i).getAnswer().get(k).getFill_in_the_blank());
                        if (!TextUtils.isEmpty(mAdapter.getData().get(j).getSubject().get(i).getAnswer().get(k).getFill_in_the_blank())) {
                            is_true = true;
                        }
                    }
                    b.setAnswer(anser_id);
                    if (is_true)
                        answerQuestionsBeans.add(b);
                } else if (mAdapter.getData().get(j).getSubject().get(i).getQuestion_type() == Question_Type.简答题.getType()) {
                    // The picture list is filled by the uploads handled in handleMessage case 1.
                    if (mAdapter.getData().get(j).getSubject().get(i).getShort_answer_question_picture().size() > 0 || !TextUtils.isEmpty(mAdapter.getData().get(j).getSubject().get(i).getFill_in_the_blank())) {
                        anser_id.add(mAdapter.getData().get(j).getSubject().get(i).getFill_in_the_blank());
                        b.setAnswer(anser_id);
                        b.setPicture(mAdapter.getData().get(j).getSubject().get(i).getShort_answer_question_picture());
                        answerQuestionsBeans.add(b);
                    }
                } else {
                    for (int k = 0; k < mAdapter.getData().get(j).getSubject().get(i).getAnswer().size(); k++) {
                        if (mAdapter.getData().get(j).getSubject().get(i).getAnswer().get(k).getSelected()) {
                            anser_id.add(mAdapter.getData().get(j).getSubject().get(i).getAnswer().get(k).getId());
                        }
                    }
                    b.setAnswer_id(anser_id);
                    if (anser_id.size() > 0)
                        answerQuestionsBeans.add(b);
                }


            }
        }
        return answerQuestionsBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                //图片选择结果回调
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Uploads each selected image's compressed file as a separate request;
                        // each upload returns through handleMessage case 1, where it is attached.
                        for (int i = 0; i < selectList.size(); i++) {
                            mPresenter.uploadImg(Message.obtain(this, "msg"), new File(selectList.get(i).getCompressPath()));
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public DailyPracticePresenter obtainPresenter() {
        return new DailyPracticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog that get_data shows.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Each case casts message.obj to the type its request returns, so the what codes must
        // match the presenter calls listed in the case comments.
        switch (message.what) {
            case 0:  //获取 章节数据
                // The loaded entity is kept so titles, submission ids and the chapter cache can
                // refer to it.
                dailyPracticeEntity = (DailyPracticeEntity) message.obj;
                SaveWorkbookSingleton.getInstance().getDailyPracticeEntityList();
                set_adapter_data_or_view();  //设置adapter数据或页面信息
                break;
            case 1:   //用户上传图片成功
                ImageBean imageBean = (ImageBean) message.obj;
                // ShortAnswerSingleton says whether the image belongs to a sub-question's adapter
                // or to the main adapter.
                if (ShortAnswerSingleton.getInstance().getIs_Subtopic()) {//设置小题
                    ShortAnswerSingleton.getInstance().getDailyPracticeAdapter().setImg(imageBean.getAbsolute_path());
                } else {
                    mAdapter.setImg(imageBean.getAbsolute_path());
                }
                // The path is also appended to the picture list of the subject whose id matches
                // ShortAnswerSingleton's subject id, so get_anser submits it.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    for (int j = 0; j < mAdapter.getData().get(i).getSubject().size(); j++) {
                        if (TextUtils.equals(ShortAnswerSingleton.getInstance().getSubject_id(), mAdapter.getData().get(i).getSubject().get(j).getId())) {
                            mAdapter.getData().get(i).getSubject().get(j).getShort_answer_question_picture().add(imageBean.getAbsolute_path());
                        }

                    }
                }
                break;
            case 2: //提交 每日一练 错题集 ，答题之后的回调
                // The timer stops once a submission succeeds.
                chronometer.stop();
                String record_id = "";
                if (type == DailyPractice_Type.每日一练.getType()) {//每日一练
                    record_id = dailyPracticeEntity.getDaily_practice().getId();
                } else if (type == DailyPractice_Type.练习答卷.getType()) {//练习答卷
                    record_id = beginAnswerQuestionEntity.getId() + "";
                } else if (type == DailyPractice_Type.错题集.getType()) {//错题集
                    record_id = dailyPracticeEntity.getWrong_questions_answer().getId() + "";
                }
                // Opens the report for the mode's record id; its callback writes the time and
                // switches the screen to analysis through View_Sheet.
                AnswerReportDialog answerReportDialog = new AnswerReportDialog(this, type, record_id, true, direct_analysis, new AnswerReportDialog.OnAnalysisListener() {
                    @Override
                    public void analysis(String time) {
                        chronometer.setText(time);
                        View_Sheet();     //查看报告 ，展示解析相关得东西
                    }
                });
                answerReportDialog.show();

                //刷新数据
                if (type == DailyPractice_Type.每日一练.getType()) {
                    // After 每日一练, listeners are refreshed and the matching integral task is marked
                    // finished.
                    EventBus.getDefault().post("", "Refresh_after_completing_daily_practice");
                    IntegralTaskUtil.Companion.getInstance().set_finsh_task(DailyPracticeActivity.this, IntegralTask_Type.每日一练.getType());  //完成每日一练任务
                } else if (type == DailyPractice_Type.练习答卷.getType()) {
                    // After 练习答卷 is submitted, the chapter cache is cleared and progress and
                    // question-bank counts are refreshed.
                    SaveWorkbookSingleton.getInstance().getDailyPracticeEntityList().clear();
                    EventBus.getDefault().post("", "Refresh_progress_exercises");
                    EventBus.getDefault().post("", "Refresh_number_wrong_question_my_question_bank");
                } else if (type == DailyPractice_Type.错题集.getType()) {
                    EventBus.getDefault().post("", "Refresh_number_wrong_question_my_question_bank");
                }
                break;
            case 3:  //查看报告，更新数据
                // The analysed list replaces the current one. Question types are copied as in
                // set_adapter_data_or_view, but items with a null or empty subject list are
                // skipped here.
                List<DailyPracticeEntity.ListBean> list = (List<DailyPracticeEntity.ListBean>) message.obj;
                dailyPracticeEntity.setList(list);
                for (int i = 0; i < dailyPracticeEntity.getList().size(); i++) {
                    if (dailyPracticeEntity.getList().get(i).getItemType() > 2 && dailyPracticeEntity.getList().get(i).getSubject() != null && dailyPracticeEntity.getList().get(i).getSubject().size() > 0) {
                        dailyPracticeEntity.getList().get(i).getSubject().get(0).setQuestion_type(dailyPracticeEntity.getList().get(i).getItemType());
                    }
                }
                mAdapter.setNewData(dailyPracticeEntity.getList());
                // Reposts the current number so the same question stays on screen in analysis.
                EventBus.getDefault().post(number + "", "Control_question_number");
                if (is_pop_up_directly) {
                    View_Sheet_Ui();
                    is_pop_up_directly = false;
                }
                break;
            case 4: //错题集 移除  成功的回调
                ToastUtils.showShort("错题移除成功");
                EventBus.getDefault().post("", "Wrong_question_removed_successfully");
                // Removes the current question and closes the screen if none are left; otherwise
                // it steps back one, clamped at 0, so removing question 0 of 3 keeps number at 0.
                mAdapter.getData().remove(number);
                if (mAdapter.getData().size() == 0) {
                    finish();
                } else {
                    number = number - 1;
                    number = number < 0 ? 0 : number;
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(number + "", "Control_question_number");
                }
                break;
            case 5:     //开始答题的时候，返回 答卷数据
                // The attempt's id is used later by the 练习答卷 submission and by its report.
                beginAnswerQuestionEntity = (BeginAnswerQuestionEntity) message.obj;
                if (beginAnswerQuestionEntity != null) {
                    get_answer_sheet_data(beginAnswerQuestionEntity.getId());  //请求答案卡所需信息
                }
                break;
            case 6://答案卡信息
                List<DailyPracticeEntity> list1 = (List<DailyPracticeEntity>) message.obj;
                // Replaces the answer-sheet data completely rather than merging it.
                dailyPracticeEntities.clear();
                dailyPracticeEntities.addAll(list1);
                break;
        }
    }

    /**
     * 请求答案卡所需信息
     */
    private void get_answer_sheet_data(String id) {
        // The result comes back as handleMessage case 6.
        mPresenter.workbook_answer_sheet(Message.obtain(this, "msg"), id);
    }

    /**
     * 设置adapter数据或页面信息
     */
    private void set_adapter_data_or_view() {
        // For items whose itemType is above 2, copies itemType onto the first sub-question's
        // question_type; such items need at least one subject here.
        for (int i = 0; i < dailyPracticeEntity.getList().size(); i++) {
            if (dailyPracticeEntity.getList().get(i).getItemType() > 2) {
                dailyPracticeEntity.getList().get(i).getSubject().get(0).setQuestion_type(dailyPracticeEntity.getList().get(i).getItemType());
            }
        }
        // The chapter flags are cleared so setNext recomputes them for the new data.
        isHaveNext = false;
        isHaveUp = false;
        mAdapter.setNewData(dailyPracticeEntity.getList());
        // In 练习答卷 mode each load is a chapter. The position resets to 0, the button labels return
        // to "下一题"/"上一题", and any pending recordStr jump is replayed; a null or empty string means
        // question 0.
        if (type == DailyPractice_Type.练习答卷.getType()) {  //选择接口以知道从哪里进来的，处理不同的业务
            set_title_tv();//设置title 标题
            number = 0;
            subtopic_number = 0;
            next_class_tv.setText("下一题");
            next_class_tv2.setText("下一题");
            up_class_tv.setText("上一题");
            up_class_tv2.setText("上一题");
            Control_question_number(recordStr);  //控制第几题
            recordStr = "";
        } else {
            ll_difficulty.setVisibility(View.VISIBLE);
            tv_question.setVisibility(View.VISIBLE);
            // Other modes keep number, so a reload for analysis returns to the same question.
            EventBus.getDefault().post(number + "", "Control_question_number");
        }

        cl_workbook_other.setVisibility(View.GONE);
        // Chapters with chapter_type 3 also get the introduction and media panel and a row of
        // question tabs.
        if (type == DailyPractice_Type.练习答卷.getType() && dailyPracticeEntity.getBook_chapter().getChapter_type() == 3) {//其他类型
            set_book_Other_types_ui();
        }
        if (is_pop_up_directly) {
            View_Sheet_Ui();
            is_pop_up_directly = false;
        }
        // An empty list closes the screen with a toast.
        if (mAdapter.getData().size() < 1) {
            ToastUtils.showShort("暂无数据，请稍后重试");
            finish();
        }
    }

    /**
     * 设置 其他类型 的ui呈现
     */
    private void set_book_Other_types_ui() {
        cl_workbook_other.setVisibility(View.VISIBLE);
        ll_difficulty.setVisibility(View.GONE);
        tv_question.setVisibility(View.GONE);
        //添加引言，音频，图片，视频
        List<DailyPracticeVideoPhotoBean> video_photo = new ArrayList<>();
        // Each media field is comma-separated, and every part becomes one entry, added in the
        // order text, audio, picture, video; chapter_picture "a.jpg,b.jpg" gives two picture
        // entries.
        if (!TextUtils.isEmpty(dailyPracticeEntity.getBook_chapter().getIntroduction())) {
            List<String> introduction = Arrays.asList(dailyPracticeEntity.getBook_chapter().getIntroduction().split(","));
            for (int i = 0; i < introduction.size(); i++) {
                video_photo.add(new DailyPracticeVideoPhotoBean(TitleDescription_Type.文字.getType(), introduction.get(i), ""));
            }
        }

        if (!TextUtils.isEmpty(dailyPracticeEntity.getBook_chapter().getChapter_audio())) {
            List<String> chapter_audio = Arrays.asList(dailyPracticeEntity.getBook_chapter().getChapter_audio().split(","));
            for (int i = 0; i < chapter_audio.size(); i++) {
                // The i-th audio takes the i-th comma-separated duration, so a non-empty duration
                // field needs at least as many parts as there are audio URLs.
                video_photo.add(new DailyPracticeVideoPhotoBean(TitleDescription_Type.音频.getType(), chapter_audio.get(i), TextUtils.isEmpty(dailyPracticeEntity.getBook_chapter().getChapter_audio_duration()) ? "" : dailyPracticeEntity.getBook_chapter().getChapter_audio_duration().split(",")[i]));
            }
        }

        if (!TextUtils.isEmpty(dailyPracticeEntity.getBook_chapter().getChapter_picture())) {
            List<String> chapter_picture = Arrays.asList(dailyPracticeEntity.getBook_chapter().getChapter_picture().split(","));
            for (int i = 0; i < chapter_picture.size(); i++) {
                video_photo.add(new DailyPracticeVideoPhotoBean(TitleDescription_Type.图片.getType(), chapter_picture.get(i), ""));
            }
        }
        if (!TextUtils.isEmpty(dailyPracticeEntity.getBook_chapter().getChapter_video())) {
            List<String> chapter_video = Arrays.asList(dailyPracticeEntity.getBook_chapter().getChapter_video().split(","));
            for (int i = 0; i < chapter_video.size(); i++) {
                video_photo.add(new DailyPracticeVideoPhotoBean(TitleDescription_Type.视频.getType(), chapter_video.get(i), ""));
            }
        }
        List<DailyPracticeVideoPhotoBean> list = new ArrayList<>();
        // Only the first two entries show until 展开 is tapped; tv_Unfold appears only when there
        // are more than two.
        if (video_photo.size() > 2) {
            list = video_photo.subList(0, 2);
        } else
            list = video_photo;
        dailyPracticeVideoPhotoAdapter.setNewData(list);
        tv_Unfold.setVisibility(video_photo.size() > 2 ? View.VISIBLE : View.GONE);
        List<DailyPracticeVideoPhotoBean> finalVideo_photo = video_photo;
        // The toggle reads its own label to know whether the list is currently expanded.
        tv_Unfold.setOnClickListener(view -> {
            if (TextUtils.equals(tv_Unfold.getText().toString(), "展开")) {
                tv_Unfold.setText("收起");
                dailyPracticeVideoPhotoAdapter.setNewData(finalVideo_photo);
            } else {
                tv_Unfold.setText("展开");
                dailyPracticeVideoPhotoAdapter.setNewData(finalVideo_photo.subList(0, 2));
            }
        });
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One numbered tab per question, with labels starting at "1".
        for (int i = 0; i < dailyPracticeEntity.getList().size(); i++) {
            mTabEntities.add(new TabEntity((i + 1) + "", 0, 0));
        }
        if (mTabEntities.size() > 0)
            tl_2.setTabData(mTabEntities);


        // 点击题号切换题目
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Jumps the pager to the tapped question and scrolls the strip by tab width times
                // position; the event then updates number, the buttons and the title.
                recyclerView.scrollToPosition(position);
                int sx = tl_2.getWidth() / mTabEntities.size();
                hsv.smoothScrollTo(sx * position, 0);

                //控制第几题
                EventBus.getDefault().post(position + "", "Control_question_number");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 查看报告，展示解析相关得东西
     */
    private void View_Sheet() {
        // Switches to analysis: hides the right button, tells the adapter, and reloads. 错题集
        // requests wrong_analysis, which returns as case 3; the other modes reload through
        // get_data.
        right_tv.setVisibility(View.GONE);
        Is_analytic = true;
        mAdapter.set_Is_analytic(Is_analytic);
        if (type == DailyPractice_Type.错题集.getType()) {
            is_show_ubmit_button = false;
            get_wrong_data();             //错题集结果重请求数据，拿去对比，展示到页面
        } else {
            get_data();//查看报告，更新数据
        }
    }

    /**
     * 查看答题卡事件
     */
    @Subscriber(tag = "View_answer_sheet")
    public void View_answer_sheet(String msg) {
        // The flag makes the reload that View_Sheet starts open the answer sheet once.
        is_pop_up_directly = true;
        View_Sheet();
    }

    /**
     * 关闭当前页面事件
     */
    @Subscriber(tag = "close_activity")
    public void close_activity(String msg) {
        finish();
    }

    /**
     * 直接解析事件
     */
    @Subscriber(tag = "direct_analysis")
    public void direct_analysis(String msg) {
        // Loads both the analysis and the answer-sheet data for the record id held in
        // DirectAnalysisSingleton.
        get_direct_analysis();
        get_answer_sheet_data(DirectAnalysisSingleton.Companion.getInstance().getAnswer_book_record_id());

    }

    /**
     * 请求错题集解析数据
     */
    private void get_wrong_data() {
        // The analysis is requested for the wrong-question answer record that the submission
        // created.
        mPresenter.wrong_analysis(Message.obtain(this, "msg"), dailyPracticeEntity.getWrong_questions_answer().getId() + "");
    }

    @Override
    public void onBackPressed() {
        // 每日一练 listeners are refreshed even when the user leaves without submitting.
        if (type == DailyPractice_Type.每日一练.getType()) {
            EventBus.getDefault().post("", "Refresh_after_completing_daily_practice");
        }
        super.onBackPressed();
    }

    /**
     * 刷新答案卡
     */
    @Subscriber(tag = "Refresh_the_answer_sheet")
    public void Refresh_the_answer_sheet(String msg) {
        // The first fully visible page is passed to the sheet as the current question; 练习答卷 uses
        // set_adapter_data2.
        if (type == DailyPractice_Type.练习答卷.getType())
            answerSheetDialog.set_adapter_data2(mAdapter.getData(), manager.findFirstCompletelyVisibleItemPosition(), Is_analytic);
        else
            answerSheetDialog.set_adapter_data(mAdapter.getData(), manager.findFirstCompletelyVisibleItemPosition(), Is_analytic);
    }

    /**
     * 控制第几题
     */
    @Subscriber(tag = "Control_question_number")
    public void Control_question_number(String msg) {
        // msg is either "n", a question index in the current list, or "c:n", a catalogue index c
        // and a question index n. If c names another chapter, the current one is cached, the
        // target chapter is loaded, and the method returns; recordStr keeps the string so
        // set_adapter_data_or_view replays it once the chapters match. For example, "2:4" on
        // chapter 0 loads CatalogueBeans[2] and then shows its question 4.
        int position = 0;
        if (!TextUtils.isEmpty(msg)) {
            if (msg.indexOf(":") == -1) {
                number = (Integer.valueOf(msg));
                position = (Integer.valueOf(msg));
                // The stored part is restored only for an index inside the list.
                if (position >= 0 && position < mAdapter.getData().size())
                    subtopic_number = mAdapter.getData().get(position).getSubtopic_number();

            } else {

                recordStr = msg;

                String[] split = msg.split(":");
                number = (Integer.valueOf(split[1]));
                position = (Integer.valueOf(split[1]));
                if (!TextUtils.equals(book_chapter_id, CatalogueBeans.get(Integer.valueOf(split[0])).getId())) {
                    Save_data_first_when_switching_next_chapter();
                    book_chapter_id_new = CatalogueBeans.get(Integer.valueOf(split[0])).getId();
                    book_chapter_id = CatalogueBeans.get(Integer.valueOf(split[0])).getId();
                    if (direct_analysis) {
                        DirectAnalysisSingleton.Companion.getInstance().setBook_chapter_id(book_chapter_id);
                    }
                    Previous_Chapter_Echo_Data();
                    return;
                }
            }
        }
        // Default state: the clickable buttons are hidden and the plain ones shown. setNext later
        // reads the plain buttons' visibility to detect the first and last question, so these must
        // be set before it runs.
        next_class_tv2.setVisibility(View.GONE);
        next_class_tv.setVisibility(View.VISIBLE);
        up_class_tv2.setVisibility(View.GONE);
        up_class_tv.setVisibility(View.VISIBLE);
        cl_submit.setVisibility(View.GONE);
        // On the first part of the first question the clickable previous button is hidden. If that
        // is also the only question with a single part, 每日一练 and 错题集 (before its report) show
        // submit in place of next.
        if (position == 0 && subtopic_number == 0) {//第一题
            if (mAdapter.getData().size() == 1 && mAdapter.getData().get(position).getSubject().size() == 1) {
                next_class_tv2.setVisibility(View.GONE);//只有一条大题
                if (type == DailyPractice_Type.错题集.getType() && is_show_ubmit_button) {//错题集 第一题展示提交按钮
                    cl_submit.setVisibility(Is_analytic ? View.INVISIBLE : View.VISIBLE);
                    next_class_tv.setVisibility(View.GONE);
                } else if (type == DailyPractice_Type.每日一练.getType()) {//每日一练 第一题展示提交按钮
                    cl_submit.setVisibility(Is_analytic ? View.INVISIBLE : View.VISIBLE);
                    next_class_tv.setVisibility(View.GONE);
                } else {
                    cl_submit.setVisibility(View.GONE);//第一题
                    next_class_tv.setVisibility(View.VISIBLE);
                }

            } else {
                cl_submit.setVisibility(View.GONE);//第一题
                next_class_tv2.setVisibility(View.VISIBLE);
                next_class_tv.setVisibility(View.GONE);
            }
            up_class_tv2.setVisibility(View.GONE);
            up_class_tv.setVisibility(View.VISIBLE);
        } else if (position == mAdapter.getData().size() - 1 && subtopic_number == mAdapter.getData().get(position).getSubject().size() - 1) {//最后一题
            if (mAdapter.getData().size() == 1 && mAdapter.getData().get(position).getSubject().size() == 1) {
                up_class_tv2.setVisibility(View.GONE);//只有一条大题
                up_class_tv.setVisibility(View.VISIBLE);

            } else {
                up_class_tv2.setVisibility(View.VISIBLE);//最后一题
                up_class_tv.setVisibility(View.GONE);
            }
            if (type == DailyPractice_Type.错题集.getType() && is_show_ubmit_button) {//错题集 最后一题展示提交按钮
                next_class_tv2.setVisibility(View.GONE);
                next_class_tv.setVisibility(View.GONE);
                cl_submit.setVisibility(Is_analytic ? View.INVISIBLE : View.VISIBLE);
            } else if (type == DailyPractice_Type.每日一练.getType()) {//每日一练 最后一题展示提交按钮
                next_class_tv2.setVisibility(View.GONE);
                next_class_tv.setVisibility(View.GONE);
                cl_submit.setVisibility(Is_analytic ? View.INVISIBLE : View.VISIBLE);
            } else {
                cl_submit.setVisibility(View.GONE);//最后一题
                next_class_tv2.setVisibility(View.GONE);
                next_class_tv.setVisibility(View.VISIBLE);
            }
        } else {
            // Any middle position gets both clickable buttons.
            next_class_tv2.setVisibility(View.VISIBLE);
            next_class_tv.setVisibility(View.GONE);
            up_class_tv2.setVisibility(View.VISIBLE);
            up_class_tv.setVisibility(View.GONE);
        }
        // setNext may relabel the buttons and set the chapter flags, so it must run after the
        // visibility choices above.
        setNext();
        // An out-of-range index only clamps number and returns, with no scroll and no title
        // update.
        if (position < 0) {

            number = 0;
            return;
        } else if (position > mAdapter.getData().size() - 1) {
            number = mAdapter.getData().size() - 1;
            return;
        } else {

            recyclerView.scrollToPosition(position);
            // For multi-part questions this syncs the page's part list, part tabs and strip scroll
            // inside the page's own views. findViewByPosition returns null while the page is not
            // laid out, and any exception here is ignored so the title still updates.
            try {
                if (mAdapter.getData().get(position).getSubject().size() > 1) {
                    subtopic_recyclerview = (RecyclerView) manager.findViewByPosition(position).findViewById(R.id.option_recyclerview);
                    subtopic_commontablayout = (CommonTabLayout) manager.findViewByPosition(position).findViewById(R.id.subtopic_commontablayout);
                    HorizontalScrollView hsv = (HorizontalScrollView) manager.findViewByPosition(position).findViewById(R.id.hsv);
                    subtopic_recyclerview.scrollToPosition(subtopic_number);
                    subtopic_commontablayout.setCurrentTab(subtopic_number);
                    if (subtopic_commontablayout.getTabCount() != 0) {
                        int sx = hsv.getWidth();
                        int s = subtopic_commontablayout.getWidth() / subtopic_commontablayout.getTabCount();
                        if (subtopic_commontablayout.getWidth() > sx) {
                            hsv.smoothScrollTo(s * subtopic_number, 0);
                        }
                    }
                }
                // Keeps the chapter's question tabs in step with the shown question.
                if (type == DailyPractice_Type.练习答卷.getType() && dailyPracticeEntity.getBook_chapter().getChapter_type() == 3) {//其他类型
                    tl_2.setCurrentTab(position);
                }
            } catch (Exception e) {

            }

        }
        set_title_tv();
    }

    /**
     * 切换到其他章节，根据类型处理业务1
     */
    private void Previous_Chapter_Echo_Data() {
        // Uses the cached chapter, with the user's earlier answers, when there is one; otherwise
        // it requests fresh data.
        if (SaveWorkbookSingleton.getInstance().is_have(book_chapter_id)) {
            dailyPracticeEntity = SaveWorkbookSingleton.getInstance().get_data(book_chapter_id);
            set_adapter_data_or_view();
        } else //再次请求
            get_data();
    }

    /**
     * 切换到到其他章节，根据类型处理业务2
     */
    private void setNext() {
        // With a null or empty catalogue, chapter stepping does not apply and the buttons stay as
        // Control_question_number left them.
        if (CollectionUtils.isEmpty(CatalogueBeans)) {
            return;
        }
        isHaveNext = false;
        isHaveUp = false;
        // A visible plain next button means the last question is showing; if this is not the last
        // chapter, the clickable next button becomes "下一章" and sets isHaveNext.
        if (next_class_tv.getVisibility() == View.VISIBLE && !TextUtils.equals(CatalogueBeans.get(CatalogueBeans.size() - 1).getId(), book_chapter_id)) {
            next_class_tv2.setText("下一章");
            next_class_tv2.setVisibility(View.VISIBLE);
            next_class_tv.setVisibility(View.GONE);
            isHaveNext = true;

        } else if (next_class_tv.getVisibility() == View.VISIBLE && TextUtils.equals(CatalogueBeans.get(CatalogueBeans.size() - 1).getId(), book_chapter_id)) {
            // On the last question of the last chapter, 练习答卷 shows submit instead, unless it is in
            // analysis view, where the plain label stays.
            next_class_tv.setText("下一题");
            next_class_tv2.setVisibility(View.GONE);
            next_class_tv.setVisibility(View.VISIBLE);
            isHaveNext = false;
            if (type == DailyPractice_Type.练习答卷.getType()) {
                cl_submit.setVisibility(Is_analytic ? View.GONE : View.VISIBLE);//最后一题
                next_class_tv2.setVisibility(View.GONE);
                next_class_tv.setVisibility(Is_analytic ? View.VISIBLE : View.GONE);
            }

        } else {
            // Otherwise the clickable button is an ordinary next-question step.
            next_class_tv2.setText("下一题");
            next_class_tv2.setVisibility(View.VISIBLE);
            next_class_tv.setVisibility(View.GONE);

            isHaveNext = false;

        }
        // The previous button follows the same rules, checked against the first chapter in the
        // catalogue.
        if (up_class_tv.getVisibility() == View.VISIBLE && !TextUtils.equals(CatalogueBeans.get(0).getId(), book_chapter_id)) {
            up_class_tv2.setText("上一章");
            up_class_tv2.setVisibility(View.VISIBLE);
            up_class_tv.setVisibility(View.GONE);
            isHaveUp = true;

        } else if (up_class_tv.getVisibility() == View.VISIBLE && TextUtils.equals(CatalogueBeans.get(0).getId(), book_chapter_id)) {
            up_class_tv.setText("上一题");
            up_class_tv2.setVisibility(View.GONE);
            up_class_tv.setVisibility(View.VISIBLE);
            isHaveUp = false;
        } else {
            up_class_tv2.setText("上一题");
            up_class_tv2.setVisibility(View.VISIBLE);
            up_class_tv.setVisibility(View.GONE);
            isHaveUp = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both singletons so cached chapter answers and direct-analysis ids do not carry
        // over into the next screen.
        SaveWorkbookSingleton.getInstance().getDailyPracticeEntityList().clear();
        DirectAnalysisSingleton.Companion.getInstance().clear();
        super.onDestroy();
    }
}
