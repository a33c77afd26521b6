/*
 * Shows one textbook's practice directory and opens practice sessions from it. initData reads
 * book_id and special_column_id from the launching Intent and asks ChoosePracticePresenter for the
 * directory. The reply arrives in handleMessage as what 0, which stores it in
 * textbookDirectoryEntity, fills the header statistics through setTitlView and hands the catalogue
 * to the grid adapter. Row taps and the start and parsing buttons all go through jump, which opens
 * DailyPracticeActivity with the same ids and the whole catalogue. A tagged event bus message
 * reloads the directory one second later.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.TextbookDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.presenter.ChoosePracticePresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.Utils;

import java.io.Serializable;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class ChoosePracticeActivity extends BaseActivity<ChoosePracticePresenter> implements IView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.completeness_tv)
    TextView completeness_tv;
    @BindView(R.id.accuracy_tv)
    TextView accuracy_tv;
    @BindView(R.id.Elapsed_time)
    TextView Elapsed_time;
    @BindView(R.id.Practice_prediction)
    TextView Practice_prediction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Renders one catalogue entry per cell; its data is replaced wholesale each time a directory
     * reply arrives.
     */
    private BaseQuickAdapter<TextbookDirectoryEntity.CatalogueBean, BaseViewHolder> mAdapter;

    /**
     * Both come from the launching Intent, are sent with every directory request and are forwarded
     * unchanged by jump; getStringExtra yields null when an extra is absent.
     */
    private String book_id, special_column_id;
    /**
     * Latest directory reply, null until the first what-0 message; setTitlView and jump
     * dereference it without a null check.
     */
    private TextbookDirectoryEntity textbookDirectoryEntity;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_practice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        book_id = getIntent().getStringExtra("book_id");
        special_column_id = getIntent().getStringExtra("special_column_id");
        my_study_books();
        initAdapter();
    }

    /**
     * The String payload is ignored; the reload is posted 1000 ms later on a Handler bound to the
     * Looper of the thread that delivers the event.
     */
    @Subscriber(tag = "Refresh_progress_exercises")
    public void Refresh_progress_exercises(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                my_study_books();
            }
        }, 1000);
    }

    private void my_study_books() {
        // The result is handled in handleMessage, where what 0 replaces the stored entity and the
        // adapter data.
        mPresenter.get_the_textbook_directory(Message.obtain(this, "msg"), book_id, special_column_id);
    }

    /**
     * Builds the header texts by concatenation, so span offsets are computed from the lengths of
     * the same pieces; changing any piece's wording shifts the colored ranges automatically.
     */
    private void setTitlView() {
        title_tv.setText(textbookDirectoryEntity.getInfo().getTitle());

        String completed_text = "已完成" + textbookDirectoryEntity.getInfo().getSchedule() + "%，共计";
        String Subject_count = "" + textbookDirectoryEntity.getInfo().getSubject_number();
        String practiced_text = "道题，已练习" + textbookDirectoryEntity.getInfo().getQuestions_answered() + "道题";
        String accuracy_text = "正确率" + textbookDirectoryEntity.getInfo().getAccuracy() + "%";
        String mistake_rate_text = "错题率" + textbookDirectoryEntity.getInfo().getError_rate() + "%";
        String Use_time_text = "用时" + textbookDirectoryEntity.getInfo().getTime_consuming();

        SpannableString spannableString = new SpannableString(completed_text + Subject_count + practiced_text);
        // Only the total question count is colored: with schedule 40 and subject_number 25,
        // completed_text is 9 characters, so the span covers [9, 11).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE1D13")), completed_text.length(), (completed_text + Subject_count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        completeness_tv.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(accuracy_text + " | " + mistake_rate_text + " | " + Use_time_text);
        // Accuracy is colored from index 0 to its own length, e.g. [0, 6) for an accuracy of 80.
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#81D2A1")), 0, accuracy_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The +3 skips the " | " separator, so with accuracy 80 and error rate 5 the second span
        // covers [9, 14); the time part stays uncolored.
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#DE1D13")), accuracy_text.length() + 3, accuracy_text.length() + 3 + mistake_rate_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accuracy_tv.setText(spannableString2);

        Elapsed_time.setText("已用时：" + textbookDirectoryEntity.getInfo().getTime_consuming());
        // The predicted time is formatted by Utils.get_string_hour from answer_time, while the
        // elapsed time is shown as received.
        Practice_prediction.setText(Utils.get_string_hour(textbookDirectoryEntity.getInfo().getAnswer_time()));
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initGrid(this, recyclerView, 2, 10);
        mAdapter = new BaseQuickAdapter<TextbookDirectoryEntity.CatalogueBean, BaseViewHolder>(R.layout.item_choose_practice) {
            @Override
            protected void convert(BaseViewHolder helper, TextbookDirectoryEntity.CatalogueBean item) {
                // A null or empty chapter_title falls back to the entry's title.
                helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getChapter_title()) ? item.getTitle() : item.getChapter_title());
                helper.setText(R.id.tv_content, "共" + item.getSubject_number() + "题，已答" + item.getNumber_questions() + "题");
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextbookDirectoryEntity.CatalogueBean item = (TextbookDirectoryEntity.CatalogueBean) adapter.getItem(position);
            // Completion is decided by text comparison: subject_number "20" against
            // number_questions 20 gives "20" equals "20", so the 重新答题 type is sent; any mismatch
            // sends 正常答题.
            jump(item.getId() + "", TextUtils.equals(item.getSubject_number(), item.getNumber_questions() + "") ? AnswerQuestionsEveryDay_Type.重新答题.getType() : AnswerQuestionsEveryDay_Type.正常答题.getType(), false, false);
        });
    }

    @OnClick({R.id.back_iv, R.id.start_ll, R.id.practice_is_ll, R.id.look_parsing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.start_ll:
                // Guards against tapping before the first reply or with an empty catalogue;
                // otherwise it always starts at the first entry, using the same completion test as
                // a row tap.
                if (textbookDirectoryEntity != null && textbookDirectoryEntity.getCatalogue().size() > 0)
                    jump(textbookDirectoryEntity.getCatalogue().get(0).getId() + "", TextUtils.equals(textbookDirectoryEntity.getCatalogue().get(0).getSubject_number(), textbookDirectoryEntity.getCatalogue().get(0).getNumber_questions() + "") ? AnswerQuestionsEveryDay_Type.重新答题.getType() : AnswerQuestionsEveryDay_Type.正常答题.getType(), false, false);
                break;
            case R.id.look_parsing:
                // Same first-entry choice as start_ll, but both Direct_analysis and Is_analytic
                // are passed as true.
                if (textbookDirectoryEntity != null && textbookDirectoryEntity.getCatalogue().size() > 0)
                    jump(textbookDirectoryEntity.getCatalogue().get(0).getId() + "", TextUtils.equals(textbookDirectoryEntity.getCatalogue().get(0).getSubject_number(), textbookDirectoryEntity.getCatalogue().get(0).getNumber_questions() + "") ? AnswerQuestionsEveryDay_Type.重新答题.getType() : AnswerQuestionsEveryDay_Type.正常答题.getType(), true, true);
                break;

        }
    }

    /**
     * The catalogue list is cast to Serializable to travel as an extra, so the list instance
     * returned by getCatalogue must be Serializable or the cast throws ClassCastException.
     */
    private void jump(String book_chapter_id, int type, boolean Direct_analysis, boolean Is_analytic) {
        startActivity(new Intent(this, DailyPracticeActivity.class)
                .putExtra("DailyPractice_type", DailyPractice_Type.练习答卷.getType())
                .putExtra("is_again_answer", type)
                .putExtra("book_id", book_id)
                .putExtra("Is_analytic",Is_analytic)
                .putExtra("special_column_id", special_column_id)
                .putExtra("original_data", (Serializable) textbookDirectoryEntity.getCatalogue())
                .putExtra("book_chapter_id", book_chapter_id)
                .putExtra("Direct_analysis", Direct_analysis));
    }

    @Override
    public ChoosePracticePresenter obtainPresenter() {
        return new ChoosePracticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only what 0 is handled; any other code is ignored.
        switch (message.what) {
            case 0:
                textbookDirectoryEntity = (TextbookDirectoryEntity) message.obj;
                setTitlView();
                mAdapter.setNewData(textbookDirectoryEntity.getCatalogue());
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
