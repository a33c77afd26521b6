/*
 * Shows a purchase-confirmation screen whose layout depends on the course type stored in
 * PurchaseSuccessfulSaveSingleton, and asks the presenter for a teacher QR code only for ordinary
 * courses. initData reads the shared bean and passes it to Get_class_id, which adjusts the views
 * and schedules runnable_jump two seconds later; that runnable leaves this screen and opens either
 * MyQuestionBankActivity or ToLearnActivity. The presenter's reply arrives in handleMessage and is
 * kept in purchasesucceedsentity, which the save button reads. onBackPressed cancels the pending
 * jump and posts a refresh event, and onDestroy clears the shared bean.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.evvatec.studyabroad.student.utils.AlbumUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.DataToSuccessfulPurchaseBean
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity
import com.evvatec.studyabroad.student.mvp.presenter.PurchaseSucceedsPresenter
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.PurchaseSuccessfulSaveSingleton
import com.evvatec.studyabroad.student.utils.ToastUtils

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.EventBus

class PurchaseSucceedsActivity : BaseActivity<PurchaseSucceedsPresenter>(), IView {
    /**
     * Set only for ordinary courses, and then passed to the presenter to fetch that class's
     * teacher QR code.
     */
    private var class_id: String = ""
    /**
     * Stays null until handleMessage gets a what of 0, so a tap on save before then shows the
     * no-QR-code toast.
     */
    var purchasesucceedsentity: PurchaseSucceedsEntity? = null
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_purchase_succeeds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //    处理好跳转的bean
    fun Get_class_id(dataToSuccessfulPurchaseBean: DataToSuccessfulPurchaseBean) {
        if (dataToSuccessfulPurchaseBean.course_type.equals(New_Course_Type.习题.type)) {
            val purchase_succeeds = findViewById<TextView>(R.id.tv_buy_succeed)
            purchase_succeeds.text = "购买习册成功！"
            val purchase_succeeds_one = findViewById<TextView>(R.id.Hurry_add_course_teacher)
            purchase_succeeds_one.visibility = View.GONE
            val purchase_succeeds_img = findViewById<ImageView>(R.id.img_qr)
            purchase_succeeds_img.visibility = View.GONE
            val purchase_succeeds_two = findViewById<TextView>(R.id.Use_WeChat_scan_code_add_teacher)
            purchase_succeeds_two.visibility = View.GONE
            val purchase_succeeds_three = findViewById<RelativeLayout>(R.id.rl_Save_to_phone)
            purchase_succeeds_three.visibility = View.GONE
            val purchase_succeeds_4 = findViewById<LinearLayout>(R.id.teacher_ll)
            purchase_succeeds_4.visibility = View.GONE
        } else {
            val purchase_succeeds = findViewById<TextView>(R.id.tv_buy_succeed)
            purchase_succeeds.text = "购课成功！"
            if (dataToSuccessfulPurchaseBean.course_type.equals(New_Course_Type.普通课程.type)) {
                val purchase_succeeds = findViewById<LinearLayout>(R.id.teacher_ll)
                purchase_succeeds.visibility = View.VISIBLE
                // The !! throws if an ordinary-course bean carries a null class_id.
                this.class_id = dataToSuccessfulPurchaseBean.class_id!!
                // The result comes back later through handleMessage, not as a return value here.
                mPresenter.teacher_qr_code(Message.obtain(this, "msg"), class_id)
            } else {
                val purchase_succeeds = findViewById<LinearLayout>(R.id.teacher_ll)
                purchase_succeeds.visibility = View.GONE
            }

        }
        // Scheduled for every course type, and cancelled if the user goes back before the two
        // seconds pass.
        handler_jump.postDelayed(runnable_jump, 2000)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val titletv = findViewById<TextView>(R.id.title_tv)
        titletv.text = "购课成功"
        // With no stored bean, the views keep their layout defaults and no automatic jump is
        // scheduled.
        if (PurchaseSuccessfulSaveSingleton.instance!!.dataToSuccessfulPurchaseBean != null) {
            Get_class_id(PurchaseSuccessfulSaveSingleton.instance!!.dataToSuccessfulPurchaseBean!!)
        }
        findViewById<RelativeLayout>(R.id.rl_Save_to_phone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (purchasesucceedsentity != null && !TextUtils.isEmpty(purchasesucceedsentity!!.qr_code)) {
                    // Glide loads the QR code URL as a bitmap, and the callback saves it to the
                    // album as JPEG, choosing the toast by whether the returned file exists.
                    Glide.with(this@PurchaseSucceedsActivity).asBitmap().load(purchasesucceedsentity!!.qr_code).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            val file = AlbumUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                            ToastUtils.showShort(this@PurchaseSucceedsActivity, if (file!!.exists()) "保存成功" else "保存失败")
                        }
                    })
                } else
                    ToastUtils.showShort(this@PurchaseSucceedsActivity, "老师暂无二维码")
            }
        })
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            onBackPressed()
        }
    }

    override fun obtainPresenter(): PurchaseSucceedsPresenter {
        return PurchaseSucceedsPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)

        when (message.what) {
            0 -> {
                // The cast assumes the presenter always sends a PurchaseSucceedsEntity with what
                // 0.
                purchasesucceedsentity = message.obj as PurchaseSucceedsEntity
                GlideUtils.loadPic(this, purchasesucceedsentity!!.qr_code, findViewById<ImageView>(R.id.img_qr), R.mipmap.icon_face_my_default)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared bean means a later launch schedules no jump unless a new bean has
        // been stored.
        PurchaseSuccessfulSaveSingleton.instance!!.dataToSuccessfulPurchaseBean = null
    }

    /**
     * Created with no looper argument while the activity is constructed, so the delayed runnable
     * runs on that same thread.
     */
    var handler_jump = Handler()
    var runnable_jump = object : Runnable {
        override fun run() {
            // Going back first posts the refresh event and finishes this screen; the course type
            // then decides which screen is started.
            onBackPressed()
            // The !! requires the shared bean to still be set when the delayed jump fires.
            var dataToSuccessfulPurchaseBean = PurchaseSuccessfulSaveSingleton.instance!!.dataToSuccessfulPurchaseBean!!
            if (dataToSuccessfulPurchaseBean.course_type.equals(New_Course_Type.习题.type)) {
                startActivity(Intent(this@PurchaseSucceedsActivity, MyQuestionBankActivity::class.java))
            } else {
                startActivity(Intent(this@PurchaseSucceedsActivity, ToLearnActivity::class.java))
            }
        }

    }

    override fun onBackPressed() {
        // Removing the callback keeps the delayed jump from opening another screen after a manual
        // back.
        handler_jump.removeCallbacks(runnable_jump)
        // Subscribers registered for the tag "Refresh_after_successful_purchase" receive this
        // event on every exit through back, whether manual or from the delayed jump.
        EventBus.getDefault().post("", "Refresh_after_successful_purchase")
        super.onBackPressed()
    }
}
