/*
 * Checkout screen for a course. It shows the title and price passed in the intent, lets the user
 * pick balance, Alipay or WeChat Pay, and asks PayPresenter either to pay an existing pending
 * order or to create a new purchase. The presenter replies with what 0 and an AliPayBean, which is
 * stored and handed to the chosen payment path. Alipay runs on a worker thread and posts its
 * result to mHandler on the main thread, a balance payment goes straight to the success screen,
 * the WeChat outcome is not read here, and a "close" event finishes the screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.AuthResult;
import com.evvatec.studyabroad.student.mvp.model.entity.DataToSuccessfulPurchaseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PayResult;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.PayPresenter;
import com.evvatec.studyabroad.student.utils.BalancePaymentUtil;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.PurchaseSuccessfulSaveSingleton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * @描述: 支付购买
 */
public class NewPayActivity extends BaseActivity<PayPresenter> implements IView {

    TextView title_tv;
    TextView activity_pay_title;
    TextView activity_pay_money;
    ImageView balance_iv;
    TextView balance_tv;
    ImageView wechat_iv;
    ImageView ali_iv;
    LinearLayout balance_ll;

    /**
     * The default "2" must match initData, which marks only the WeChat box as chosen; chooseType
     * uses the same numbers for its boxes.
     */
    private String pay_type = "2";//0：余额，1：支付宝支付，2：微信支付
    private String course_id;//课程id
    private String sku_attr_id;//规格id
    /**
     * Stays 0 for pending orders, because initData reads it only for new purchases.
     */
    private int course_type;//课程类型
    private String live_class_id;
    private String money;
    private String title;
    private boolean is_Pending_order = false;//是否是待支付订单
    private String order_id;

    @Override
    public void initData(Bundle savedInstanceState) {

        // msgApi must be created here, before any buy tap, because weChatPay and
        // isWXAppInstalledAndSupported use it without a null check.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        title_tv.setText("支付购买");

        // A pending order needs only order_id, while a new purchase needs the course, spec, type
        // and live class ids instead, so the unused group stays null.
        is_Pending_order = getIntent().getBooleanExtra("Pending_order", false);
        if (is_Pending_order) {
            order_id = getIntent().getStringExtra("order_id");
        } else {
            course_type = getIntent().getIntExtra("is_ordinary_public", New_Course_Type.普通课程.getType());
            course_id = getIntent().getStringExtra("course_id");
            sku_attr_id = getIntent().getStringExtra("sku_attr_id");
            live_class_id = getIntent().getStringExtra("live_class_id");
        }

        // Both extras are read in either mode and shown as they are.
        title = getIntent().getStringExtra("Privacy_title");
        money = getIntent().getStringExtra("pay_money");

        activity_pay_title.setText(title);
        activity_pay_money.setText("￥" + money);

        balance_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
        wechat_iv.setBackgroundResource(R.mipmap.icon_choicebox_choice);
        ali_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
        User bean = LoginUserInfoUtils.getLoginUserInfoBean();
        if (bean != null) {
            // The local money shadows the field, hence this.money for the price. The balance line
            // shows only when a user is logged in. For example, a price of "199.00" and a balance
            // of "50.50" give 199.0 > 50.5, so balance_ll is disabled and cannot be chosen; equal
            // values keep it enabled. A null or non-numeric price or balance makes parseDouble
            // throw.
            String money = bean.getMoney();
            balance_tv.setVisibility(View.VISIBLE);
            if (Double.parseDouble(this.money) > Double.parseDouble(money)) {
                balance_ll.setEnabled(false);
            }
            balance_tv.setText("账户余额:￥" + money);
        }

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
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
            // A balance payment first asks for the payment password through BalancePaymentUtil and
            // calls buy only if that succeeds; the other methods call buy directly.
            case R.id.to_buy_tv://购买
                if (TextUtils.equals(pay_type, "0")) {
                    BalancePaymentUtil.getInstance().set_balance(this, new BalancePaymentUtil.OnBackPassword() {
                        @Override
                        public void OnPassword(boolean get_password_success) {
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

    private void buy() {

        // pay_type is sent as chosen, and course_type is sent as its decimal string.
        if (is_Pending_order) {
            mPresenter.payment(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, order_id);
        } else {
            mPresenter.buy_live_class_new2(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, course_id, sku_attr_id, course_type + "", live_class_id);
        }
    }

    private void chooseType(int index) {
        switch (index) {
            case 0:
                balance_iv.setBackgroundResource(R.mipmap.icon_choicebox_choice);
                wechat_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                ali_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                break;
            case 1:
                balance_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                wechat_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                ali_iv.setBackgroundResource(R.mipmap.icon_choicebox_choice);
                break;
            case 2:
                balance_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                wechat_iv.setBackgroundResource(R.mipmap.icon_choicebox_choice);
                ali_iv.setBackgroundResource(R.mipmap.icon_choicebox_unchoice);
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_pay;
    }

    @Override
    public PayPresenter obtainPresenter() {
        return new PayPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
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

    private AliPayBean aliPayBean;
    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {

        // Only what 0 is handled; other codes from the presenter are ignored.
        if (message.what == 0) {
            //调支付
            aliPayBean = (AliPayBean) message.obj;
            // course_id is empty for pending orders, so only new purchases are recorded in
            // PurchaseSuccessfulSaveSingleton.
            if (!TextUtils.isEmpty(course_id)) {//缓存购买成功的课程信息
                PurchaseSuccessfulSaveSingleton.Companion.getInstance().setDataToSuccessfulPurchaseBean(new DataToSuccessfulPurchaseBean(course_id, course_type));
            }
            // This dispatch repeats the pay_type codes; "0" counts as already paid, so it opens
            // PurchaseSucceedsActivity without calling any payment SDK.
            if ("2".equals(pay_type)) {
                weChatPay();
            } else if ("1".equals(pay_type)) {
                aliPay();
            } else {
                pay_success();
            }
        }

    }


    /**
     * finish removes the checkout from the back stack, so pressing back on the success screen does
     * not return here.
     */
    private void pay_success() {
        startActivity(new Intent(mContext, PurchaseSucceedsActivity.class));
        finish();
    }


    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;


    /**
     * Created with the no-argument Handler during construction, so it uses the main looper and its
     * cases can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only aliPay sends this code; a resultStatus of "9000" counts as paid, and
                // anything else, including a cancel, shows a failure toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        pay_success();
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(NewPayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(NewPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Any EventBus post tagged "close" with a String payload ends this screen, whatever the
     * payment state.
     */
    @Subscriber(tag = "close")
    public void close(String data) {
        finish();
    }

    private void aliPay() {
        // Reads aliPayBean, so it may run only after handleMessage has stored it.
        final String orderInfo = aliPayBean.getAli_info();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // comes back through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(NewPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI msgApi;

    private void weChatPay() {
        boolean hasWXpay = isWXAppInstalledAndSupported();
        if (hasWXpay) {
            // All signing fields come from the server response; packageValue is the fixed value
            // the WeChat SDK expects for app payments, and extData is returned with the response.
            AliPayBean.WxInfo wxinfo = aliPayBean.getWx_info();
            final PayReq request = new PayReq();
            request.appId = wxinfo.getAppid();
            request.partnerId = wxinfo.getPartnerid();
            request.prepayId = wxinfo.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxinfo.getNoncestr();
            request.timeStamp = wxinfo.getTimestamp();
            request.sign = wxinfo.getSign();
            request.extData = "pay";
            // sendReq only hands the request to WeChat; nothing in this class reads the outcome.
            msgApi.sendReq(request);
        } else {
            ToastUtils.showShort("请安装微信完成支付");
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        // Checks only that WeChat is installed, not which API level it supports.
        IWXAPI msgApi = this.msgApi;
        return msgApi.isWXAppInstalled();
    }
}
