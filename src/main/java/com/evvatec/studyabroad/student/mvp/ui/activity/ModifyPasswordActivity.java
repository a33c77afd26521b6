/*
 * Changes the login password. The commit button checks, in order, that the old password is filled,
 * that the new one is filled and that the confirmation matches it. It stops at the first failure
 * with a toast; only then does the presenter send the old and new passwords. A what 0 reply means
 * the change went through, and the page toasts and closes.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.ModifyPasswordPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 修改登录密码: the password now, the new one twice.
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements IView {
    TextView title_tv;
    EditText modify_password_old_et;
    EditText modify_password_new_et;
    EditText modify_password_sure_et;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        modify_password_old_et = findViewById(R.id.modify_password_old_et);
        modify_password_new_et = findViewById(R.id.modify_password_new_et);
        modify_password_sure_et = findViewById(R.id.modify_password_sure_et);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.modify_password_commit).setOnClickListener(this::onClick);
        title_tv.setText("修改登录密码");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.modify_password_commit:
                String old_password = modify_password_old_et.getText().toString();
                String password = modify_password_new_et.getText().toString();
                // The checks run in this order, so with every field empty only 请输入原密码 shows.
                if (TextUtils.isEmpty(old_password)) {
                    ToastUtils.showShort("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入新密码");
                    return;
                }
                // The comparison is exact, with no trimming: "abc" and "abc " count as different.
                if (!password.equals(modify_password_sure_et.getText().toString())) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                // Only the new password goes up; the confirmation field served just the match
                // above.
                mPresenter.edit_password(Message.obtain(this, "msg"), old_password, password);
                break;
        }
    }

    @Override
    public ModifyPasswordPresenter obtainPresenter() {
        return new ModifyPasswordPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Dismisses the loading dialog if the request is still open when the page closes.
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
        // what 0: the server took the new password.
        if (message.what == 0) {
            ToastUtils.showShort("修改成功");
            finish();
        }
    }
}
