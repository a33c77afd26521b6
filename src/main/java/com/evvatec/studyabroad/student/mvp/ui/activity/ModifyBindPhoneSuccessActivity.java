/*
 * Confirms a completed phone change. initData shows the new number from the "phone" extra and
 * posts an empty string under the "updata_info" tag so subscribers reload the user's data. Any
 * click on the wired views closes the page. No request is made here, so the loading hooks do
 * nothing.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ModifyBindPhoneSuccessPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

/**
 * The new phone number (the "phone" extra) is bound; Settings shows it again on
 * "updata_info".
 */
public class ModifyBindPhoneSuccessActivity extends BaseActivity<ModifyBindPhoneSuccessPresenter> implements IView {
    TextView title_tv;
    TextView modify_bind_phone_success_tv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_bind_phone_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        modify_bind_phone_success_tv = findViewById(R.id.modify_bind_phone_success_tv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.modify_bind_phone_success_sure).setOnClickListener(this::onClick);
        title_tv.setText("更换绑定手机");
        modify_bind_phone_success_tv.setText("绑定成功，新的手机号：" + getIntent().getStringExtra("phone"));
        // SureModifyPhoneActivity has saved the number; Settings reads it again on this tag.
        EventBus.getDefault().post("", "updata_info");
    }

    /**
     * Both the back arrow and the button at the bottom close the page.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public ModifyBindPhoneSuccessPresenter obtainPresenter() {
        return new ModifyBindPhoneSuccessPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Nothing is requested from the presenter on this page, so there is no reply to act on.
        Preconditions.checkNotNull(message);
    }
}
