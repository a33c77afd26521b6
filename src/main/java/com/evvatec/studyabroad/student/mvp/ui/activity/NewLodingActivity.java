/*
 * Runs the login screen for phone-and-password and WeChat sign-in, then publishes the signed-in
 * user and closes. initData styles the views, builds the clickable agreement text, wires the field
 * watchers and loads the area-code picker. Both sign-in paths first require the agreement box to
 * be ticked, then go through requestReadPhonePermissions, which holds the phone-state permission
 * before any request that sends the IMEI. Replies from NewLodingPresenter come back through
 * showMessage and handleMessage. The third-party fields written by authorize or onComplete are
 * shared with the bind screen and with the retry in onActivityResult.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.NewLodingPresenter;
import com.evvatec.studyabroad.student.utils.DemoCache;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.evvatec.studyabroad.student.utils.SystemManager;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class NewLodingActivity extends BaseActivity<NewLodingPresenter> implements IView, EasyPermissions.PermissionCallbacks, PlatformActionListener, Handler.Callback {
    /**
     * Result code set before finishing after a successful login, so a caller that started this
     * screen for a result can tell that sign-in happened.
     */
    public static int LOGIN_SUCCESS_CODE=21;
    @BindView(R.id.activity_login_close)
    ImageView activity_login_close;
    @BindView(R.id.activity_login_japan)
    TextView activity_login_japan;
    @BindView(R.id.activity_login_hidden_or_show_cb)
    CheckBox activity_login_hidden_or_show_cb;
    /**
     * Agreement tick state, toggled by tapping img_check; JudgeBeforeLogin blocks both sign-in
     * paths while it is false.
     */
    private boolean is_check=false;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.activity_login_wechat)
    ImageView activity_login_wechat;
    @BindView(R.id.forgot_pwd_tv)
    TextView forgot_pwd_tv;
    @BindView(R.id.activity_login_phone_edt)
    EditText activity_login_phone_edt;
    @BindView(R.id.activity_login_choose_country)
    TextView activity_login_choose_country;
    @BindView(R.id.activity_login_password_edt)
    EditText activity_login_password_edt;
    @BindView(R.id.activity_login_tv)
    Button activity_login_tv;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;
    private PopupWindow successWindow;
    private static final int REQUEST_READ_PHONE_PERMISSIONS = 1;
    /**
     * Sent through UIHandler when an existing WeChat authorization is reused; the
     * android.os.Message handler receives it and takes no action.
     */
    private static final int MSG_USERID_FOUND = 1;
    /**
     * other_id, open_id, type and other_name keep the last third-party identity, so the bind
     * screen and the retry after binding send the same values as the first attempt.
     */
    private String other_id;
    private String open_id;
    private String type;
    private String other_name;
    /**
     * Replaced in init_Areacode by the fixed-size list from the country_code_list resource array.
     */
    private List<String> Areacode = new ArrayList<>();//区号列表

    private OptionsPickerView optionsPickerView;


    /**
     * The password starts hidden, which matches the unchecked state of the show/hide checkbox.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        activity_login_japan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgot_pwd_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        activity_login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认隐藏
        setAgreement();
        initListener();
        init_Areacode();
    }

    /**
     * Builds the area-code picker once, so each tap on the country field only calls show.
     */
    private void init_Areacode() {
        Areacode = Arrays.asList(getResources().getStringArray(R.array.country_code_list));
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Keeps the text after the first '+' of the chosen entry, so an entry like name+86
                // shows " +86". beginLogin depends on this two-character " +" prefix, and an entry
                // with no '+' would throw here.
                activity_login_choose_country.setText(" +"+Areacode.get(options1).split("[+]")[1]);
            }
        }).setLayoutRes(R.layout.custom_option_picker_area_code, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_determine = (TextView) v.findViewById(R.id.tv_determine);
                final TextView cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
                // The custom layout replaces the picker's own buttons, so these listeners have to
                // close it themselves.
                cancel_tv.setOnClickListener(view -> optionsPickerView.dismiss());
                tv_determine.setOnClickListener(view -> {
                    // returnData passes the current wheel position to onOptionsSelect above;
                    // calling it before dismiss commits the choice.
                    optionsPickerView.returnData();
                    optionsPickerView.dismiss();
                });
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.0f)
                .setCyclic(true, true, true)
                .build();
        // Only the first wheel is used; the second and third levels are null.
        optionsPickerView.setPicker(Areacode,null,null);
    }

    /**
     * Makes three parts of the agreement sentence clickable, each opening PrivacyActivity with a
     * different commonNum to select the document shown.
     */
    private void setAgreement() {
        SpannableString spannableStr = new SpannableString("同意示例学堂用户协议、隐私政策和儿童隐私保护政策。");
        // Span offsets are half-open character indexes into the literal above, so editing its
        // wording means recomputing 4–10, 11–15 and 16–24. For example, 11–15 covers 隐私政策 and
        // 16–24 covers 儿童隐私保护政策.
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "3"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // updateDrawState overrides ClickableSpan's default link styling, which would
                // otherwise use the link color and an underline.
                ds.setColor(ContextCompat.getColor(NewLodingActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);    //不显示下划线
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The ForegroundColorSpan paints the same color again on the same range; it sets the color
        // of the text itself, while updateDrawState restyles it as a link.
        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_81d2a1)), 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "4"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(NewLodingActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);
            }
        }, 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_81d2a1)), 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "11"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(NewLodingActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);
            }
        }, 16, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_81d2a1)), 16, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreement_tv.setText(spannableStr);
        // A transparent highlight stops the tapped span from flashing a selection background.
        agreement_tv.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Spans receive taps only when LinkMovementMethod is installed; without it the
        // ClickableSpans do nothing.
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The two watchers keep the login button's enabled state current: it is enabled only while the
     * phone field has at least one character and the password has at least six.
     */
    private void initListener() {
        activity_login_phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher tests its own new text together with the other field's current
                // text, so editing either field re-evaluates the whole rule. For example, phone
                // "1" with a five-character password stays disabled until a sixth character is
                // typed.
                if (s.toString().length()>0&&activity_login_password_edt.getText().toString().length()>5)
                    activity_login_tv.setEnabled(true);
                else
                    activity_login_tv.setEnabled(false);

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
                if (s.toString().length()>5&&activity_login_phone_edt.getText().toString().length()>0)
                    activity_login_tv.setEnabled(true);
                else
                    activity_login_tv.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        activity_login_hidden_or_show_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text and unchecked masks it.
                if (isChecked)
                    activity_login_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    activity_login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the password.
                activity_login_password_edt.setSelection(activity_login_password_edt.getText().length());
            }
        });
    }

    /**
     * BindOtherLoginActivity is started from showMessage with request code 1. Only the result code
     * is tested here; on success the third-party login is resent with the stored fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == BindOtherLoginActivity.OTHER_LOGIN_SUCCESS_CODE)
            otherLogin(other_id, other_name, type, open_id);
    }

    /**
     * Offers a fixed choice of +86 or +81 in a bottom sheet, writing the same " +NN" form that
     * beginLogin slices. The local successWindow shadows the field of the same name, and the click
     * handlers close over the local one.
     */
    private void initChoosePopwindow(View view) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.popwin_choose_country, null);
        // The final true makes the window focusable, so it takes key events such as back.
        final PopupWindow successWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        successWindow.setTouchable(true);
        successWindow.setOutsideTouchable(false);
        // A background drawable is set, even though its bitmap is null, because PopupWindow uses
        // it when handling dismissal from touch and key events.
        successWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        successWindow.setOnDismissListener(new PoponDismissListener());
        successWindow.setAnimationStyle(R.style.Animation);
        successWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mView.findViewById(R.id.china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +86");
                successWindow.dismiss();
            }
        });
        mView.findViewById(R.id.japan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_login_choose_country.setText(" +81");
                successWindow.dismiss();
            }
        });
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successWindow.dismiss();
            }
        });

    }

    /**
     * Restores full window opacity whenever a popup closes, through backgroundAlpaha.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpaha(NewLodingActivity.this, 1f);
        }
    }

    /**
     * ButterKnife binds this single handler to all seven ids listed, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.activity_login_choose_country, R.id.activity_login_close, R.id.activity_login_wechat, R.id.img_check, R.id.activity_login_tv, R.id.activity_login_japan, R.id.forgot_pwd_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_close:
                finish();
                break;
            case R.id.activity_login_tv:
                // JudgeBeforeLogin runs first, so the agreement check comes before field
                // validation.
                if (JudgeBeforeLogin())
                    login();
                break;
            case R.id.forgot_pwd_tv:
                // fromType 1 opens RegisterAndFindPwdActivity in the mode used for forgotten
                // passwords; the link below passes 0.
                startActivity(new Intent(mContext, RegisterAndFindPwdActivity.class).putExtra("fromType", 1));

                break;
            case R.id.activity_login_japan:
                startActivity(new Intent(mContext, RegisterAndFindPwdActivity.class).putExtra("fromType",0));
                break;
            case R.id.img_check:
                // The flag is flipped before the icon is loaded, so the picture always matches the
                // new state.
                is_check = !is_check;
                GlideUtils.loadPic(this, is_check ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_wxz, img_check);
                break;
            case R.id.activity_login_choose_country:
                // The keyboard is hidden first so it does not cover the picker, which is drawn
                // inside the content view.
                hintKeyboard();
                optionsPickerView.show();
                break;
            case R.id.activity_login_wechat:
                if (JudgeBeforeLogin()) {
                    // Type 2 is any value other than 1, which makes requestReadPhonePermissions
                    // take the WeChat branch.
                    requestReadPhonePermissions(2);
                }
                break;
        }
    }

    private boolean JudgeBeforeLogin() {
        if (!is_check) {
            ToastUtils.showShort("请先勾选用户协议");
            return false;
        }

        return true;
    }

    /**
     * Reuses a stored, valid WeChat authorization to sign in at once. Otherwise it asks ShareSDK
     * for the user's profile, and the result arrives in onComplete. A null platform does nothing,
     * and a missing client only shows a toast.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isClientValid()) {
            // A valid token without a stored user id is treated as not authorized and falls
            // through to showUser.
            if (plat.isAuthValid() && plat.getDb().getUserId() != null) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, NewLodingActivity.this);
                // WeChat sends its openid as open_id, while the SinaWeibo branch sends an empty
                // open_id with type "2".
                if (TextUtils.equals(plat.getName(), "Wechat")) {
                    type = "1";
                    other_id = plat.getDb().get("unionid");
                    open_id = plat.getDb().get("openid");
                    other_name = plat.getDb().getUserName();
                    otherLogin(other_id, plat.getDb().getUserName(), type, open_id);
                } else if (TextUtils.equals(plat.getName(), "SinaWeibo")) {
                    type = "2";
                    other_id = plat.getDb().get("unionid");
                    other_name = plat.getDb().getUserName();
                    otherLogin(other_id, plat.getDb().getUserName(), type, "");
                }
                return;
            }
            // Registering this activity as the listener routes the showUser result to onComplete,
            // onError or onCancel.
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        } else {
            ToastUtils.showShort("请安装微信客户端");
        }
    }

    private void otherLogin(String other_id, String name, String type, String open_id) {
        // Message.obtain with this activity as target lets the presenter reply through showMessage
        // and handleMessage. The version name is turned into a String with + "".
        mPresenter.other_login(Message.obtain(this, "msg"), type, other_id, name, "android", SystemManager.getIMEI(mContext), SystemManager.getVersionName(mContext) + "", open_id);
    }

    /**
     * 验证输入及登录
     */
    private void login() {

        // These checks catch empty fields in case login is reached while the button's enabling
        // rule does not hold.
        if (activity_login_phone_edt.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (activity_login_password_edt.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // Request code 1 selects the password login once the permission is available.
        requestReadPhonePermissions(1);

    }

    /**
     * Both login paths send SystemManager.getIMEI, so the phone-state permission is checked first.
     * type 1 runs the password login and any other value starts WeChat authorization. A fresh
     * request is made with the type as its request code, so onPermissionsGranted continues the
     * sign-in the user chose.
     */
    private void requestReadPhonePermissions(int type) {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Request one permission
            EasyPermissions.requestPermissions(this, "登录需要获取手机状态的权限", type, perms);
        } else {
            if (type == 1)
                beginLogin();
            else {
                authorize(ShareSDK.getPlatform(Wechat.NAME));
            }
        }
    }

    /**
     * Sends the account as area code, a dash and the phone number. For example, " +86" and
     * 13800000000 become "86-13800000000" after substring(2) drops the space and the plus.
     */
    public void beginLogin() {
        // 调用mPresenter 的登录方法
        mPresenter.login(Message.obtain(this, "msg"), activity_login_choose_country.getText().toString().substring(2, activity_login_choose_country.getText().toString().length()) + "-" + activity_login_phone_edt.getText().toString(), activity_login_password_edt.getText().toString(), "android", SystemManager.getIMEI(mContext), SystemManager.getVersionName(mContext) + "");
    }

    @Override
    public NewLodingPresenter obtainPresenter() {
        return new NewLodingPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_loding;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Shows each presenter message as a toast. The unbound-account reply also opens the bind
     * screen with the stored third-party identity, and its result is handled in onActivityResult.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort( message);
        if ("未绑定此三方账号".equals(message)) {
            startActivityForResult(new Intent(mContext, BindOtherLoginActivity.class)
                    .putExtra("type", type)
                    .putExtra("other_id", other_id)
                    .putExtra("open_id", open_id)
                    .putExtra("other_name", other_name), 1);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // what 0 stores the user, broadcasts the update and finishes. what 1 does the same and
        // then runs doLogin for its extra account and task steps. Any other value is ignored.
        switch (message.what) {
            case 0:
                User mUser = (User) message.obj;
                LoginUserInfoUtils.setLoginUserInfoBean(mUser);

                // Subscribers registered under these EventBus tags refresh the user info, today's
                // classes and the home page, so the tag strings must match theirs exactly.
                EventBus.getDefault().post(mUser, "update_user_info");
                setResult(LOGIN_SUCCESS_CODE);
                EventBus.getDefault().post("","Refresh_today_class");
                EventBus.getDefault().post("","Refresh_the_homepage");
                finish();
                break;
            case 1:
                User user = (User) message.obj;
                LoginUserInfoUtils.setLoginUserInfoBean(user);
                EventBus.getDefault().post(user, "update_user_info");
                doLogin();
                break;
        }
    }


    /**
     * Reads the stored user from SharedPreferenceUtilss to set the DemoCache account. It also
     * marks the WeChat-binding points task as done when the logged-in user has a wx_id.
     */
    private void doLogin() {
        DemoCache.setAccount(SharedPreferenceUtilss.getLoginUserInfoBean().getWy_uuid());
        Log.e("NewLodingActivity","成功");
        setResult(LOGIN_SUCCESS_CODE);
        EventBus.getDefault().post("","Refresh_today_class");
        EventBus.getDefault().post("","Refresh_the_homepage");
        if (!TextUtils.isEmpty(LoginUserInfoUtils.getLoginUserInfoBean().getWx_id())) {
            IntegralTaskUtil.Companion.getInstance().set_finsh_task(this, IntegralTask_Type.绑定微信号.getType());
        }
        finish();
    }

    /**
     * requestCode is the type that requestReadPhonePermissions passed to EasyPermissions. Calling
     * it again now finds the permission held and continues with the sign-in the user chose.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        requestReadPhonePermissions(requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort( "权限被拒绝，无法登录");
    }

    /**
     * Only the Wechat branch acts: it saves the identity in the shared fields, for the bind screen
     * and the retry, and then sends the third-party login.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals("QQ")) {
            platform.getDb().getUserId(); //qq
        } else if (platform.getName().equals("SinaWeibo")) {//新浪微博
            platform.getDb().getUserId();
        } else if (platform.getName().equals("Wechat")) {
            other_id = platform.getDb().get("unionid");
            open_id = platform.getDb().get("openid");
            other_name = platform.getDb().getUserName();
            type = "1";
            otherLogin(other_id, other_name, type, open_id);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Receives MSG_USERID_FOUND from authorize; returning false marks the message as not handled
     * here.
     */
    @Override
    public boolean handleMessage(android.os.Message message) {
        switch (message.what) {
            case 1:
                break;
        }
        return false;
    }

    /**
     * Sets the alpha of the whole activity window, where 1f is fully opaque. FLAG_DIM_BEHIND is
     * added on every call.
     */
    public void backgroundAlpaha(Activity activity, float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /*隐藏键盘*/
    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the active input method and a focused view are needed, because the window token for
        // hiding comes from the focused view.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
