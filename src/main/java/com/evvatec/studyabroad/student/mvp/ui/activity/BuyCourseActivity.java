/*
 * Shows an order-confirmation screen for one course, then either places a free order through the
 * presenter or hands a paid one to the payment screen. initData reads every course detail from the
 * launching Intent into fields. It then fills the price, cover and account views and derives a
 * validity line from either a relative duration or an absolute end stamp. OnClick later reads
 * those same fields, so it relies on initData having run, and its agreement branch repeats the
 * same validity branching to build the dates it passes on. After a free purchase, handleMessage
 * opens the success screen, publishes the live class id and closes this screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.BuyCoursePresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

public class BuyCourseActivity extends BaseActivity<BuyCoursePresenter> implements IView {
    TextView title_tv;
    /**
     * Order details copied from the launching Intent in initData. money is kept exactly as the
     * caller sent it, and OnClick compares it with "0.00" to decide whether the course is free.
     */
    private String money, title, type, id, sku_attr_id, isTime;
    /**
     * Validity length in seconds, used when isTime is "2"; it is 0 when the extra is absent.
     */
    private int expire_time;
    /**
     * end_time is parsed as a long and compared with current_time, which both validity branches
     * refresh just before use; an end_time of "0" means there is no end.
     */
    private String end_time, start_time, current_time, activityText;
    /**
     * Read from the "new" extra. Together with type "live" it selects buy_live_class_new, and it
     * is forwarded to PayActivity.
     */
    private boolean is_new=false;
    TextView agreement_tv;
    TextView activity_buy_course_account_phone;
    TextView activity_buy_course_account_name;
    TextView activity_buy_course_title;
    TextView activity_buy_course_time;
    TextView activity_buy_course_money;
    TextView activity_buy_course_total;
    TextView activity_buy_course_pay_money;
    RoundedImageView course_icon;
    CheckBox item_courseware_rv_cb;
    LinearLayout agreement_ll;
    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("确认订单");
        is_new=getIntent().getBooleanExtra("new", false);
        id = getIntent().getStringExtra("id");
        sku_attr_id = getIntent().getStringExtra("sku_attr_id");
        isTime = getIntent().getStringExtra("isTime");
        expire_time = getIntent().getIntExtra("expire_time",0);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        String url = getIntent().getStringExtra("url");
        end_time = getIntent().getStringExtra("end_time");
        start_time = getIntent().getStringExtra("start_time");
        activityText = getIntent().getStringExtra("activityText");
        settextColor();
        // isTime chooses how validity is described: "2" means a relative duration in expire_time,
        // and any other non-null value means an absolute end_time. When isTime is null the time
        // view keeps its layout state.
        if (isTime !=null){
            if ("2".equals(isTime)){
                if (!TextUtils.isEmpty(expire_time+"")){
                    // Seconds become whole days by integer division. For example, expire_time
                    // 2592000 gives 2592000/86400 = 30, so the line shows 30 days, and any value
                    // under 86400 shows 0.
                    activity_buy_course_time.setText("付款后"+expire_time/86400+"天有效");
                    activity_buy_course_time.setVisibility(View.VISIBLE);
                }
            }else {
                try {
                    // Current time as a stamp string in the same form as end_time so the two can
                    // be subtracted; a ParseException leaves the time view unchanged.
                    current_time = TimeUtil.dateToStamp(TimeUtil.getCurrTime2());
                    // "0" means no end date, so no validity line is shown here; the agreement path
                    // labels this same case 无限期.
                    if (TextUtils.equals("0",end_time)){
                        activity_buy_course_time.setVisibility(View.GONE);
                    }else if ((Long.parseLong(current_time) - Long.parseLong(end_time)) == 0) {
                        activity_buy_course_time.setVisibility(View.VISIBLE);
                        activity_buy_course_time.setText("付款后今天有效");
                    } else if ((Long.parseLong(current_time) - Long.parseLong(end_time)) < 0){
                        String dayError = TimeUtil.getTimePoor(current_time, end_time);
                        activity_buy_course_time.setText("付款后" +dayError + "天有效");
                        activity_buy_course_time.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        Glide.with(mContext).load(url).into(course_icon);
        activity_buy_course_title.setText(title);
        // The same money string fills the price, the total and the amount due, with no arithmetic
        // or formatting, so the caller decides the decimals.
        activity_buy_course_money.setText("￥"+ money);
        activity_buy_course_total.setText("￥"+ money);
        activity_buy_course_pay_money.setText("￥"+ money);

        // Account lines are filled only when a logged-in user is cached; otherwise they keep their
        // layout text.
        User userInfoBean = LoginUserInfoUtils.getLoginUserInfoBean();
        if (userInfoBean!=null){
            activity_buy_course_account_phone.setText("购买账号："+ userInfoBean.getMobile());
            activity_buy_course_account_name.setText("用户昵称："+ userInfoBean.getNickname());

        }
    }
    /**
     * Turns part of the agreement sentence into a link to PrivacyActivity with commonNum "6" and
     * the course dates and title, all read from fields at click time.
     */
    private void settextColor() {
        SpannableString ss = new SpannableString("已阅读并同意课程购买协议");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉设置下划线
                ds.setUnderlineText(false);
                // The link takes its colour from a resource rather than from the theme's default
                // link colour.
                ds.setColor(getResources().getColor(R.color.pickerview_timebtn_nor));
            }

            @Override
            public void onClick(View widget) {
                //设置事件
                startActivity(new Intent(mContext, PrivacyActivity.class).putExtra("commonNum","6").putExtra("start_time",start_time).putExtra("end_time",end_time).putExtra("curriculum",title).putExtra("title","购买协议"));
            }
        };
        // Indices 8 to 12 (end exclusive) cover the last four of the sentence's twelve characters,
        // so only those react to taps; changing the text means changing these bounds.
        ss.setSpan(clickableSpan,8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement_tv.setText(ss);
        //不加这句设置会没有任何反应
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());

    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_course;
    }

    @Override
    public BuyCoursePresenter obtainPresenter() {
        return new BuyCoursePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }
    /**
     * Only what == 0 is handled. It opens PaySuccessActivity, posts the live class id as a sticky
     * event tagged "class_id" so a subscriber registered later still receives it, and closes this
     * screen; a null bean or id skips only the post.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 0) {
            AliPayBean aliPayBean = (AliPayBean) message.obj;

            startActivity(new Intent(mContext, PaySuccessActivity.class));
            if (aliPayBean!=null&&aliPayBean.getLive_class_id()!=null){
                EventBus.getDefault().postSticky(aliPayBean.getLive_class_id(),"class_id");
            }
            finish();
        }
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
        // Dismisses the loading dialog so it is not left showing when the activity goes away.
        hideLoading();
    }

    /**
     * BuyCourseActivity_ViewBinding routes clicks from the agreement text, back button and submit
     * button here; each id selects one branch.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.commit_order_tv:
                // Nothing is ordered until the agreement checkbox is ticked.
                if (!item_courseware_rv_cb.isChecked()){ToastUtils.showShort("请同意相关协议");return;}
                // Free orders go straight to the presenter with "0" as the first argument, picking
                // the call by type and is_new. Paid orders open PayActivity with the same details,
                // and this screen finishes so back does not return to it.
                if ("0.00".equals(money)){
                    if ("live".equals(type)&&is_new){
                        // Each purchase call receives a Message whose target is this view.
                        mPresenter.buy_live_class_new(Message.obtain(this, "msg"),"0",id,sku_attr_id);
                    }else if ("live".equals(type)){
                        mPresenter.buy_live_class(Message.obtain(this, "msg"),"0",id);
                    }else {
                        mPresenter.buy_video_class(Message.obtain(this, "msg"),"0",id);
                    }
                }else {
                    startActivity(new Intent(mContext,PayActivity.class).putExtra("money",money).putExtra("title",activity_buy_course_title.getText().toString()).putExtra("type",type).putExtra("sku_attr_id",sku_attr_id).putExtra("new",is_new).putExtra("id",id));
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.agreement_tv:{
                // Opens the purchase agreement with start and end dates chosen the same way
                // initData chose the validity line; if isTime is null, nothing opens.
                if (isTime !=null){
                    if ("2".equals(isTime)){
                        if (!TextUtils.isEmpty(expire_time+"")){
                            Intent intent = new Intent(this, CurriculumBuyAgreementActivity.class);
                            // The end date is now plus expire_time seconds; for example,
                            // expire_time 2592000 gives a date thirty days from today.
                            intent.putExtra("endTime", TimeUtil.timeToStr((expire_time + (System.currentTimeMillis()/1000)), "yyyy年MM月dd日"));
                            intent.putExtra("start_time", TimeUtil.timeToStr((System.currentTimeMillis()/1000), "yyyy年MM月dd日"));
                            intent.putExtra("className", title);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent;
                        try {
                            current_time = TimeUtil.dateToStamp(TimeUtil.getCurrTime2());
                            // With no end date, the agreement shows 无限期 as the end and today as
                            // the start.
                            if (TextUtils.equals("0",end_time)){
                                intent = new Intent(this, CurriculumBuyAgreementActivity.class);
                                intent.putExtra("endTime","无限期");
                                intent.putExtra("start_time", TimeUtil.timeToStr((System.currentTimeMillis()/1000), "yyyy年MM月dd日"));
                                intent.putExtra("className", title);
                                startActivity(intent);
                            }else if ((Long.parseLong(current_time) - Long.parseLong(end_time)) == 0) {
                                intent = new Intent(this, CurriculumBuyAgreementActivity.class);
                                intent.putExtra("endTime", TimeUtil.timeToStr(end_time, "yyyy年MM月dd日"));
                                intent.putExtra("start_time", start_time);
                                intent.putExtra("className", title);
                                startActivity(intent);
                            } else if ((Long.parseLong(current_time) - Long.parseLong(end_time)) < 0) {
                                intent = new Intent(this, CurriculumBuyAgreementActivity.class);
                                intent.putExtra("endTime", TimeUtil.timeToStr(end_time, "yyyy年MM月dd日"));
                                intent.putExtra("start_time", TimeUtil.timeToStr((System.currentTimeMillis()/1000)));
                                intent.putExtra("className", title);
                                startActivity(intent);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
        }
    }
}
