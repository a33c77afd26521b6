/*
 * Screen that finishes either registration or a password change for a phone number. On open it
 * reads the mode, phone and country code from the launching Intent, asks the presenter to send an
 * SMS code and starts a 60-second countdown on the resend label. The presenter answers through
 * handleMessage: what==2 stores the sms_id that later submits need, and what 0 or 1 reports
 * success and closes the screen. Text watchers keep the submit button enabled only while both
 * inputs are long enough, and onClick re-checks the inputs before calling register or
 * forget_password.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.presenter.GetVerificationCodePresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;

import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class GetVerificationCodeActivity extends BaseActivity<GetVerificationCodePresenter> implements IView {

    /**
     * These view fields carry no annotations and are not private.
     * GetVerificationCodeActivity_ViewBinding assigns them when it binds and sets them back to
     * null on unbind, so they must keep these names and stay non-private.
     */
    ImageView img_background;//背景
    Button commit_btn;//提交
    EditText code_edt;//验证码
    TextView get_code_tv;//获取验证码
    TextView content_tv;//验证码显示

    EditText activity_login_password_edt;
    CheckBox activity_get_verification_code_hidden_or_show;

    /**
     * Read from the Intent in initData. 0 and 1 pick the screen texts; in onClick 0 means
     * register, and any other value goes to the password change call.
     */
    private int fromType;//1,修改密码；0，注册
    private String phone;//手机号
    private String country_code;//区号
    /**
     * Stays null until the presenter delivers a CodeBean with what==2. register and changePwd pass
     * whatever it holds at the moment of the click.
     */
    private String sms_id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_get_verification_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fromType = getIntent().getIntExtra("fromType", 0);
        phone = getIntent().getStringExtra("phone");
        // Keeps the code from its third character onward, so the "country_code" extra must be
        // present and at least two characters long. The prompt below still shows the full,
        // unmodified value.
        country_code = getIntent().getStringExtra("country_code").substring(2, getIntent().getStringExtra("country_code").length());
        //设置验证码发送的提醒
        content_tv.setText("验证码已发送至 " + getIntent().getStringExtra("country_code") + " " + phone);
        //根据不同的来源设置界面
        switch (fromType) {
            case 0:
                GlideUtils.loadPic(this, R.mipmap.new_log_bg, img_background);
                commit_btn.setText("立即注册");
                activity_login_password_edt.setHint("输入不少于六位数的密码");
                break;
            case 1:
                GlideUtils.loadPic(this, R.mipmap.new_log_bg, img_background);
                commit_btn.setText("确认修改");
                activity_login_password_edt.setHint("输入新密码");
                break;
        }
        mPresenter.get_verify(Message.obtain(this, "msg"), phone, country_code);//获取验证码接口
        // Starts with the password hidden; the checkbox listener set up in initListener switches
        // between this and plain text.
        activity_login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // countDownTimer is an instance field built when the activity is constructed, so it
        // already exists here. Starting it at once makes the resend label show seconds until
        // onFinish runs.
        countDownTimer.start();
        initListener();
    }

    private void initListener() {
        code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher only receives its own field's new text, so it reads the other field
                // directly. For example, code "1234" with a 5-character password keeps the button
                // off, and typing the sixth character turns it on. The 16-character upper limit is
                // checked only in onClick.
                if (s.length() >= 4 && activity_login_password_edt.getText().toString().length() >= 6) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activity_login_password_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6 && code_edt.getText().toString().length() >= 4) {
                    commit_btn.setEnabled(true);
                } else {
                    commit_btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //勾选 显示密码
        activity_get_verification_code_hidden_or_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示密码
                if (isChecked) {
                    activity_login_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    activity_login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标移动到末尾
                activity_login_password_edt.setSelection(activity_login_password_edt.getText().length());
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        // 0 and 1 mean register or password change succeeded, and the screen closes. 2 carries the
        // CodeBean with the sms_id. Any other code is ignored.
        switch (message.what) {
            case 0:
                ToastUtils.showShort("注册成功");
                finish();
                break;
            case 1:
                ToastUtils.showShort("修改密码成功");
                finish();
                break;
            case 2:
                CodeBean codeBean = (CodeBean) message.obj;
                sms_id = codeBean.getSms_id();
                break;
        }
    }

    //倒计时函数
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            get_code_tv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            get_code_tv.setText("重新获取");
        }

    };

    @OnClick({R.id.commit_btn, R.id.get_code_tv, R.id.activity_get_verification_back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                if (code_edt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (activity_login_password_edt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                // Both bounds are inclusive, so 6 to 16 characters pass. A 5- or 17-character
                // password gets a toast and no request is sent.
                if (activity_login_password_edt.getText().length() < 6 || activity_login_password_edt.getText().length() > 16) {
                    ToastUtils.showShort("请输入密码6-16位");
                    return;
                }
                // 0, 注册
                if (fromType == 0) {
                    register();
                } else {
                    //修改密码
                    changePwd();
                }
                break;
            case R.id.get_code_tv:
                // A new code is requested only when the label shows the text set by onFinish, so
                // clicks during the countdown do nothing. The timer restarts before the request
                // goes out.
                if ("重新获取".equals(get_code_tv.getText().toString())) {
                    countDownTimer.start();
                    mPresenter.get_verify(Message.obtain(this, "msg"), phone, country_code);//获取验证码接口
                }
                break;
            case R.id.activity_get_verification_back_ll:
                finish();
                break;
        }
    }

    private void changePwd() {
        // Sends the same fields as register, in the same order, with the literal "sign" as the
        // last argument.
        mPresenter.forget_password(Message.obtain(this, "msg"), phone, country_code, activity_login_password_edt.getText().toString(), sms_id, code_edt.getText().toString(), "sign");//修改密码接口
    }

    private void register() {
        //注册接口
        mPresenter.register(Message.obtain(this, "msg"), phone, country_code, activity_login_password_edt.getText().toString(), sms_id, code_edt.getText().toString(), "sign");
    }

    @Override
    public GetVerificationCodePresenter obtainPresenter() {
        return new GetVerificationCodePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps any later tick or finish callback from writing to get_code_tv
        // after the activity is destroyed.
        countDownTimer.cancel();
        this.hideLoading();
    }
}
