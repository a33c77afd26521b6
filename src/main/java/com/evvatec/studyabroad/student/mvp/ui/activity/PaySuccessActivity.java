/*
 * Shows the payment-success screen and decides where the user goes on leaving it. On create it
 * registers with EventBus for sticky events, so a DataToSuccessfulPurchaseBean tagged
 * "Receive_the_passed_course_id" that was posted before the screen opened still arrives and fills
 * class_id. Both the back and finish buttons post an empty string tagged "buySuccess" and close
 * the screen. The finish button also opens XiaoYuAttendSaveActivity, but only when a class id has
 * been received.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.DataToSuccessfulPurchaseBean;
import com.evvatec.studyabroad.student.mvp.presenter.PaySuccessPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *  支付成功页面
 */
public class PaySuccessActivity extends BaseActivity<PaySuccessPresenter> implements IView {

    /**
     * Starts empty so the finish button skips the follow-up screen when no purchase event has
     * arrived.
     */
    private String class_id="";
    @BindView(R.id.login_title_tv)
    TextView title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky registration delivers the last matching sticky post right away, which is how data
        // sent before this activity existed reaches is_new.
        EventBus.getDefault().registerSticky(this);
    }

    @Subscriber(tag = "Receive_the_passed_course_id")
    public void is_new(DataToSuccessfulPurchaseBean classBeanList) {

        // Overwrites any earlier id, so the last event received wins.
        class_id=classBeanList.getClass_id();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("支付购买");
    }

    @OnClick({R.id.back_rl, R.id.activity_pay_success_tv})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_rl:
                // Posting before finish lets "buySuccess" subscribers react whichever way the user
                // leaves this screen.
                EventBus.getDefault().post("","buySuccess");

                finish();

                break;
            case R.id.activity_pay_success_tv://完成
                EventBus.getDefault().post("","buySuccess");

                finish();

                // finish only schedules the close, so this start still runs and passes class_id
                // under the "id" extra.
                if(!TextUtils.isEmpty(class_id)){
                    startActivity(new Intent(mContext, XiaoYuAttendSaveActivity.class).putExtra("id",class_id));

                }

                break;

        }
    }

    @Override
    public PaySuccessPresenter obtainPresenter() {
        return new PaySuccessPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        switch (message.what) {
            case 0:
                String bean = (String) message.obj;
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        this.hideLoading();
    }
}
