/*
 * Takes payment for one order by balance, WeChat or Alipay. initData reads the order extras,
 * selects WeChat by default and shows the user's balance, disabling the balance row when the
 * balance is below the price. The buy button goes through buy, which asks the presenter to place
 * the order with pay_type; paying by balance needs the payment password to pass first. The order
 * reply in handleMessage then starts the chosen channel. WeChat goes through the registered
 * IWXAPI, and Alipay runs on a worker thread whose result returns through mHandler. A balance
 * payment goes straight to pay_success.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PayResult;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.PayPresenter;
import com.evvatec.studyabroad.student.utils.BalancePaymentUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

/**
 * @描述: 支付购买. Pays the order that BuyCourseActivity confirmed ("money", "title", "type", "id",
 * "sku_attr_id", "new") by balance, WeChat or Alipay. The views come from PayActivity_ViewBinding.
 */
public class PayActivity extends BaseActivity<PayPresenter> implements IView {
    TextView title_tv;
    TextView activity_pay_title;
    TextView activity_pay_money;
    TextView balance_tv;
    ImageView balance_iv;
    ImageView wechat_iv;
    ImageView ali_iv;
    LinearLayout balance_ll;

    /**
     * The what code that tags the Alipay result on its way from the worker thread to mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Starts at WeChat, matching chooseType(2) in initData; buy sends this value unchanged.
     */
    private String pay_type = "2";//0：余额，1：支付宝支付，2：微信支付
    private String money, title, type, id, sku_attr_id;
    private boolean is_new;
    /**
     * Holds the last order reply. aliPay, weChatPay and pay_success read it, so they run only
     * after a what 0 reply has set it.
     */
    private AliPayBean aliPayBean;
    private IWXAPI msgApi;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The app id is registered with WeChat before any pay request is sent.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        title_tv.setText("支付购买");
        money = getIntent().getStringExtra("money");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        sku_attr_id = getIntent().getStringExtra("sku_attr_id");
        // An absent "new" extra counts as false, which picks the older live-class order call in
        // buy.
        is_new = getIntent().getBooleanExtra("new", false);

        activity_pay_title.setText(title);
        activity_pay_money.setText("￥" + money);
        chooseType(2);
        User bean = LoginUserInfoUtils.getLoginUserInfoBean();
        if (bean != null) {
            balance_tv.setVisibility(View.VISIBLE);
            balance_tv.setText("账户余额:￥" + bean.getMoney());
            // A balance below the price cannot pay: the row takes no click.
            if (Double.parseDouble(money) > Double.parseDouble(bean.getMoney())) {
                // For example, a price of 99.00 against a balance of 50 disables the row. Equal
                // amounts leave it enabled, since the test is strictly greater.
                balance_ll.setEnabled(false);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            // For each channel, pay_type and the chooseType index hold the same number: balance 0,
            // Alipay 1, WeChat 2.
            case R.id.balance_ll://余额
                pay_type = "0";
                chooseType(0);
                break;
            case R.id.wechat_ll://微信
                pay_type = "2";
                chooseType(2);
                break;
            case R.id.ali_ll://支付宝
                pay_type = "1";
                chooseType(1);
                break;
            case R.id.to_buy_tv://购买
                // The balance is only spent once the payment password is confirmed.
                if (TextUtils.equals(pay_type, "0")) {
                    BalancePaymentUtil.getInstance().set_balance(this, new BalancePaymentUtil.OnBackPassword() {
                        @Override
                        public void OnPassword(boolean get_password_success) {
                            // A false result leaves the order unplaced.
                            if (get_password_success) {
                                buy();
                            }
                        }
                    });
                } else {
                    buy();
                }
                break;
        }
    }

    /**
     * The same orders as BuyCourseActivity places for free courses, with the pay type chosen here.
     */
    private void buy() {
        // Three order calls: a live class marked new also sends sku_attr_id, while any other live
        // class and every non-live type send just the id.
        if ("live".equals(type) && is_new) {
            mPresenter.buy_live_class_new(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, id, sku_attr_id);
        } else if ("live".equals(type)) {
            mPresenter.buy_live_class(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, id);
        } else {
            mPresenter.buy_video_class(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, id);
        }
    }

    private void chooseType(int index) {
        // Only the icon at index gets the checked image. chooseType(1) checks Alipay and unchecks
        // balance and WeChat.
        balance_iv.setBackgroundResource(index == 0 ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_choicebox_unchoice);
        ali_iv.setBackgroundResource(index == 1 ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_choicebox_unchoice);
        wechat_iv.setBackgroundResource(index == 2 ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_choicebox_unchoice);
    }

    @Override
    public PayPresenter obtainPresenter() {
        return new PayPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Dismisses the loading dialog if a request is still open when the page closes.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    /**
     * what 0 is the order the server placed; its AliPayBean carries what the chosen channel needs.
     */
    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        // Replies with any other what code are ignored.
        if (message.what == 0) {
            aliPayBean = (AliPayBean) message.obj;
            if ("2".equals(pay_type)) {
                weChatPay();
            } else if ("1".equals(pay_type)) {
                aliPay();
            } else {
                // The server took the balance: the order is paid.
                pay_success();
            }
        }
    }

    /**
     * Like the free order in BuyCourseActivity: the success page, and the class bought for whoever
     * waits for it under "class_id".
     */
    private void pay_success() {
        startActivity(new Intent(mContext, PaySuccessActivity.class));
        // Only a reply carrying a live class id posts it. The post is sticky, so a subscriber that
        // registers after this page closes still gets it.
        if (aliPayBean != null && aliPayBean.getLive_class_id() != null) {
            EventBus.getDefault().postSticky(aliPayBean.getLive_class_id(), "class_id");
        }
        // Closing after starting the success page keeps back from returning to the paid order.
        finish();
    }

    /**
     * Created with the activity on the main thread, so its handleMessage runs there and may touch
     * views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showShort("支付成功");
                    pay_success();
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    /**
     * payV2 blocks until Alipay answers, so it runs on its own thread and posts to mHandler.
     */
    private void aliPay() {
        final String orderInfo = aliPayBean.getAli_info();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument true lets the Alipay SDK show its own loading UI while the
                // payment runs.
                Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void weChatPay() {
        // Without WeChat installed, no request is sent and the user only sees the toast.
        if (msgApi.isWXAppInstalled()) {
            AliPayBean.WxInfo wxinfo = aliPayBean.getWx_info();
            PayReq request = new PayReq();
            request.appId = wxinfo.getAppid();
            request.partnerId = wxinfo.getPartnerid();
            request.prepayId = wxinfo.getPrepayid();
            // "Sign=WXPay" is the fixed package value for WeChat app payment; the other fields
            // come from the server's wx_info.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxinfo.getNoncestr();
            request.timeStamp = wxinfo.getTimestamp();
            request.sign = wxinfo.getSign();
            // WeChat returns extData in its payment response, so the code handling that response
            // can recognize this request.
            request.extData = "pay";
            msgApi.sendReq(request);
        } else {
            ToastUtils.showShort("请安装微信完成支付");
        }
    }
}
