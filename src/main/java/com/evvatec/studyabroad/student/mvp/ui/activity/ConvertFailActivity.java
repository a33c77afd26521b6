/*
 * A static result page: it sets a fixed title and message and closes on either of its two buttons.
 * It makes no requests, so the loading hooks do nothing and handleMessage only checks its
 * argument.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ConvertFailPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Shown when the points shop refuses an exchange (the server answers "460": too few points).
 */
public class ConvertFailActivity extends BaseActivity<ConvertFailPresenter> implements IView {
    /**
     * Looked up in initData and written once there.
     */
    TextView title_tv;
    TextView convert_fail_tv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_convert_fail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        convert_fail_tv = findViewById(R.id.convert_fail_tv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.convert_fail_sure).setOnClickListener(this::onClick);
        title_tv.setText("兑换失败");
        convert_fail_tv.setText("积分不足，兑换失败");
    }

    /**
     * Both the back arrow and the button at the bottom close the page.
     */
    public void onClick(View view) {
        // Calls finish() for any view, so a new clickable view wired to onClick would also close
        // the page.
        finish();
    }

    @Override
    public ConvertFailPresenter obtainPresenter() {
        return new ConvertFailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Empty, as nothing here calls the presenter.
     */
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
        // No what codes are handled; any message is ignored after the null check.
        Preconditions.checkNotNull(message);
    }
}
