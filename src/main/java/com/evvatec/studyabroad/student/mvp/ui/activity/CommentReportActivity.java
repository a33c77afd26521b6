/*
 * Lets the user type a report for one comment and sends it with the comment id taken from the
 * launching intent. The presenter answers what 0 on success, after which the page toasts and
 * closes. The send button follows the text field: it is disabled at start and enabled whenever the
 * field holds any text.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.CommentReportPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Reports one news comment, named by the "class_comment_id" extra, with the text the user types
 * (as ReportActivity does for class comments).
 */
public class CommentReportActivity extends BaseActivity<CommentReportPresenter> implements IView {
    TextView title_tv;
    EditText activity_report_content_et;
    Button activity_report_btn;

    /**
     * Read once in initData; it is null if the intent carries no such extra, and is sent as it is.
     */
    private String class_comment_id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_comment_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        activity_report_content_et = findViewById(R.id.activity_report_content_et);
        activity_report_btn = findViewById(R.id.activity_report_btn);
        findViewById(R.id.img_back).setOnClickListener(this::onClick);
        activity_report_btn.setOnClickListener(this::onClick);

        title_tv.setText("举报");
        class_comment_id = getIntent().getStringExtra("class_comment_id");
        // The report button is enabled only while there is text.
        activity_report_btn.setEnabled(false);
        activity_report_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, so text of only spaces enables the button and also passes
                // the empty check in onClick.
                activity_report_btn.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_report_btn:
                String content = activity_report_content_et.getText().toString();
                // Kept as a second guard, since the button should already be disabled when the
                // field is empty.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入您的举报");
                    return;
                }
                // The Message targets this activity, so the presenter's answer comes back through
                // handleMessage.
                mPresenter.report_news_comment(Message.obtain(this, "msg"), class_comment_id, content);
                break;
        }
    }

    @Override
    public CommentReportPresenter obtainPresenter() {
        return new CommentReportPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if the page closes while the report is still being sent.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // what 0: the report was taken.
        if (message.what == 0) {
            ToastUtils.showShort("举报成功");
            // Closing the page after success keeps the same report from being sent twice.
            finish();
        }
    }
}
