/*
 * Drives a one-tap phone-number login screen built on the JVerificationInterface SDK, with a link
 * to another login screen. onCreate records the screen's short and long sides before the base
 * class runs, initData styles the agreement text, and each onResume asks the SDK for a token with
 * a 5000 ms timeout. The one-tap button starts login only after the user has ticked the agreement
 * box tracked by is_check. The SDK then shows an authorization dialog built by
 * getDialogPortraitConfig, and on success its content goes to the presenter. A User coming back
 * through handleMessage with what 2 is stored and broadcast on EventBus, and the activity finishes
 * with a success result.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.Constants;
import com.evvatec.studyabroad.student.mvp.chat.base.util.ScreenUtil;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.LoginPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements IView {

    TextView agreement_tv;
    //正在加载进度条
    ConstraintLayout progressbars;
    ImageView img_check;//用户协议是否勾选
    TextView tv_phone;
    /**
     * Portrait-orientation sizes in pixels: winHeight holds the longer screen side and winWidth
     * the shorter, whatever the current rotation; winWidth sizes the login dialog.
     */
    private int winHeight;
    private int winWidth;
    private String agreement_tx = "登录注册代表你已同意用户协议和隐私政策";
    private String agreement_tx1 ="用户协议";
    private String agreement_tx2 ="隐私政策";
    private boolean is_check =false;//是否已勾选用户协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //判断是否横屏
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point tmpScreenPoint = new Point();
        defaultDisplay.getSize(tmpScreenPoint);

        // A display wider than it is tall is landscape, so the two sides are swapped; e.g. a
        // landscape reading of 2340 x 1080 gives winHeight 2340 and winWidth 1080, the same as the
        // upright phone.
        if (tmpScreenPoint.x > tmpScreenPoint.y) {
            //为横屏 width,height互换
            winHeight = tmpScreenPoint.x;
            winWidth = tmpScreenPoint.y;
        } else {
            winHeight = tmpScreenPoint.y;
            winWidth = tmpScreenPoint.x;
        }
        // The sizes are filled in before super.onCreate, so they are already set if anything
        // started during the base class's creation reads them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setAgreement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so a new token request is made
        // each time the activity becomes visible again.
        get_phone();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moer_tv://点击其他方式登录
                // Finishing after the launch removes this screen from the back stack, so pressing
                // back from the other login screen does not land here.
                startActivity(new Intent(this, NewLodingActivity.class));
                finish();
                break;
            // Tapping the progress overlay hides it and clears the SDK's pre-login cache.
            case R.id.progressbar:
                progressbars.setVisibility(View.GONE);
                JVerificationInterface.clearPreLoginCache();
                break;
            case R.id.One_click_login://点击一键登录
                // The one-tap flow is gated on the agreement checkbox; while is_check is false,
                // the only result is a toast asking the user to tick it.
                if (!is_check){
                    ToastUtils.showShort("请先勾选用户协议");
                    return;
                } else {
                    One_click_login();
                }
                break;
            case R.id.img_check:
                // Each tap flips the flag and loads the matching checked or unchecked image, so
                // the icon mirrors is_check.
                is_check = !is_check;
                GlideUtils.loadPic(this,is_check? R.mipmap.icon_choicebox_choice:R.mipmap.icon_wxz,img_check);
                break;
            case R.id.out_img:
                finish();
                break;
        }
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Only what 2 acts; codes 0 and 1 are accepted and ignored.
        switch (message.what) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // The payload for what 2 must be a User; any other obj type throws
                // ClassCastException here.
                User user = (User) message.obj;
                // Stores the user first, then posts it under the "update_user_info" tag and an
                // empty string under "Refresh_the_homepage"; subscribers are matched on these
                // exact tag strings.
                LoginUserInfoUtils.setLoginUserInfoBean(user);
                EventBus.getDefault().post(user, "update_user_info");
                EventBus.getDefault().post("", "Refresh_the_homepage");
                // Returns NewLodingActivity.LOGIN_SUCCESS_CODE to the activity that started this
                // one for a result, then closes.
                setResult(NewLodingActivity.LOGIN_SUCCESS_CODE);
                finish();
                break;
        }
    }

    private void get_phone(){
        // Requests a token with a 5000 ms timeout; a success is only logged, and the content
        // string is not kept.
        JVerificationInterface.getToken(this, 5000, new VerifyListener() {
            @Override
            public void onResult(int i, String content, String s1) {
                if (i == Constants.FETCH_TOKEN_SUCCESS) {
                    Log.e("onResult: ", "getToken success");
                }

            }
        });


    }




    public void One_click_login(){
        // checkVerifyEnable decides whether one-tap login is possible on the current network; when
        // it is not, the else branch shows a toast and makes sure the loading dialog and the
        // overlay are hidden.
        if (JVerificationInterface.checkVerifyEnable(this)) {
            // The loading dialog and the progress overlay stay up until the SDK callback hides
            // them on the UI thread.
            loadingDialog.show();
            progressbars.setVisibility(View.VISIBLE);
            // The same portrait dialog config fills both of the SDK's config arguments, and it is
            // set before loginAuth so the dialog that opens uses it.
            JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(),getDialogPortraitConfig());
            JVerificationInterface.loginAuth(this,  new VerifyListener() {
                @Override
                public void onResult(int code, final String content, String operator) {
                    Log.e("onResult", "onResult: code=" + code + ",operator=" + operator);
                    // Gathers operator, code and content into one string that only the error log
                    // uses.
                    final String tempString = "operator=" + operator + ",code=" + code + "\ncontent=" + content;
                    // The result handler touches views, so it is posted to the UI thread instead
                    // of running on the callback's thread.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            progressbars.setVisibility(View.GONE);

                            // On success, content is passed to the presenter together with "86",
                            // using a Message obtained with this activity as its view; case 2 of
                            // handleMessage is the branch that completes login with the returned
                            // User.
                            if (code== Constants.CODE_LOGIN_SUCCESS) {
                                Log.e("onResult", "onResult: loginSuccess");
                                mPresenter.one_click_login(Message.obtain(LoginActivity.this, "msg"), content, "86");

                            } else if(code == Constants.CODE_LOGIN_CANCELD){

                            }else {
                                // A cancel does nothing, and any other failure code is only logged
                                // with the gathered details; no message is shown and the screen
                                // stays open for another try.
                                Log.e("onResult", "onResult: loginError--" + tempString);

                            }

                        }
                    });
                }
            });
        } else {
            ToastUtils.showShort("当前网络不支持一键登录");
            loadingDialog.dismiss();
            progressbars.setVisibility(View.GONE);
        }
    }

    private JVerifyUIConfig getDialogPortraitConfig() {

        // The dialog width is ScreenUtil.px2dip(winWidth) minus 120, with a fixed height of 270;
        // e.g. if px2dip returns 360, the dialog is 240 wide.
        int widthdp = ScreenUtil.px2dip(winWidth);

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(widthdp - 120, 270, 0, 0, false);//dialog居中，DialogHeight = 270, DialogBottomY = 0


        //以下控件都可以不设置，使用默认样式
        builder.setLogoHidden(true);                                // 隐藏logo
        builder.setNumFieldOffsetY(104)                                   //号码栏顶部相对于标题栏底部的偏移
                .setNumberColor(0xff000000);
        builder.setSloganOffsetY(135);                                    //标语顶部相对于标题栏底部的偏移
        builder.setSloganTextColor(0xffd0d0d9);//标语文字颜色
        builder.setLogBtnOffsetY(161);                                    //登录按钮顶部相对于标题栏底部的偏移
        builder.setPrivacyOffsetY(15);                                    //隐私条款距离底部Y偏移


        //自定义授权的checkbox
        builder.setCheckedImgPath("mipmap/icon_choicebox_choice");
        // Together with the checked image above, the SDK's agreement checkbox reuses the two
        // images of this screen's own img_check toggle, given as resource path strings.
        builder.setUncheckedImgPath("mipmap/icon_wxz");


        //号码文字颜色
        builder.setNumberColor(0xff222328);


        builder.setLogBtnImgPath("mipmap/btn_lj");
        // The privacy box starts checked and is hidden further down, so the dialog never asks for
        // a separate tick; agreement was already required through is_check before the dialog
        // opens.
        builder.setPrivacyState(true);
        //自定义登录按钮文字


        builder.setLogBtnText("一键登录");
        //按钮高宽
        builder.setLogBtnHeight(45);
        builder.setLogBtnWidth(200);
        // The first color is for the plain privacy text and the second for the clickable agreement
        // names.
        builder.setAppPrivacyColor(0xffbbbcc5 , 0xff8998ff);
        //设置隐私条款文字
        builder.setPrivacyText("登录即同意《", "", "", "》");
        //设置隐私条款复选框
        builder.setPrivacyCheckboxHidden(true);
        //设置隐私条款是否居中
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);

        // Custom title row: a LinearLayout placed by RelativeLayout rules 50 dp below the top and
        // centered horizontally, holding one bold, black, 19 sp text view.
        LinearLayout linearLayout = new LinearLayout(this);

        RelativeLayout.LayoutParams layoutParamTitle = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamTitle.setMargins(0, ScreenUtil.dip2px(50), 0, 0);
        // -1 is the value of RelativeLayout.TRUE, which switches the rule on.
        layoutParamTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParamTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParamTitle.setLayoutDirection(LinearLayout.HORIZONTAL);

        linearLayout.setLayoutParams(layoutParamTitle);

        TextView titleTv = new TextView(this);

        titleTv.setText("示例认证");
        titleTv.setTextSize(19);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoParams.setMargins(0, 0, ScreenUtil.dip2px(6), 0);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoParams.setMargins(0, 0, ScreenUtil.dip2px(4), 0);
        linearLayout.addView(titleTv, phoneParams);


        // false keeps the dialog open when the title is tapped, unlike the close button added
        // below with true.
        builder.addCustomView(linearLayout, false, null);


        //设置自定义关闭按钮
        ImageView closeBtn = new ImageView(this);

        // The close button sits in the top-right corner, inset 10 dp from the top and right edges.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        closeBtn.setLayoutParams(layoutParam);
        closeBtn.setImageResource(R.mipmap.icon_class_detail_close);
        // true makes a tap on this image dismiss the authorization dialog.
        builder.addCustomView(closeBtn, true, null);


        return builder.build();
    }

    private void setAgreement() {
        // Span ranges are character indices into this exact string, with the end index exclusive,
        // so any change to the wording must move them: 4–10 covers 平台用户协议, 11–15 covers 隐私政策 and
        // 16–24 covers 儿童隐私保护政策.
        SpannableString spannableString = new SpannableString("同意示例平台用户协议、隐私政策和儿童隐私保护政策并使用本机号码登录。");

        // Each ClickableSpan opens PrivacyActivity with its own commonNum value ("3", "4" or "11")
        // and draws itself in color_81d2a1 without an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "3"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The ForegroundColorSpan gives the same range the same color as the clickable span's draw
        // state.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_81d2a1)), 4, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "4"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);
            }
        }, 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_81d2a1)), 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum", "11"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.color_81d2a1));
                ds.setUnderlineText(false);
            }
        }, 16, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_81d2a1)), 16, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreement_tv.setText(spannableString);
        // The transparent highlight keeps a tapped link from flashing a selection background, and
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
        // would not respond.
        agreement_tv.setHighlightColor(ContextCompat.getColor(LoginActivity.this, android.R.color.transparent));
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
