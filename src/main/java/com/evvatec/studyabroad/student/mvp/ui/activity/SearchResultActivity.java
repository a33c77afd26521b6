/*
 * Shows search results on three pages (courses, open classes, question bank) in a
 * NoScrollViewPager, with a RadioGroup picking the page and an indicator view plus a larger text
 * size marking the chosen tab. On start it reads the keyword and a question-bank flag from the
 * intent, fills the search box, and loads saved history from SharedPreferenceUtil. It then builds
 * the three fragments from that text. A keyboard search adds the term to the in-memory history,
 * rewrites the whole stored comma-joined string, and pushes the new keyword into all three
 * fragments. History must be loaded before any search, because each search overwrites the stored
 * string from the list.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.utils.SharedPreferenceUtil;
import com.evvatec.studyabroad.student.mvp.presenter.SearchResultPresenter;
import com.evvatec.studyabroad.student.mvp.ui.adapter.MyFragmentAdapter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CourseSearchFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.OpenClassSeekFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.QuestionBankFragment;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class SearchResultActivity extends BaseActivity<SearchResultPresenter> implements IView {

    @BindView(R.id.noscrollpage)
    NoScrollViewPager noscrollpage;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.course_btn)
    RadioButton course_btn;
    @BindView(R.id.open_class_btn)
    RadioButton open_class_btn;
    @BindView(R.id.question_bank_btn)
    RadioButton question_bank_btn;
    @BindView(R.id.course_view)
    View course_view;
    @BindView(R.id.open_class_view)
    View open_class_view;
    @BindView(R.id.question_bank_view)
    View question_bank_view;
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentAdapter fragmentAdapter;
    private CourseSearchFragment courseSearchFragment;
    private OpenClassSeekFragment openClassSeekFragment;
    private QuestionBankFragment questionBankFragment;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.return_img)
    ImageView return_img;
    @BindView(R.id.back_tv)
    TextView back_tv;
    private BaseQuickAdapter<String, BaseViewHolder> mTwoAdapter;
    private boolean is_mainquestionbank = false;
    private String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves the flag false, so the screen opens on the course page.
        is_mainquestionbank = getIntent().getBooleanExtra("is_mainquestionbank", false);
        // May be null when the caller sends no keyword; TextView.setText treats null as empty
        // text.
        keyword = getIntent().getStringExtra("keyword");
        search_et.setText(keyword);
        initSearchHistory();
        // Must run after setText, because the fragments are built from the search box's current
        // text, not from the keyword field.
        initView();

        (is_mainquestionbank ? question_bank_btn : course_btn).setChecked(true);
        noscrollpage.setNoScroll(true);

        // The listener is attached after the initial setChecked, so that call does not fire it.
        // For the question-bank start, initView has already applied the tab styling through
        // set_viewpager_ui.
        initListener();
    }

    private void initView() {
        // Each fragment gets the same starting keyword; later changes reach them only through
        // set_data_keyword.
        courseSearchFragment = CourseSearchFragment.newInstance(search_et.getText().toString());
        openClassSeekFragment = OpenClassSeekFragment.newInstance(search_et.getText().toString());
        questionBankFragment = QuestionBankFragment.newInstance(search_et.getText().toString());
        // Insertion order fixes the page indices: course 0, open class 1, question bank 2.
        // setCurrentItem relies on these indices.
        fragments.add(courseSearchFragment);
        fragments.add(openClassSeekFragment);
        fragments.add(questionBankFragment);
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        noscrollpage.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 keeps every fragment attached, so set_keyword reaches
        // pages that are not on screen.
        noscrollpage.setOffscreenPageLimit(3);
        if (is_mainquestionbank) {
            set_viewpager_ui();
        }
    }

    /**
     * Sends the current search text to every fragment. It needs the instances created in initView,
     * so it may only run after initView.
     */
    private void set_data_keyword() {
        courseSearchFragment.set_keyword(search_et.getText().toString());
        openClassSeekFragment.set_keyword(search_et.getText().toString());
        questionBankFragment.set_keyword(search_et.getText().toString());
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows only its own indicator, sets its button to 18 and the others
                // to 15, then moves the pager to the matching index.
                switch (checkedId) {
                    case R.id.course_btn:
                        course_view.setVisibility(View.VISIBLE);
                        open_class_view.setVisibility(View.INVISIBLE);
                        question_bank_view.setVisibility(View.INVISIBLE);
                        course_btn.setTextSize(18f);
                        open_class_btn.setTextSize(15f);
                        question_bank_btn.setTextSize(15f);
                        noscrollpage.setCurrentItem(0);
                        break;
                    case R.id.open_class_btn:
                        course_view.setVisibility(View.INVISIBLE);
                        open_class_view.setVisibility(View.VISIBLE);
                        question_bank_view.setVisibility(View.INVISIBLE);
                        course_btn.setTextSize(15f);
                        open_class_btn.setTextSize(18f);
                        question_bank_btn.setTextSize(15f);
                        noscrollpage.setCurrentItem(1);
                        break;
                    case R.id.question_bank_btn:
                        set_viewpager_ui();
                        break;
                }
            }
        });
        return_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first tap on a non-empty box only clears the text; a tap on an empty box closes the
        // screen.
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(search_et.getText().toString())) {
                    finish();
                } else {
                    search_et.setText("");
                }

            }
        });
        // Returning true consumes the search action. An empty box shows a toast and returns false,
        // so the keyboard handles the action as usual.
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (search_et.getText().toString().length() > 0) {
                    // Saving history comes before updating the fragments; both read the same
                    // unchanged box text.
                    toSearch(search_et.getText().toString());
                    set_data_keyword();
                    return true;
                }
                ToastUtils.showShort("请输入关键字");
            }
            return false;
        });
    }

    private void set_viewpager_ui() {
        course_view.setVisibility(View.INVISIBLE);
        open_class_view.setVisibility(View.INVISIBLE);
        question_bank_view.setVisibility(View.VISIBLE);

        course_btn.setTextSize(15f);
        open_class_btn.setTextSize(15f);
        question_bank_btn.setTextSize(18f);
        noscrollpage.setCurrentItem(2);
    }

    /**
     * In-memory search history, kept in the same order as the stored comma-separated string (the
     * first item is the first stored entry).
     */
    List<String> searchHistoryStrings = new ArrayList<>();

    /**
     * Works from the search box text rather than its argument. It hides the keyboard, puts a new
     * term at the front, and stores the whole list joined by commas.
     */
    private void toSearch(String value) {
        hideKeyboard();
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        boolean isContain = false;
        // Exact-match check against every entry. A repeated term keeps its old position: with
        // history [a, b], searching "b" stores "a,b", while searching "c" stores "c,a,b".
        for (i = 0; i < searchHistoryStrings.size(); i++) {
            if (search_et.getText().toString().equals(
                    searchHistoryStrings.get(i))) {
                isContain = true;
            }
        }
        if (!isContain) {
            searchHistoryStrings.add(0, search_et.getText().toString());
        }
        for (i = 0; i < searchHistoryStrings.size(); i++) {
            // Each entry is prefixed with a comma; substring(1) then drops the leading one. The
            // list always has at least one entry here, because the term is either already present
            // or was just added.
            buffer.append("," + searchHistoryStrings.get(i));
        }
        SharedPreferenceUtil.setSearchString(buffer.toString().substring(1));
    }

    /**
     * 初始化搜索记录
     */
    private void initSearchHistory() {
        // Cleared first so that a reload cannot duplicate entries already in the list.
        searchHistoryStrings.clear();
        String searchString = SharedPreferenceUtil.getSearchString();
        // A null or empty stored string leaves the history empty instead of adding one blank
        // entry.
        if (!TextUtils.isEmpty(searchString)) {
            String[] split = searchString.split(",");
            for (int i = 0; i < split.length; i++) {
                searchHistoryStrings.add(split[i]);
            }
        }
    }

    /**
     * This overload only supplies the layout id; it is separate from the private initView() that
     * builds the pages.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_result; //这里设置内容View资源ID
    }

    @Override
    public SearchResultPresenter obtainPresenter() {
        return new SearchResultPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    /**
     * Loading indicators are no-ops on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
