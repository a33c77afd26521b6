/*
 * Lets the logged-in user either set a payment password, using a phone number and SMS code, or
 * change an existing one, using the old password. The mode comes from whether the stored login
 * user has a pay_password. initData picks the mode, set_ui shows the matching input group and
 * labels, init_code wires the SMS button, and onClick wires the back, submit and forgot actions.
 * Input is checked locally against inline error views before PaymentCodePresenter is called.
 * Replies come back through handleMessage by what code, or through showMessage as text that is
 * routed to an error view by keyword.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.presenter.PaymentCodePresenter
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.view.CountDownTextView
import java.util.concurrent.TimeUnit
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class PaymentCodeActivity : BaseActivity<PaymentCodePresenter>(), IView {
    /**
     * Stays empty until a code-sent reply (what 1) stores the id, and is passed unchanged to the
     * set request, so a submit made before any code was requested sends it empty.
     */
    var sms_id: String = ""
    /**
     * Only the values 1 and 2 are used; the forgot link can switch it from 2 to 1 while the screen
     * is open.
     */
    var set_payment_password = 1//1:设置密码。2：修改密码

    override fun initData(savedInstanceState: Bundle?) {
        val loginUserInfoBean = LoginUserInfoUtils.getLoginUserInfoBean()
        // TextUtils.isEmpty is true for both null and "", so a user with no stored pay_password
        // starts in set mode.
        set_payment_password = if (TextUtils.isEmpty(loginUserInfoBean.pay_password)) {
            1//表示没设置
        } else {
            2//表示设置
        }
        // set_ui must run first so the right group is visible; the listeners registered next read
        // set_payment_password when clicked, not when registered, so a later mode switch is
        // honoured.
        set_ui()
        init_code()
        onClick()
    }

    private fun set_ui() {
        // Both branches touch the same views, so calling set_ui again fully switches the screen
        // from one mode to the other.
        if (set_payment_password == 1) {//1:设置密码。2：修改密码
            val titleTv = findViewById<TextView>(R.id.title_tv)
            titleTv.text = "设置支付密码"
            val llShezhi = findViewById<LinearLayout>(R.id.ll_shezhi)
            llShezhi.visibility = View.VISIBLE
            val ll = findViewById<LinearLayout>(R.id.ll_xiugai)
            ll.visibility = View.GONE
            val textView = findViewById<TextView>(R.id.forget_password_tv)
            textView.visibility = View.GONE
            val saveSettingsTv = findViewById<TextView>(R.id.save_settings_tv)
            saveSettingsTv.text = "保存设置"
            val tvMima = findViewById<TextView>(R.id.tv_mima)
            tvMima.text = "支付密码"
            val tvMima2 = findViewById<TextView>(R.id.tv_mima2)
            tvMima2.text = "确认支付密码"
        } else {
            val titleTv = findViewById<TextView>(R.id.title_tv)
            titleTv.text = "修改支付密码"
            val llShezhi = findViewById<LinearLayout>(R.id.ll_shezhi)
            llShezhi.visibility = View.GONE
            val ll = findViewById<LinearLayout>(R.id.ll_xiugai)
            ll.visibility = View.VISIBLE
            val textView = findViewById<TextView>(R.id.forget_password_tv)
            textView.visibility = View.VISIBLE
            val saveSettingsTv = findViewById<TextView>(R.id.save_settings_tv)
            saveSettingsTv.text = "确认修改"
            val tvMima = findViewById<TextView>(R.id.tv_mima)
            tvMima.text = "新密码"
            val tvMima2 = findViewById<TextView>(R.id.tv_mima2)
            tvMima2.text = "确认新密码"
        }
    }

    /**
     * 获取验证码
     */
    private fun init_code() {
        val tv_yzm = findViewById<CountDownTextView>(R.id.tv_yzm)
        // The countdown itself is not started here; it starts only when the presenter reports the
        // code was sent (what 1), and the button is not clickable while counting.
        tv_yzm.setNormalText("获取验证码")
                .setCountDownText("重新获取(", "s)")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener {
                }.setOnCountDownTickListener { l -> Log.e("------", "onTick: $l") }
                .setOnCountDownFinishListener { }
                .setOnClickListener {
                    // The phone is validated only in set mode; in change mode the phone field is
                    // hidden, yet its current text is still sent.
                    if (set_payment_password == 1) {//1:设置密码。2：修改密码
                        val editPhone = findViewById<EditText>(R.id.edit_phone)
                        if (!RegexUtils.isMobileSimple(editPhone.text.toString())) {
                            val error = findViewById<TextView>(R.id.tv_error_phone)
                            error.visibility = View.VISIBLE
                            val error_phone = findViewById<TextView>(R.id.tv_error_phone)
                            error_phone.text = resources.getString(R.string.tv_error_phone)
                            return@setOnClickListener
                        }
                    }
                    // Clears earlier errors so a server error shown through showMessage is not
                    // mixed with stale local ones.
                    set_view_hide()
                    mPresenter.get_verify(Message.obtain(this, "msg"), findViewById<EditText>(R.id.edit_phone).text.toString())
                }
    }

    fun onClick() {
        val backIv = findViewById<ImageView>(R.id.back_iv)
        backIv.setOnClickListener { finish() }

        val saveSettingsTv = findViewById<TextView>(R.id.save_settings_tv)
        saveSettingsTv.setOnClickListener {
            // Errors are cleared first, and each check returns on its first failure, so at most
            // one error is shown, in the order phone, code, old password, new password,
            // confirmation.
            set_view_hide()
            if (set_payment_password == 1) {
                val editPhone = findViewById<EditText>(R.id.edit_phone)
                if (!RegexUtils.isMobileSimple(editPhone.text.toString())) {
                    val error = findViewById<TextView>(R.id.tv_error_phone)
                    error.visibility = View.VISIBLE
                    val error_phone = findViewById<TextView>(R.id.tv_error_phone)
                    error_phone.text = resources.getString(R.string.tv_error_phone)
                    return@setOnClickListener
                }
            }
            if (set_payment_password == 1) {
                val phoneCode = findViewById<EditText>(R.id.phone_code)
                if (TextUtils.isEmpty(phoneCode.text.toString())) {
                    val error = findViewById<TextView>(R.id.tv_error_code)
                    error.visibility = View.VISIBLE
                    val error_code = findViewById<TextView>(R.id.tv_error_code)
                    error_code.text = resources.getString(R.string.tv_error_code)
                    return@setOnClickListener
                }
            }
            if (set_payment_password == 2) {
                val tvOldPassword = findViewById<EditText>(R.id.tv_old_password)
                // The old password must be exactly 6 characters, so "12345" and "1234567" are both
                // rejected.
                if (TextUtils.isEmpty(tvOldPassword.text.toString()) || tvOldPassword.text.toString().length != 6) {
                    val error = findViewById<TextView>(R.id.tv_error_old_password)
                    error.visibility = View.VISIBLE
                    val error_code = findViewById<TextView>(R.id.tv_error_old_password)
                    error_code.text = resources.getString(R.string.tv_error_old_password)
                    return@setOnClickListener
                }
            }
            val tvPassword = findViewById<EditText>(R.id.tv_password)
            // Only the length is checked, so any 6 characters pass, digits or not.
            if (TextUtils.isEmpty(tvPassword.text.toString()) || tvPassword.text.toString().length != 6) {
                val error = findViewById<TextView>(R.id.tv_error_password)
                error.visibility = View.VISIBLE
                val error_code = findViewById<TextView>(R.id.tv_error_password)
                error_code.text = resources.getString(R.string.tv_error_password)
                return@setOnClickListener
            }
            val tvNewPassword = findViewById<EditText>(R.id.tv_new_password)
            // The confirmation must also be 6 characters and equal to the first entry; "123456"
            // against "123465" fails and shows the same tv_error_password view as a length
            // failure.
            if (TextUtils.isEmpty(tvNewPassword.text.toString()) || tvNewPassword.text.toString().length != 6 || !TextUtils.equals(tvNewPassword.text.toString(), tvPassword.text.toString())) {
                val error = findViewById<TextView>(R.id.tv_error_password)
                error.visibility = View.VISIBLE
                val error_code = findViewById<TextView>(R.id.tv_error_password)
                error_code.text = resources.getString(R.string.tv_error_password)
                return@setOnClickListener
            }
            //确认支付密码
            if (set_payment_password == 1) {//1:设置密码。2：修改密码
                // Set mode sends the phone, the stored sms_id, the SMS code and both password
                // entries.
                mPresenter.set_payment_password(Message.obtain(this, "msg"), findViewById<EditText>(R.id.edit_phone).text.toString(), sms_id, findViewById<EditText>(R.id.phone_code).text.toString(), findViewById<EditText>(R.id.tv_password).text.toString(), findViewById<EditText>(R.id.tv_new_password).text.toString())
            } else {
                // Change mode sends neither the phone nor sms_id, only the old password and the
                // two new entries.
                mPresenter.change_password(Message.obtain(this, "msg"), findViewById<EditText>(R.id.tv_old_password).text.toString(), findViewById<EditText>(R.id.tv_password).text.toString(), findViewById<EditText>(R.id.tv_new_password).text.toString())
            }
        }

        val forget = findViewById<TextView>(R.id.forget_password_tv)
        forget.setOnClickListener {
            // Forgetting the password drops into set mode so it can be reset by SMS, and the
            // visible fields are cleared; the old password field is only hidden, not cleared.
            set_payment_password = 1
            set_ui()
            val editPhone = findViewById<EditText>(R.id.edit_phone)
            editPhone.setText("")

            val phoneCode = findViewById<EditText>(R.id.phone_code)
            phoneCode.setText("")

            val tvPassword = findViewById<EditText>(R.id.tv_password)
            tvPassword.setText("")

            val tvNewPassword = findViewById<EditText>(R.id.tv_new_password)
            tvNewPassword.setText("")
        }
    }

    /**
     * Hides all four inline error views; called before each submit and each code request.
     */
    fun set_view_hide() {
        val error = findViewById<TextView>(R.id.tv_error_phone)
        error.visibility = View.GONE
        val error_code = findViewById<TextView>(R.id.tv_error_code)
        error_code.visibility = View.GONE
        val error_old_password = findViewById<TextView>(R.id.tv_error_old_password)
        error_old_password.visibility = View.GONE
        val error_password = findViewById<TextView>(R.id.tv_error_password)
        error_password.visibility = View.GONE
    }

    /**
     * Returns the layout id for the base activity to inflate.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_payment_code
    }

    override fun obtainPresenter(): PaymentCodePresenter {
        // Builds the presenter from the app component held by the application context.
        return PaymentCodePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Every message shows a snackbar and is then routed by keyword with priority 验证码, then 手机号,
     * then 密码, so text containing both 验证码 and 密码 lands under the code field; other text shows
     * only the snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
        val contains = message.contains("验证码")
        if (contains) {
            val error_code = findViewById<TextView>(R.id.tv_error_code)
            error_code.visibility = View.VISIBLE
            error_code.text = message
        } else {
            val contains = message.contains("手机号")
            if (contains) {
                val error = findViewById<TextView>(R.id.tv_error_phone)
                error.visibility = View.VISIBLE
                val error_phone = findViewById<TextView>(R.id.tv_error_phone)
                error_phone.text = message
            } else {
                val contains = message.contains("密码")
                if (contains) {
                    val error_password = findViewById<TextView>(R.id.tv_error_password)
                    error_password.visibility = View.VISIBLE
                    val error_code = findViewById<TextView>(R.id.tv_error_password)
                    error_code.text = message
                }
            }
        }
    }

    /**
     * What codes handled are 0 (user info), 1 (SMS sent), 2 (password set) and 3 (password
     * changed); any other code is ignored.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                // Saving the user updates the login info that initData reads to choose the mode,
                // and only this case closes the screen.
                val user = message.obj as User
                LoginUserInfoUtils.setLoginUserInfoBean(user)
                finish()
            }
            1 -> {
                val bean = message.obj as CodeBean
                sms_id = bean.sms_id
                ToastUtils.showShort(this, "短信已发送")
                //启动倒计时
                val tvYzm = findViewById<CountDownTextView>(R.id.tv_yzm)
                // Starts a 60-unit countdown, counted in seconds because init_code set the
                // interval unit to TimeUnit.SECONDS.
                tvYzm.startCountDown(60.toLong())
            }
            2 -> {
                ToastUtils.showShort(this, "设置成功")
                //重新获取个人信息
                mPresenter.get_info(Message.obtain(this, "msg"))
            }
            3 -> {
                ToastUtils.showShort(this, "修改成功")
                //重新获取个人信息
                mPresenter.get_info(Message.obtain(this, "msg"))
            }
            else -> {
            }
        }
    }
}
