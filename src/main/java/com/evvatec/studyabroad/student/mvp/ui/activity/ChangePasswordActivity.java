/*
 * A screen titled for the payment password whose only actions are opening
 * RegisterAndFindPwdActivity with fromType 1 from the ll1 row, or closing through back. Presenter
 * messages and the loading calls have no effect.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ChangePasswordPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements IView {

    TextView title_tv;
    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("支付密码");
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public ChangePasswordPresenter obtainPresenter() {
        return new ChangePasswordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here; otherwise the text is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Every what value falls through to default, so presenter messages change nothing on this
        // screen.
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * ChangePasswordActivity_ViewBinding routes clicks from ll1 and iv_back here. fromType is
     * passed as an int extra, and other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                startActivity(new Intent(mContext, RegisterAndFindPwdActivity.class).putExtra("fromType", 1));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
