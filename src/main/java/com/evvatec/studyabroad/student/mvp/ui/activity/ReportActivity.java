/*
 * Lets the user write a report about a class comment and submits it through ReportPresenter.
 * initData sets the title, reads class_comment_id from the launching intent and enables the submit
 * button only while the text field has content. OnClick, wired by the binding class, either closes
 * the screen or calls report. report validates the text and passes the id and content to the
 * presenter with a Message addressed to this view. handleMessage treats what 0 as success: it
 * shows a toast and closes the screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ReportPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ReportActivity extends BaseActivity<ReportPresenter> implements IView {

    EditText activity_report_content_et;
    TextView title_tv;
    Button activity_report_btn;

    /**
     * Null when the launching intent lacks the extra; it is passed to the presenter as is.
     */
    private String class_comment_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("举报");
        class_comment_id=getIntent().getStringExtra("class_comment_id");
        initListener();
    }

    /**
     * Initialization listener
     */
    private void initListener() {
        activity_report_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state follows the field, e.g. deleting the last character disables it
                // again.
                if (s.length() > 0) {
                    activity_report_btn.setEnabled(true);
                } else {
                    activity_report_btn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * The capital O matches the method name that the binding class calls.
     */
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_report_btn:
               report();
                break;
        }
    }

    private void report() {
        String content=activity_report_content_et.getText().toString();
        // Guards submission even though the button is disabled while the field is empty.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入您的举报");
            return;
        }
        // The Message targets this activity, so any reply comes back through handleMessage.
        mPresenter.report_video_class_comment(Message.obtain(this,"msg"),class_comment_id,content);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public ReportPresenter obtainPresenter() {
        return new ReportPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Both loading hooks do nothing, so no progress is shown while the report is sent.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // Any other what value is ignored.
            case 0:
                ToastUtils.showShort("举报成功");
                finish();
                break;
        }
    }


}
