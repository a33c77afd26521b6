/*
 * Shows the current month's sign-in calendar and lets the user sign in for today. initData works
 * out the year, the month, the 6×7 day grid and today's day number, then asks SignPresenter for
 * the streak rewards and for this month's sign-in records. Results come back through
 * handleMessage, switched on message.what. The records build the DateAdapter, whose click listener
 * calls Sign(). A successful sign-in shows a dialog, reloads the records and the user info, and
 * marks the sign-in points task as done. The day grid must be set in initData before case 0 builds
 * the adapter from it.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.dialog.MySignDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.SignBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignLogBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignNumEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.SignPresenter;
import com.evvatec.studyabroad.student.mvp.ui.adapter.DateAdapter;
import com.evvatec.studyabroad.student.mvp.ui.widget.DateUtils;
import com.evvatec.studyabroad.student.mvp.ui.widget.InnerGridView;
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

public class SignActivity extends BaseActivity<SignPresenter> implements IView {

    /**
     * Shows the points earned today, as "+N分", once today's record is found among the month's
     * records.
     */
    TextView activity_sign_tv;
    /**
     * 本月签到日期列表
     */
    InnerGridView data_gr;
    TextView month_tv;
    /**
     * 今天
     */
    TextView activity_sign_today;

    /**
     * 已签到多少天
     */
    TextView sign_num;

    TextView activity_sign_1,activity_sign_2,activity_sign_3,activity_sign_4;
    TextView activity_sign_day_1,activity_sign_day_2,activity_sign_day_3,activity_sign_day_4;

    private int year;
    private int month;
    private int today;
    private DateAdapter dateAdapter;
    private String title;
    /**
     * Holds the month's dates laid out as 6 weeks of 7 days. DateUtils.getDayOfMonthFormat
     * replaces it in initData, and the adapter then draws from it.
     */
    private int[][] days = new int[6][7];//二维数组找每月日子的排列
    private boolean isSign = true;
    private List<SignLogBean> data = new ArrayList<>();
    private boolean isSign1 = true;
    /**
     * Parallel lists filled in case 3: key_key[i] is the day label and key_value[i] is its reward.
     * setDay reads indexes 0 to 3, so it needs at least four pairs.
     */
    private List<String> key_key,key_value;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        year = DateUtils.getYear();
        month = DateUtils.getMonth();
        // The grid has to exist before case 0 passes it to DateAdapter.
        days = DateUtils.getDayOfMonthFormat(year, month);
        today = DateUtils.getCurrentDayOfMonth();
        month_tv.setText(month + "月签到日历");
        mPresenter.continuous_sign_points(Message.obtain(this, "msg"));
        // The month is sent as year + "-" + month from plain ints, so a single-digit month has no
        // leading zero.
        mPresenter.get_sign_in_records(Message.obtain(this, "msg"),year + "-" + month);
    }


    public void onClick(View view) {
            switch (view.getId()){
                case R.id.back_iv:
                    finish();
                    break;
            }
    }

    @Override
    public SignPresenter obtainPresenter() {
        return new SignPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {
        // loadingDialog comes from BaseActivity.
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
        switch (message.what) {
            case 0:
                // Case 0 receives this month's sign-in records. Their count is the number of
                // signed days shown to the user.
                List<SignListBean> s = (List<SignListBean>) message.obj;
                sign_num.setText("本月已经签到" + s.size() + "天");
                // Each records reply creates a new adapter. Its cell click listener is the only
                // path to Sign() in this class.
                dateAdapter = new DateAdapter(mContext, days, year, month, s, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       Sign();
                    }
                });


                // Finds today's record by parsing the third dash-separated part of each date. For
                // example "07" parses to 7 and matches when today is the 7th. The date must have
                // three parts and a numeric day, or split/parseInt throws.
                for(int i=0;i<s.size();i++){
                    String[] split = s.get(i).getDate().split("-");
                    if(today==Integer.parseInt(split[2])){
                        activity_sign_today.setVisibility(View.VISIBLE);
                        activity_sign_tv.setText("+"+s.get(i).getScore()+"分");
                    }
                }

                data_gr.setAdapter(dateAdapter);
                // Disabling the grid turns off GridView item selection. Signing in goes through
                // the adapter's own listener instead.
                data_gr.setEnabled(false);
                break;
            case 1:

                SignBean result = (SignBean) message.obj;
                // Status "1" means the sign-in was accepted. Any other status is treated as
                // already signed today.
                if("1".equals( result.getStatus())){
                    new MySignDialog(mContext,result.getScore()).show();
                    // Asks for the records again so that a later case 0 rebuilds the calendar, the
                    // count and today's score with the new entry.
                    mPresenter.get_sign_in_records(Message.obtain(this, "msg"),year + "-" + month);
                    dateAdapter.notifyDataSetChanged();
                    // Asks for the latest user info. Case 2 then caches it and broadcasts it.
                    mPresenter.get_info(Message.obtain(this, "msg"));
                    IntegralTaskUtil.Companion.getInstance().set_finsh_task(this,IntegralTask_Type.签到得积分.getType());
                }else{
                    ToastUtils.showShort("今天已签到");
                }
                break;
            case 2:
                User result1 = (User) message.obj;
                //查询最新用户信息，更新缓存信息
                SharedPreferenceUtilss.saveLoginUserInfoBean(result1);
                // Subscribers registered for the "update_user_info" tag receive the refreshed
                // User.
                EventBus.getDefault().post(result1, "update_user_info");
                break;
            case 3:

                // Parses the first config's value as a brace-wrapped list of "key":value pairs.
                // For example {"1":5,"7":10} is stripped of braces and split on commas and colons,
                // which gives keys "1" and "7" (quotes removed) and values "5" and "10". A value
                // that contains a comma or colon would split wrongly.
                List<SignConfig> signConfigs = (List<SignConfig>) message.obj;
                key_key =  new ArrayList<>();
                key_value =  new ArrayList<>();
                String s1 = signConfigs.get(0).getValue();
                String replace = s1.replace("{", "");
                String replace1 = replace.replace("}", "");
                String[] split = replace1.split(",");
                for (int i=0;i<split.length;i++){
                    String s2 = split[i];
                    String[] split1 = s2.split(":");
                    key_key.add(split1[0].replace("\"",""));
                    key_value.add(split1[1]);
                }
                setDay();
                break;
            case 4:
                List<SignNumEntity> result2 = (List<SignNumEntity>) message.obj;
                // Uses the first four streak entries in order. The fourth day may be the word
                // "full", which is shown as 满月 (full month).
                activity_sign_1.setText("x"+result2.get(0).getIntegral());
                activity_sign_2.setText("x"+result2.get(1).getIntegral());
                activity_sign_3.setText("x"+result2.get(2).getIntegral());
                activity_sign_4.setText("x"+result2.get(3).getIntegral());
                activity_sign_day_1.setText("第"+result2.get(0).getDay()+"天");
                activity_sign_day_2.setText("第"+result2.get(1).getDay()+"天");
                activity_sign_day_3.setText("第"+result2.get(2).getDay()+"天");
                if(TextUtils.equals("full",result2.get(3).getDay())){
                    activity_sign_day_4.setText("满月");
                }else{
                    activity_sign_day_4.setText("第"+result2.get(3).getDay()+"天");
                }
                break;
        }
    }

    /**
     * Writes the parsed reward config into the same four reward and day labels that case 4 fills.
     * Whichever reply arrives last is what the user sees.
     */
    private void setDay() {
        activity_sign_1.setText("x"+key_value.get(0).toString());
        activity_sign_2.setText("x"+key_value.get(1).toString());
        activity_sign_3.setText("x"+key_value.get(2).toString());
        activity_sign_4.setText("x"+key_value.get(3).toString());
        activity_sign_day_1.setText("第"+key_key.get(0).toString()+"天");
        activity_sign_day_2.setText("第"+key_key.get(1).toString()+"天");
        activity_sign_day_3.setText("第"+key_key.get(2).toString()+"天");
        if(TextUtils.equals("full",key_key.get(3).toString())){
            // Stores the display text back into key_key, so later reads of key_key index 3 get 满月
            // instead of "full".
            key_key.set(3,"满月");
            activity_sign_day_4.setText(key_key.get(3).toString());
        }else{
            activity_sign_day_4.setText("第"+key_key.get(3).toString()+"天");

        }

    }

    private void Sign() {
        // Case 1 handles the result of this request.
        mPresenter.new_sign_in(Message.obtain(this, "msg"));
    }

}
