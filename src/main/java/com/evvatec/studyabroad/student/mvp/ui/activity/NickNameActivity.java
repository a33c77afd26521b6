/*
 * Edits a nickname for the screen that opened it. The field starts with the "nick_name" extra.
 * Saving trims the text, refuses an empty result, and returns the name under "nick_name" with
 * result code NICK_NAME_RESULT_CODE before closing. Nothing is sent to the server here, so the
 * loading and message hooks do nothing.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.NickNamePresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 修改昵称: edits the "nick_name" extra and hands it back with result code 5, by which
 * PersonalDataActivity knows the reply and saves the name.
 */
public class NickNameActivity extends BaseActivity<NickNamePresenter> implements IView {
    public static final int NICK_NAME_RESULT_CODE = 5;

    TextView title_tv;
    EditText nick_name_et;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        nick_name_et = findViewById(R.id.nick_name_et);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.nick_name_save).setOnClickListener(this::onClick);
        title_tv.setText("修改昵称");
        nick_name_et.setText(getIntent().getStringExtra("nick_name"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Back closes without setResult, so the caller gets the default canceled result
                // and no name.
                finish();
                break;
            case R.id.nick_name_save:
                // Trimmed before the check, so a name of only spaces counts as empty. "  Tom " is
                // returned as "Tom".
                String nick_name = nick_name_et.getText().toString().trim();
                if (TextUtils.isEmpty(nick_name)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                setResult(NICK_NAME_RESULT_CODE, new Intent().putExtra("nick_name", nick_name));
                finish();
                break;
        }
    }

    @Override
    public NickNamePresenter obtainPresenter() {
        return new NickNamePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        Preconditions.checkNotNull(message);
    }
}
