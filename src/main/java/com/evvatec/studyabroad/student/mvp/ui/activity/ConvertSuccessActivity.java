/*
 * A static confirmation page built like ConvertFailActivity. It shows a fixed title and a note
 * that the exchanged course can be studied under my courses, and closes on either button. Nothing
 * here calls the presenter, so the loading hooks and message handling have no work to do.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ConvertSuccessPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Shown when a course was exchanged for points; the course page reloads behind it.
 */
public class ConvertSuccessActivity extends BaseActivity<ConvertSuccessPresenter> implements IView {
    TextView title_tv;
    TextView convert_success_tv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_convert_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        convert_success_tv = findViewById(R.id.convert_success_tv);
        // Both ids go to the same onClick, which does not check which view was tapped.
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.convert_success_sure).setOnClickListener(this::onClick);
        title_tv.setText("兑换成功");
        convert_success_tv.setText("兑换成功，可在我的课程中学习");
    }

    /**
     * Both the back arrow and the button at the bottom close the page.
     */
    public void onClick(View view) {
        // Only finishes; any reload of the page below is left to that page.
        finish();
    }

    @Override
    public ConvertSuccessPresenter obtainPresenter() {
        return new ConvertSuccessPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Ignores every message after the null check.
        Preconditions.checkNotNull(message);
    }
}
