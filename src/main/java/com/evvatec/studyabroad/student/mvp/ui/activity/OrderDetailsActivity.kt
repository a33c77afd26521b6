/*
 * Displays one order identified by the "order_id" intent extra. On every resume it asks the
 * presenter for that order. A message with what 2 stores the AllOrderEntity in item and fills the
 * cover image, title, amounts, order number, creation time and pay button. The pay button's label
 * and enabled state follow the order status, and a click opens NewPayActivity with the order's id,
 * title and payable amount. Nothing can be paid until item has been set by handleMessage.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.AllOrderEntity
import com.evvatec.studyabroad.student.mvp.presenter.AllOrderPresenter
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

/**
 * 订单详情
 */
class OrderDetailsActivity : BaseActivity<AllOrderPresenter>(),IView{
    /**
     * This stays null until the first what-2 message arrives. The pay click handler checks it
     * before building the payment intent.
     */
    var item: AllOrderEntity? = null

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_order_details

    override fun initData(savedInstanceState: Bundle?) {
        val tv_title = findViewById<TextView>(R.id.title_tv)
        tv_title.setText("订单详情")
        onclick()
    }

    override fun onResume() {
        super.onResume()
        // The order is re-requested on every resume, so coming back from NewPayActivity fetches
        // the current status and button state.
        get_data()
    }

    private fun get_data() {
        // The extra is passed exactly as read, so it is null if the launching intent did not
        // supply "order_id".
        mPresenter.order_details(Message.obtain(this, "msg"),intent.getStringExtra("order_id"))
    }

    private fun onclick() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tv_go_to_pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap that comes before the details have loaded does nothing, which keeps the !!
                // reads below from throwing.
                if (item == null) return
                // "Pending_order" is always true here, and "pay_money" carries pay_amount, the
                // amount after the discount, not the original money.
                startActivity(Intent(mContext,NewPayActivity::class.java)
                        .putExtra("order_id",item!!.order_id)
                        .putExtra("Pending_order",true)
                        .putExtra("Privacy_title",item!!.title)
                        .putExtra("pay_money",item!!.pay_amount)
                )
            }
        })
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun obtainPresenter(): AllOrderPresenter? {
        return AllOrderPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            2 -> {
                // Keeping the entity in item is what lets the pay click handler reuse it later.
                item = message.obj as AllOrderEntity
                GlideUtils.loadPic(this, item!!.cover_plan, findViewById<RoundedImageView>(R.id.live_bg_iv))
                findViewById<TextView>(R.id.tv_title).setText(item!!.title)
                // money is the original price and preferential_amount is the discount. pay_amount
                // is written to two separate views, all_price and all_price2.
                findViewById<TextView>(R.id.price).setText("¥${item!!.money}")
                findViewById<TextView>(R.id.youhui_price).setText("优惠:¥${item!!.preferential_amount}")
                findViewById<TextView>(R.id.all_price).setText("¥${item!!.pay_amount}")
                findViewById<TextView>(R.id.all_price2).setText("¥${item!!.pay_amount}")
                findViewById<TextView>(R.id.order_no).setText(item!!.order_no)
                // created_time is treated as seconds and multiplied by 1000 to get milliseconds
                // for TimeUtils. For example, 1500 becomes 1500000 ms. A null value throws at the
                // !!.
                findViewById<TextView>(R.id.pay_time).setText(TimeUtils.millis2String(item!!.created_time!!.toLong() * 1000,"yyyy-MM-dd HH:mm"))

                // Only status "0" (unpaid) enables the button. "1", "2" and "3" disable it with
                // their own labels, and any other status, including null, leaves the button's
                // previous text and state unchanged.
                when {
                    TextUtils.equals("0",item!!.status) ->{
                        findViewById<TextView>(R.id.tv_go_to_pay).setText("去支付")
                        findViewById<TextView>(R.id.tv_go_to_pay).setEnabled(true)
                    }
                    TextUtils.equals("1",item!!.status) ->{
                        findViewById<TextView>(R.id.tv_go_to_pay).setText("已付款")
                        findViewById<TextView>(R.id.tv_go_to_pay).setEnabled(false)
                    }
                    TextUtils.equals("2",item!!.status) ->{
                        findViewById<TextView>(R.id.tv_go_to_pay).setText("已取消")
                        findViewById<TextView>(R.id.tv_go_to_pay).setEnabled(false)
                    }
                    TextUtils.equals("3",item!!.status) ->{
                        findViewById<TextView>(R.id.tv_go_to_pay).setText("已退款")
                        findViewById<TextView>(R.id.tv_go_to_pay).setEnabled(false)
                    }

                }
            }
        }
    }


}
