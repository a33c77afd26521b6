/*
 * Runs the membership checkout screen: it lists payment methods for the card type passed in the
 * launching intent and submits an order through MyMemberPresenter when the user confirms. The
 * presenter's reply comes back through handleMessage as what 1 carrying an AliPayBean. The item
 * checked at that moment picks the next step: a WeChat PayReq, an Alipay SDK call or deep link, or
 * immediate success for balance payment. Alipay SDK results return on a worker thread and reach
 * mHandler, while WeChat success arrives as an EventBus event. Every success path goes through
 * pay_success, which posts a refresh event and closes the screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Card_Type
import com.evvatec.studyabroad.student.app.enums.Pay_Type
import com.evvatec.studyabroad.student.mvp.adapter.PayMemberAdapter
import com.evvatec.studyabroad.student.mvp.adapter.bean.PayMemberBean
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean
import com.evvatec.studyabroad.student.mvp.model.entity.AuthResult
import com.evvatec.studyabroad.student.mvp.model.entity.PayResult
import com.evvatec.studyabroad.student.mvp.presenter.MyMemberPresenter
import com.evvatec.studyabroad.student.utils.BalancePaymentUtil
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_pay_member.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PayMemberActivity : BaseActivity<MyMemberPresenter>(), IView {
    /**
     * Order response from the presenter, null until message what 1 arrives; weChatPay, aliPay and
     * the auto-renew branch all read it with !!, so they must only run after that message.
     */
    var aliPayBean: AliPayBean? = null
    var msgApi: IWXAPI? = null
    var payMemberAdapter: PayMemberAdapter? = null
    /**
     * Payment options built once in init_adapter; clicks flip their check flags, and the pay
     * button and handleMessage read those flags back from the adapter's data.
     */
    var pay_type = ArrayList<PayMemberBean>()
    /**
     * Card type from the intent; it decides which payment methods are offered and whether Alipay
     * goes through the SDK or a deep link.
     */
    var card_type = ""
    var members_pay_money = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pay_member
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The WeChat API is created and registered here, before any PayReq can be sent; msgApi is
        // later used with !!, so initData must run before weChatPay.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        msgApi!!.registerApp("YOUR_WECHAT_APP_ID")
        title_tv.text = "开通会员"
        card_type = intent.getStringExtra("card_type")
        // The price extra is shown as received, with a yuan sign in front, so "199" is shown as
        // "¥199".
        members_pay_money = intent.getStringExtra("Members_pay_money")
        member_price.text = "¥$members_pay_money"
        init_adapter()
        onclick()
    }

    /**
     * pay_success posts this same tag, so besides closing this screen for another sender's
     * refresh, the event also reaches this activity after its own success.
     */
    @Subscriber(tag = "Refresh_my_member_information")
    fun Refresh_my_member_information(str: String) {
        finish()
    }

    private fun init_adapter() {
        // For the auto-renew card type only Alipay is offered; otherwise the list holds balance,
        // WeChat and Alipay in that order, all unchecked at first.
        if (!TextUtils.equals(card_type, Card_Type.自动续费.type)) {
            pay_type.add(PayMemberBean(Pay_Type.余额支付.type, R.mipmap.icon_pay_my, Pay_Type.余额支付.toString(), false))
            pay_type.add(PayMemberBean(Pay_Type.微信支付.type, R.mipmap.icon_pay_wechat, Pay_Type.微信支付.toString(), false))
        }
        pay_type.add(PayMemberBean(Pay_Type.支付宝支付.type, R.mipmap.zhifubao_zhi, Pay_Type.支付宝支付.toString(), false))
        RefreshUtils.initList(this, rv_pay_type, 1)
        payMemberAdapter = PayMemberAdapter()
        rv_pay_type.adapter = payMemberAdapter
        payMemberAdapter!!.setNewData(pay_type)
        payMemberAdapter!!.setOnItemClickListener(object :
                com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>, view: android.view.View?, i: Int) {
                // Toggle the clicked item and uncheck all others
                for (k in 0 until adapter.data.size) {
                    // Clicking a checked row unchecks it, so at most one row is selected and zero
                    // is possible. With [false, true, false], clicking index 1 gives all false,
                    // and clicking index 2 gives [false, false, true].
                    if (k == i) {
                        (adapter.getItem(i) as PayMemberBean).check =
                                (!(adapter.getItem(i) as PayMemberBean).check)
                    } else {
                        (adapter.getItem(k) as PayMemberBean).check = false
                    }
                }
                // A full refresh is used because up to two rows change state in one click.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun onclick() {
        back_iv.setOnClickListener { finish() }
        To_pay.setOnClickListener {
            // The membership agreement box must be ticked before any order is submitted.
            if (!check_kaitong.isChecked) {
                com.evvatec.studyabroad.student.utils.ToastUtils.showShort(this@PayMemberActivity, "请勾选会员开通协议")
                return@setOnClickListener
            }
            // Scans for the first checked option and breaks after submitting, so one click sends
            // at most one order. If nothing is checked, the "choose a payment type" toast fires
            // when the scan reaches the last index.
            for (payMemberBean in payMemberAdapter!!.data) {
                if (payMemberBean.check) {
                    // Balance payment first asks for the payment password through
                    // BalancePaymentUtil, and the order is submitted only if the callback reports
                    // true.
                    if (payMemberBean.pay_type == Pay_Type.余额支付.type) {
                        BalancePaymentUtil.getInstance().set_balance(this@PayMemberActivity, object : BalancePaymentUtil.OnBackPassword {
                            override fun OnPassword(password: Boolean) {
                                if (password) {
                                    mPresenter.submit_member_order(me.jessyan.art.mvp.Message.obtain(this@PayMemberActivity, "msg"), card_type, Pay_Type.余额支付.type.toString())
                                }
                            }
                        })
                    } else {
                        // WeChat and Alipay submit at once, passing the option's pay_type
                        // converted to a string.
                        mPresenter.submit_member_order(me.jessyan.art.mvp.Message.obtain(this@PayMemberActivity, "msg"), card_type, payMemberBean.pay_type.toString())
                    }
                    break
                } else {
                    if (payMemberAdapter!!.data.size - 1 == payMemberAdapter!!.data.indexOf(payMemberBean)) {
                        com.evvatec.studyabroad.student.utils.ToastUtils.showShort(this@PayMemberActivity, "请选择一个支付类型")
                    }
                }
            }
        }
        // Opens the agreement text in PrivacyActivity with commonNum "12".
        tv_member_xieyi.setOnClickListener { startActivity(Intent(this@PayMemberActivity, PrivacyActivity::class.java).putExtra("commonNum", "12")) }
    }

    override fun obtainPresenter(): MyMemberPresenter? {
        return MyMemberPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun handleMessage(message: me.jessyan.art.mvp.Message) {
        // Codes 0 and 2 do nothing here; only code 1 carries the order response.
        when (message.what) {
            0 -> {
            }
            1 -> {
                aliPayBean = message.obj as AliPayBean
                // The selection is read again when the response arrives, so the row checked at
                // that moment decides the payment flow.
                for (payMemberBean in payMemberAdapter!!.data) {
                    if (payMemberBean.check) {
                        if (payMemberBean.pay_type == Pay_Type.微信支付.type) {
                            weChatPay()
                        } else if (payMemberBean.pay_type == Pay_Type.支付宝支付.type) {
                            if (TextUtils.equals(card_type, Card_Type.自动续费.type)) {
                                // Auto-renewal signing is handed to the Alipay app through a deep link
                                if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                                    val orderString: String = aliPayBean!!.ali_info.replace(
                                        "https://openapi.alipay.com/gateway.do?",
                                        "",
                                        false
                                    )
                                    val urlEncoder =
                                        URLEncoder.encode(orderString.trim(), "utf-8")
                                    val uri = Uri.parse(
                                        "alipays://platformapi/startapp?" +
                                                "appId=60000157&appClearTop=false&startMultApp=YES" +
                                                "&sign_params=" + urlEncoder
                                    )
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // NEW_TASK lets the Alipay app open in its own task.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                } else {
                                    com.evvatec.studyabroad.student.utils.ToastUtils.showShort(this, "请先安装支付宝")
                                }
                            } else {
                                aliPay()
                            }

                        } else if (payMemberBean.pay_type == Pay_Type.余额支付.type) {
                            // For balance payment, receiving the order response counts as success,
                            // with no further SDK step.
                            pay_success()
                        }
                    }
                }
            }
            2 -> {
            }
        }
    }

    /**
     * WeChat payment success comes back as this EventBus tag, not through mHandler.
     */
    @Subscriber(tag = "WeChat_Pay_membership_success")
    fun WeChat_Pay_membership_success(str: String) {
        pay_success()
    }

    private fun weChatPay() {
        if (isWXAppInstalledAndSupported) {
            val wx_info = aliPayBean!!.wx_info
            val req = PayReq()
            req.appId = wx_info.appid
            req.partnerId = wx_info.partnerid
            req.prepayId = wx_info.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = wx_info.noncestr
            req.timeStamp = wx_info.timestamp
            req.sign = wx_info.sign
            // extData marks this request as a membership payment, so the response can be told
            // apart from other WeChat payments.
            req.extData = "pay_member"
            msgApi!!.sendReq(req)
        } else {
            ToastUtils.showShort("请安装微信完成支付")
        }
    }

    private val isWXAppInstalledAndSupported: Boolean
        /**
         * Only checks that WeChat is installed.
         */
        private get() = msgApi!!.isWXAppInstalled()
    private fun aliPay() {
        val orderInfo = aliPayBean!!.ali_info
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // handed to mHandler as what 1 so the main thread can handle it.
        val runnable = Runnable {
            val alipay = PayTask(this@PayMemberActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * A Handler made with no Looper binds to the thread that builds the activity, so its callbacks
     * run on the main thread and can touch UI.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    payResult.result
                    val resultStatus = payResult.resultStatus
                    // Only a result status of exactly "9000" leads to pay_success; any other
                    // status only shows the failure toast, and the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功")
                        pay_success()
                    } else {
                        ToastUtils.showShort("支付失败")
                    }
                }
                2 -> {

                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus
                    // Auth counts as successful only when the status is "9000" and the result code
                    // is "200"; both branches show the auth code in the toast.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        val authCode = String.format("authCode:%s", authResult.authCode)

                        Toast.makeText(this@PayMemberActivity, """
                            授权成功
                            $authCode
                            """.trimIndent(), Toast.LENGTH_SHORT).show()
                    } else {
                        val authCode = String.format("authCode:%s", authResult.authCode)
                        Toast.makeText(this@PayMemberActivity,
                                "授权失败$authCode", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Shows the purchase toast, posts an empty-string event on "Refresh_my_member_information" for
     * subscribers, then closes this screen.
     */
    private fun pay_success() {
        com.evvatec.studyabroad.student.utils.ToastUtils.showShort(this, "购买成功");
        EventBus.getDefault().post("", "Refresh_my_member_information")
        finish()
    }

    /**
     * The loading hooks required by IView do nothing on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        // Messages from the presenter are null-checked and then shown as a short toast.
        Preconditions.checkNotNull(message)
        com.evvatec.studyabroad.student.utils.ToastUtils.showShort(this, message)
    }
}
