/*
 * Runs the screen for changing the bound phone number: the user types a new number, picks a
 * country code, asks for an SMS code and then submits the change. get_verify disables the code
 * button, starts a 60-second countdown and asks the presenter for a code. handleMessage with what
 * 0 stores the returned sms_id. change_mobile later sends that sms_id together with the phone,
 * country, typed code and the auth extra from the Intent. handleMessage with what 1 saves the new
 * number into the stored user, opens the success screen, posts an "update_info" event and closes.
 * country is shared by the picker, the popup and both requests, and holds digits only, without the
 * '+'.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.SureModifyPhonePresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

public class SureModifyPhoneActivity extends BaseActivity<SureModifyPhonePresenter> implements IView {
    TextView title_tv;
    TextView activity_modify_bind_phone_getcode;
    TextView activity_login_choose_country;
    EditText activity_modify_bind_phone_phone;
    EditText activity_modify_bind_phone_code;

    /**
     * sms_id stays null until handleMessage case 0 sets it. country starts as "86" and is replaced
     * only by the picker or the popup.
     */
    private String sms_id, auth, country = "86";
    /**
     * init_Areacode replaces this empty list with a fixed-size list built from the
     * country_code_list string array.
     */
    private List<String> Areacode = new ArrayList<>();
    private OptionsPickerView optionsPickerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("更换绑定手机");
        // auth is null when the Intent has no "auth" extra; it is passed unchanged to
        // change_mobile.
        auth = getIntent().getStringExtra("auth");
        // The picker is built here so the country-choice click in onClick has a picker to show.
        init_Areacode();
    }

    /**
     * The binding class wires four views to this method; the view id selects the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_modify_bind_phone_getcode:
                // get_verify checks the phone field before starting the countdown.
                get_verify();
                break;
            case R.id.activity_modify_bind_phone_next:
                change_mobile();
                break;
            case R.id.activity_login_choose_country:
                optionsPickerView.show();
                break;

        }
    }

    private void get_verify() {
        String phone = activity_modify_bind_phone_phone.getText().toString();
        // Only emptiness is checked, so any non-empty text is sent as the phone number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // A disabled view takes no clicks, so the countdown cannot be restarted; the timer's
        // onFinish enables the button again.
        activity_modify_bind_phone_getcode.setEnabled(false);
        countDownTimer.start();
        // Sends the country code that is current at request time; a later country change does not
        // resend.
        mPresenter.get_verify(Message.obtain(this, "msg"), phone, country);
    }

    private void change_mobile() {
        String code = activity_modify_bind_phone_code.getText().toString();
        String phone = activity_modify_bind_phone_phone.getText().toString();
        // The phone is checked before the code, so when both are empty only the phone toast
        // appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Uses the sms_id from the latest code reply, or null if no code was requested.
        mPresenter.change_mobile(Message.obtain(this, "msg"), phone, country, sms_id, code, auth);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sure_modify_phone;
    }

    @Override
    public SureModifyPhonePresenter obtainPresenter() {
        return new SureModifyPhonePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // what 0 carries a code-request result in obj; what 1 signals a finished phone change.
        switch (message.what) {
            case 0:
                // Each new code reply overwrites sms_id, so submitting always uses the newest one.
                sms_id = ((CodeBean) message.obj).getSms_id();
                break;
            case 1:
                // The phone field is read again here, so the stored and forwarded number is the
                // field's current text.
                User userBean = LoginUserInfoUtils.getLoginUserInfoBean();
                userBean.setMobile(activity_modify_bind_phone_phone.getText().toString());
                // The updated user is written back so later reads of the saved login info show the
                // new number.
                SharedPreferenceUtilss.saveLoginUserInfoBean(userBean);
                startActivity(new Intent(mContext, ModifyBindPhoneSuccessActivity.class).putExtra("phone", activity_modify_bind_phone_phone.getText().toString()));
                // An empty-string event on the "update_info" tag notifies subscribers to refresh.
                EventBus.getDefault().post("", "update_info");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is destroyed.
        countDownTimer.cancel();
    }

    //获取验证码倒计时信息
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division floors the remaining time; for example, 59400 ms left shows "59s".
            activity_modify_bind_phone_getcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // After the full 60 s the button shows the retry text and takes clicks again.
            activity_modify_bind_phone_getcode.setText("重新获取");
            activity_modify_bind_phone_getcode.setEnabled(true);
        }
    };

    private void init_Areacode() {
        //选项选择器
        Areacode = Arrays.asList(getResources().getStringArray(R.array.country_code_list));
        // Each array entry must contain a '+'. split("[+]")[1] takes the text between the first
        // and second '+', so an entry like "Name+44" gives "44", and an entry with no '+' throws
        // ArrayIndexOutOfBoundsException.
        optionsPickerView = new OptionsPickerBuilder(SureModifyPhoneActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                country = Areacode.get(options1).split("[+]")[1];
                // The label shows " +" followed by the same digits stored in country.
                activity_login_choose_country.setText(" +"+Areacode.get(options1).split("[+]")[1]);
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_area_code, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout provides its own buttons. Confirm calls returnData,
                        // which fires onOptionsSelect, and then dismisses; cancel only dismisses,
                        // so country stays the same.
                        final TextView tvDetermine = (TextView) v.findViewById(R.id.tv_determine);
                        final TextView selected_cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
                        selected_cancel_tv.setOnClickListener( v1 -> optionsPickerView.dismiss());
                        tvDetermine.setOnClickListener( v12 -> {
                            optionsPickerView.returnData();
                            optionsPickerView.dismiss();
                        });
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.0f)
                .setCyclic(true, true, true)
                .build();

        // Single-level picker: the second and third levels are null, so onOptionsSelect uses only
        // options1.
        optionsPickerView.setPicker(Areacode, null, null);//一级选择器
    }

    //国家选择
    private void initChoosePopwindow(View anchorView) {
        // The popup offers two fixed codes, 86 and 81, plus cancel. Each choice updates the label
        // and country together and closes the popup.
        View popUpView = LayoutInflater.from(mContext).inflate(R.layout.popwin_choose_country, null);
        // The final argument makes the popup focusable, so it takes key and touch input while it
        // is shown.
        final PopupWindow successWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        successWindow.setTouchable(true);
        successWindow.setOutsideTouchable(false);
        successWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The dismiss listener restores full window opacity whichever way the popup closes.
        successWindow.setOnDismissListener(new PoponDismissListener());
        successWindow.setAnimationStyle(R.style.Animation);
        successWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        //中国
        popUpView.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +86");
                country = "86";
                successWindow.dismiss();
            }
        });
        //日本
        popUpView.findViewById(R.id.japan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +81");
                country = "81";
                successWindow.dismiss();
            }
        });
        //取消
        popUpView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successWindow.dismiss();
            }
        });


    }

    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // An alpha of 1f returns the window to full opacity.
            backgroundAlpaha(SureModifyPhoneActivity.this, 1f);
        }
    }

    //让popupwindow以外背景变暗闪的
    public void backgroundAlpaha(Activity activity, float bgAlpha) {
        // The given alpha is applied to the activity window's attributes; FLAG_DIM_BEHIND is added
        // on every call, including the restoring call with 1f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
