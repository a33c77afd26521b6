/*
 * Shows a centered dialog with two image buttons: one copies a fixed account text to the
 * clipboard, and the other saves the picture shown in an image view to the album, reporting the
 * result by toast. The companion object keeps the most recently shown instance in a shared field.
 * showDialog builds that instance, configures it, wires the buttons through setContext, records
 * the owner activity and shows it. dismissDialog closes the instance only when it belongs to the
 * given activity.
 */
package com.evvatec.studyabroad.student.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.evvatec.studyabroad.student.utils.AlbumUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.Utils
import com.cyvolio.treeadapter.XiaoYuVieoBean

/**
 * 弹框
 */
class CustomerServiceDialog(context: Context?) : Dialog(context!!, R.style.utils_circle_dialog), View.OnClickListener {
    /**
     * Holds the listener passed in through setClickListener by showDialog.
     */
    var onclicklistener: onClickListener? = null

    var copy: ImageView
    var save: ImageView
    var img_11: ImageView


    /**
     * The view lookups must follow setContentView on the inflated layout. The window is then sized
     * to 80% of the default display width, so a 1080 px wide display gives 864 px.
     */
    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.customer_service_dialog, null)

        setContentView(view)
        copy = view.findViewById((R.id.copy))
        save = view.findViewById(R.id.save)
        img_11 = view.findViewById(R.id.img_11)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER
        val d = dialogWindow.windowManager
        val disp = d.defaultDisplay
        val p = lp
        p.width = (disp.width * 0.8).toInt()
        dialogWindow.attributes = p
        dialogWindow.setWindowAnimations(R.style.utils_circle_dialog_Animation)


    }


    /**
     * The buttons do nothing until this is called after construction, as showDialog does.
     */
    fun setContext() {
        copy.setOnClickListener {
            ClipboardUtils.copyText("service_account_01")
            ToastUtils.showShort(context, "复制成功")
        }
        save.setOnClickListener {
            // view2Bitmap renders the image view as it is currently drawn. The toast reports
            // failure when save2Album returns null or a file that does not exist.
            val file = AlbumUtils.save2Album(ImageUtils.view2Bitmap(img_11), Bitmap.CompressFormat.JPEG)
            ToastUtils.showShort(context, if (file != null && file.exists()) "保存成功" else "保存失败")
        }

    }


    override fun onClick(v: View) {

        dismiss()
    }

    /**
     * 设置 按钮的 接口
     */
    fun setClickListener(l: onClickListener?) {
        onclicklistener = l
    }

    /**
     * 按钮 点击 接口
     */
    interface onClickListener {
        fun onClick( xiaoyuvieobean: XiaoYuVieoBean)
    }

    companion object {

        var yangDialog: CustomerServiceDialog? = null
        /**
         * 显示默认样式
         */

        @JvmOverloads
        fun showDialog(
                mActivity: Activity?, cancelable: Boolean = true,
                listener: onClickListener?
        ) {
            if (Utils.activityIsFinished(mActivity)) {
                return
            }
            // Each call creates a new dialog and replaces the shared reference, without touching
            // any earlier instance.
            yangDialog =CustomerServiceDialog(mActivity)
            yangDialog!!.setCancelable(cancelable)
            yangDialog!!.setCanceledOnTouchOutside(cancelable)
            yangDialog!!.setClickListener(listener)
            yangDialog!!.setContext()
            // The owner is recorded so that dismissDialog can match it against the activity it is
            // given.
            yangDialog!!.ownerActivity = mActivity!!
            // Dismissing the current dialog clears the shared reference, so a later
            // dismissDialog call does nothing.
            yangDialog!!.setOnDismissListener { dialog -> if (yangDialog === dialog) yangDialog = null }
            yangDialog!!.show()

        }

        /**
         * 销毁
         * @param mActivity
         */
        fun dismissDialog(mActivity: Activity) {
            if (yangDialog != null && yangDialog!!.isShowing) {
                if (yangDialog!!.ownerActivity != null) {
                    // Ownership is decided by comparing the two activities' toString values.
                    if (yangDialog!!.ownerActivity.toString() == mActivity.toString()) {
                        yangDialog!!.dismiss()
                        // Clearing the reference here makes later dismissDialog calls no-ops until
                        // the next showDialog.
                        yangDialog = null
                    }
                }
            }
        }
    }


}
