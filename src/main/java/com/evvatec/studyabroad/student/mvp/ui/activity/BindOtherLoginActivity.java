/*
 * Sends a phone number and password, together with third-party ids and a name taken from the
 * launching Intent, to BindOtherLoginPresenter. initData reads the extras, wires the input
 * listeners and builds a dialling-code picker. The country TextView is shared state: the picker
 * writes " +<code>" into it, and bindOtherLogin later parses the code back out of it. The
 * presenter answers through handleMessage. There, what 0 returns OTHER_LOGIN_SUCCESS_CODE to the
 * caller and closes the screen, and what 1 opens RegisterAndFindPwdActivity.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.mvp.presenter.BindOtherLoginPresenter;
import com.evvatec.studyabroad.student.utils.DemoCache;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class BindOtherLoginActivity extends BaseActivity<BindOtherLoginPresenter> implements IView {


    /**
     * This view both shows the chosen dialling code and is the source bindOtherLogin parses, so
     * its text must keep the " +<code>" shape the picker writes.
     */
    @BindView(R.id.activity_login_choose_country)
    TextView activity_login_choose_country;
    @BindView(R.id.activity_login_hidden_or_show_cb)
    CheckBox activity_login_hidden_or_show_cb;
    @BindView(R.id.activity_login_password_edt)
    EditText activity_login_password_edt;
    @BindView(R.id.activity_login_phone_edt)
    EditText activity_login_phone_edt;
    @BindView(R.id.activity_next_btn)
    Button activity_next_btn;

    /**
     * Result code passed to setResult on success, both in handleMessage and in doLogin's success
     * callback.
     */
    public static int OTHER_LOGIN_SUCCESS_CODE = 16;
    /**
     * These four values come from Intent extras in initData and go to the presenter unchanged; a
     * missing extra stays null.
     */
    private String type;//登录类型
    private String other_id;//第三方id
    private String open_id;//微信
    private String other_name;//第三方用户名
    private OptionsPickerView optionsPickerView;
    /**
     * init_Areacode replaces this with a fixed-size list over the string array, and the picker's
     * first-column index selects from it.
     */
    private List<String> Areacode = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_bind_other_login;
    }

    /**
     * init_Areacode must run before the country view can be clicked, because onClick calls show on
     * the picker it creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        other_id =   getIntent().getStringExtra("other_id");
        open_id = getIntent().getStringExtra("open_id");
        other_name = getIntent().getStringExtra("other_name");
        initListener();
        init_Areacode();
    }

    private void initListener() {
        activity_login_hidden_or_show_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                // Checked shows the password as plain text, unchecked masks it; the cursor is then
                // placed at the end of the text after the switch.
                if (ischecked) {
                    activity_login_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    activity_login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                activity_login_password_edt.setSelection(activity_login_password_edt.getText().length());
            }
        });

        activity_login_phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when the phone field is non-empty and the password has at
                // least 6 characters; e.g. phone "123" with password "12345" (length 5) leaves it
                // disabled, and one more character enables it.
                if (s.toString().length() > 0 && activity_login_password_edt.getText().toString().length() > 5) {
                    activity_next_btn.setEnabled(true);
                } else {
                    activity_next_btn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activity_login_password_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, checked from the password side, so whichever
                // field changes last decides the button state.
                if (s.toString().length() > 5 && activity_login_phone_edt.getText().toString().length() > 0) {
                    activity_next_btn.setEnabled(true);
                } else {
                    activity_next_btn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({ R.id.activity_login_choose_country, R.id.activity_next_btn, R.id.back})
    public void onClick(View view) {
        // Clicks arrive through the binding class, which attaches one debounced listener per id.
        switch (view.getId()) {
            case R.id.activity_login_choose_country:
                // Hides the soft keyboard first so it does not sit over the picker.
                hintKeyboard();
                optionsPickerView.show();
                break;
            case R.id.activity_next_btn:
                bind();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 绑定登录
     */
    private void bind() {
        String mobile = activity_login_phone_edt.getText().toString();
        String pwd = activity_login_password_edt.getText().toString();
        // Only emptiness is checked here; the six-character password minimum exists only in the
        // button-enabling watchers.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        bindOtherLogin(mobile, pwd);//账号、密码
    }
    /**
     * 第三方登录
     *
     * @param mobile
     * @param password
     */
    private void bindOtherLogin(String mobile, String password) {
        // The account is built as code + "-" + phone: substring(2) drops the first two characters
        // of the country text, so " +86" with phone "13800000000" gives "86-13800000000". This
        // relies on the text starting with a space and a plus sign.
        mPresenter.bind_other_login(Message.obtain(this, "msg"),  activity_login_choose_country.getText().toString().substring(2, activity_login_choose_country.getText().toString().length()) + "-" + mobile, password, type, other_id,other_name,open_id);//账号、密码
    }

    /**
     * 初始化国家区号列表
     */
    private void init_Areacode() {
        // Each array entry must contain a '+' followed by the code, because the select handler
        // keeps only the part after the first '+'.
        Areacode = Arrays.asList(getResources().getStringArray(R.array.country_code_list));
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For a hypothetical entry "Country+44", split("[+]")[1] is "44" and the view
                // shows " +44"; an entry with no '+' would throw ArrayIndexOutOfBoundsException.
                activity_login_choose_country.setText(" +" + Areacode.get(options1).split("[+]")[1]);
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_area_code, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout brings its own confirm and cancel buttons. Confirm
                        // calls returnData, which delivers the current selection to
                        // onOptionsSelect, then dismisses; cancel dismisses without applying
                        // anything. The lambdas read optionsPickerView at click time, after build
                        // has assigned it.
                        TextView determineView = (TextView) v.findViewById(R.id.tv_determine);
                        TextView cancelView = (TextView) v.findViewById(R.id.cancel_tv);
                        cancelView.setOnClickListener(v1 -> {
                            optionsPickerView.dismiss();
                        });
                        determineView.setOnClickListener(v1 -> {
                            optionsPickerView.returnData();
                            optionsPickerView.dismiss();
                        });
                    }
                })

                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.0f)
                .setCyclic(true, true, true)
                .build();
        // Only one column is filled and the other two are null, so the cyclic setting affects just
        // the code list.
        optionsPickerView.setPicker(Areacode, null, null);
    }


    /**
     * 弹窗样式初始化
     *
     * @param v
     */
    @SuppressLint("WrongConstant")
    private void initChoosePopwindow(View v) {

        // Builds a full-width, wrap-height, focusable popup anchored at the bottom of v. It offers
        // two fixed codes, " +86" and " +81", plus cancel, and a choice writes the same " +<code>"
        // shape that bindOtherLogin parses.
        View tip_error_rootview = LayoutInflater.from(mContext).inflate(R.layout.popwin_choose_country, null);
        PopupWindow tip_error_pop0 = new PopupWindow(tip_error_rootview, -1, -2, true);
        tip_error_pop0.setTouchable(true);
        tip_error_pop0.setOutsideTouchable(false);
        tip_error_pop0.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dismissing the popup in any way restores the window alpha through PoponDismissListener.
        tip_error_pop0.setOnDismissListener(new PoponDismissListener());
        tip_error_pop0.setAnimationStyle(R.style.Animation);
        tip_error_pop0.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        tip_error_rootview.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +86");
                tip_error_pop0.dismiss();
            }
        });
        tip_error_rootview.findViewById(R.id.japan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +81");
                tip_error_pop0.dismiss();
            }
        });
        tip_error_rootview.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip_error_pop0.dismiss();
            }
        });

    }

    /**
     * Sets the activity window back to full opacity whenever the popup closes, undoing any dimming
     * applied with backgroundAlpaha.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpaha(BindOtherLoginActivity.this, 1f);
        }
    }

    /**
     * 设置窗口的透明度
     *
     * @param activity
     * @param bgAlpha  透明度
     */
    public void backgroundAlpaha(Activity activity, float bgAlpha) {
        // Applies bgAlpha (0 transparent, 1 opaque) to the given activity's window and adds
        // FLAG_DIM_BEHIND; the flag is never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示应该隐藏当前view
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Value 0 closes this screen with OTHER_LOGIN_SUCCESS_CODE. If a user is logged in by
        // then, it first reports the integral task of type 绑定微信号 as finished. Value 1 opens
        // RegisterAndFindPwdActivity with fromType 0 and keeps this screen open; other values are
        // ignored.
        switch (message.what) {
           case 0:
                if(LoginUserInfoUtils.isLogin()) {
                    IntegralTaskUtil.Companion.getInstance().set_finsh_task(this, IntegralTask_Type.绑定微信号.getType());
                }

                setResult(OTHER_LOGIN_SUCCESS_CODE);
                finish();
                break;
            case 1:
                startActivity(new Intent(mContext, RegisterAndFindPwdActivity.class).putExtra("fromType",0));
                break;
        }
    }

    @Override
    public BindOtherLoginPresenter obtainPresenter() {
        // The presenter is created with the application component taken from this context.
        return new BindOtherLoginPresenter(ArtUtils.obtainAppComponentFromContext(this));

    }

    /**
     * 登录网易云信账号
     */
    private void doLogin() {
        // Reads the NetEase IM token and account from the stored login user info. On success the
        // callback caches the account, sets OTHER_LOGIN_SUCCESS_CODE and finishes; failures and
        // exceptions are only logged and leave the screen open.
        String token = SharedPreferenceUtilss.getLoginUserInfoBean().getWy_token();
        String account = SharedPreferenceUtilss.getLoginUserInfoBean().getWy_uuid();
// 登录
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // 更新账号
                        DemoCache.setAccount(SharedPreferenceUtilss.getLoginUserInfoBean().getWy_uuid());
                        // 登录成功消息
                        Log.e("LoginActivity", "成功");
                        setResult(OTHER_LOGIN_SUCCESS_CODE);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("LoginActivity", "" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("LoginActivity", "" + exception.toString());
                    }
                };
        // The login is asynchronous, and the callback runs when the service answers.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }
}
