/*
 * Verifies the user by an SMS code before the bound phone can change. The number bound now is read
 * from the logged-in user and shown. The get-code button starts a 60-second countdown and requests
 * a code for that number, and the reply's sms_id is kept. The next button sends sms_id with the
 * typed code; sms_id is null until a code reply has arrived. When the server accepts, the page
 * opens SureModifyPhoneActivity with the auth token and closes.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ModifyPhoneBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.ModifyBindPhonePresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * First step of changing the bound phone: an SMS code to the number bound now proves the owner;
 * the token the server then gives goes to SureModifyPhoneActivity as "auth".
 */
public class ModifyBindPhoneActivity extends BaseActivity<ModifyBindPhonePresenter> implements IView {
    TextView title_tv;
    TextView modify_bind_phone_old_tv;
    TextView modify_bind_phone_getcode;
    EditText modify_bind_phone_code;

    /**
     * The logged-in user is read once in initData; its mobile and country code feed both the label
     * and the code request.
     */
    private User user;
    /**
     * Set from the what 0 reply and sent with the code check, which pairs the typed code with that
     * SMS.
     */
    private String sms_id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_modify_bind_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        modify_bind_phone_old_tv = findViewById(R.id.modify_bind_phone_old_tv);
        modify_bind_phone_getcode = findViewById(R.id.modify_bind_phone_getcode);
        modify_bind_phone_code = findViewById(R.id.modify_bind_phone_code);
        for (int viewId : new int[]{R.id.back_iv, R.id.modify_bind_phone_getcode, R.id.modify_bind_phone_next}) {
            findViewById(viewId).setOnClickListener(this::onClick);
        }

        title_tv.setText("更换绑定手机");
        user = LoginUserInfoUtils.getLoginUserInfoBean();
        // Shown as a plus sign, the country code, a space and the number. For example, "86" and
        // "1234" give "当前绑定手机：+86 1234".
        modify_bind_phone_old_tv.setText("当前绑定手机：+" + user.getCountry_code() + " " + user.getMobile());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.modify_bind_phone_getcode:
                // The countdown starts before the request, so its first tick disables the button
                // even while the request is pending.
                countDownTimer.start();
                // The code goes to the number bound now.
                mPresenter.get_verify(Message.obtain(this, "msg"), user.getMobile(), user.getCountry_code());
                break;
            case R.id.modify_bind_phone_next:
                String code = modify_bind_phone_code.getText().toString();
                // An empty code is stopped here; any other format check is left to the server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                mPresenter.change_mobile_check(Message.obtain(this, "msg"), sms_id, code);
                break;
        }
    }

    //获取验证码倒计时信息
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            modify_bind_phone_getcode.setEnabled(false);
            modify_bind_phone_getcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            modify_bind_phone_getcode.setEnabled(true);
            modify_bind_phone_getcode.setText("重新获取");
        }
    };

    @Override
    public ModifyBindPhonePresenter obtainPresenter() {
        return new ModifyBindPhonePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the button after the page is
        // gone.
        countDownTimer.cancel();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * what 0 is the code sent (its sms_id goes with the check), what 1 the code accepted.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                sms_id = ((CodeBean) message.obj).getSms_id();
                break;
            case 1:
                startActivity(new Intent(mContext, SureModifyPhoneActivity.class)
                        .putExtra("auth", ((ModifyPhoneBean) message.obj).getAuth_token()));
                // Closing here means back from the next step does not return to this code page.
                finish();
                break;
        }
    }
}
