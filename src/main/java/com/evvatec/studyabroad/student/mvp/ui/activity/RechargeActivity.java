/*
 * Recharge screen with a choice between WeChat and Alipay. initData registers the WeChat API,
 * marks WeChat, and asks the presenter for the user (reply what 1, the balance) and the "recharge"
 * setting (reply what 2, the amount tiles). Tapping a tile sets money; tapping recharge sends
 * pay_type and money, and the reply (what 0) holds the order that goes to the WeChat SDK or to
 * Alipay. Alipay runs on a background thread and reports back through mHandler. The fields
 * pay_type, money and aliPayBean are shared between the clicks and the presenter replies.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PayResult;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.RechargePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

/**
 * 充值中心: the balance, the amounts the "recharge" setting offers, paid by WeChat or Alipay.
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements IView {
    TextView title_tv;
    TextView recharge_balance_tv;
    LinearLayout recharge_money_ll;
    ImageView wechat_iv;
    ImageView ali_iv;

    /**
     * Marks Alipay results posted to mHandler; mHandler ignores any other what.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Sent to the server as is; it starts as "2" to match chooseType(2) in initData.
     */
    private String pay_type = "2";//1：支付宝支付，2：微信支付
    /**
     * Null until a tile is chosen and reset to null whenever the tiles are rebuilt; recharge
     * refuses an empty value.
     */
    private String money;
    /**
     * Holds both the Alipay order string and the WeChat fields; set by the what 0 reply before
     * either pay method reads it.
     */
    private AliPayBean aliPayBean;
    private IWXAPI msgApi;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        recharge_balance_tv = findViewById(R.id.recharge_balance_tv);
        recharge_money_ll = findViewById(R.id.recharge_money_ll);
        wechat_iv = findViewById(R.id.wechat_iv);
        ali_iv = findViewById(R.id.ali_iv);
        // The five clickable views share onClick and are told apart by id.
        for (int viewId : new int[]{R.id.back_iv, R.id.wechat_ll, R.id.ali_ll, R.id.recharge_tv, R.id.right_tv}) {
            findViewById(viewId).setOnClickListener(this::onClick);
        }
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        title_tv.setText("充值中心");
        // Marks WeChat so the checkbox matches pay_type's starting value.
        chooseType(2);
        // The two requests are independent and their replies may come back in either order.
        mPresenter.get_info(me.jessyan.art.mvp.Message.obtain(this, "msg"));
        mPresenter.get_config(me.jessyan.art.mvp.Message.obtain(this, "msg"), "recharge");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.wechat_ll://微信
                pay_type = "2";
                chooseType(2);
                break;
            case R.id.ali_ll://支付宝
                pay_type = "1";
                chooseType(1);
                break;
            case R.id.right_tv://明细
                startActivity(new Intent(this, WaltRecordActivity.class));
                break;
            case R.id.recharge_tv:
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort("请选择充值金额");
                    return;
                }
                mPresenter.recharge(me.jessyan.art.mvp.Message.obtain(this, "msg"), pay_type, money);
                break;
        }
    }

    /**
     * 1 marks Alipay and 2 marks WeChat; any other value leaves both unmarked.
     */
    private void chooseType(int index) {
        ali_iv.setBackgroundResource(index == 1 ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_choicebox_unchoice);
        wechat_iv.setBackgroundResource(index == 2 ? R.mipmap.icon_choicebox_choice : R.mipmap.icon_choicebox_unchoice);
    }

    /**
     * One tile per amount of the setting, whose value is a list such as "[50,100,200,500]".
     */
    private void setAmounts(String value) {
        recharge_money_ll.removeAllViews();
        // For "[50,100,200,500]" the brackets are stripped to give "50,100,200,500", which splits
        // into four tiles; quotes are removed too, so ["50","100"] gives the same tiles.
        for (String amount : value.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            // Skips blank pieces, so "[]" gives one empty piece and no tiles.
            if (TextUtils.isEmpty(amount.trim())) {
                continue;
            }
            TextView tile = new TextView(this);
            tile.setText(amount.trim() + "元");
            // The tag holds the bare amount that becomes money; only the text carries 元.
            tile.setTag(amount.trim());
            tile.setGravity(Gravity.CENTER);
            tile.setPadding(0, 24, 0, 24);
            // Width 0 with weight 1 makes all tiles share the row width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(8, 8, 8, 8);
            tile.setOnClickListener(v -> chooseMoney((String) v.getTag()));
            recharge_money_ll.addView(tile, params);
        }
        // The tiles are new, so any earlier choice is cleared and money becomes null.
        chooseMoney(null);
    }

    private void chooseMoney(String amount) {
        money = amount;
        for (int i = 0; i < recharge_money_ll.getChildCount(); i++) {
            TextView tile = (TextView) recharge_money_ll.getChildAt(i);
            // Tags are never null, so passing null marks no tile as chosen.
            boolean chosen = tile.getTag().equals(amount);
            tile.setBackgroundColor(getResources().getColor(chosen ? R.color.color_36C493 : R.color.f5f5f5));
            tile.setTextColor(getResources().getColor(chosen ? R.color.white : R.color.color_222222));
        }
    }

    @Override
    public RechargePresenter obtainPresenter() {
        return new RechargePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * what 0 is the recharge order to pay, 1 the user with the balance, 2 the amounts offered.
     */
    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                aliPayBean = (AliPayBean) message.obj;
                // "2" means WeChat; any other pay_type goes to Alipay.
                if ("2".equals(pay_type)) {
                    weChatPay();
                } else {
                    aliPay();
                }
                break;
            case 1:
                recharge_balance_tv.setText("账户余额:￥" + ((User) message.obj).getMoney());
                break;
            case 2:
                List<SignConfig> configs = (List<SignConfig>) message.obj;
                // Only the first setting's value is used; an empty list leaves the tiles as they
                // were.
                if (configs.size() > 0) {
                    setAmounts(configs.get(0).getValue());
                }
                break;
        }
    }

    /**
     * Only a payment Alipay reports done (9000) counts: the balance is read again and Me reloads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, because the handler is created as a field when the activity
            // is built.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Any status other than 9000, including a cancel, shows the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showShort("充值成功");
                    // Asks for the user again so the balance text is refreshed through what 1.
                    mPresenter.get_info(me.jessyan.art.mvp.Message.obtain(RechargeActivity.this, "msg"));
                    // Tells any subscriber to the "get_info" tag to reload the user.
                    EventBus.getDefault().post("", "get_info");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    private void aliPay() {
        final String orderInfo = aliPayBean.getAli_info();
        // payV2 blocks until Alipay finishes, so it runs off the main thread and hands its result
        // map to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true lets the Alipay SDK show its own loading UI while it works.
                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void weChatPay() {
        // Without the WeChat app no request is sent, only a toast.
        if (msgApi.isWXAppInstalled()) {
            AliPayBean.WxInfo wxinfo = aliPayBean.getWx_info();
            PayReq request = new PayReq();
            request.appId = wxinfo.getAppid();
            request.partnerId = wxinfo.getPartnerid();
            request.prepayId = wxinfo.getPrepayid();
            // Fixed value the WeChat Pay SDK expects for app payments; the other fields come from
            // the server's order.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxinfo.getNoncestr();
            request.timeStamp = wxinfo.getTimestamp();
            request.sign = wxinfo.getSign();
            // The WeChat SDK returns extData with its response, so the receiver can recognise this
            // as a payment.
            request.extData = "pay";
            // The request is handed to the WeChat app; nothing in this class waits for the
            // outcome.
            msgApi.sendReq(request);
        } else {
            ToastUtils.showShort("请安装微信完成支付");
        }
    }
}
