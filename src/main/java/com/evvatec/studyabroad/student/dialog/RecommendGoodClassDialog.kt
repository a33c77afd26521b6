/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing free audition entries in a
 * recycler view through PublicClassAdapter, with a close button. The companion object follows a
 * shared-instance pattern: showDialog creates the dialog, fills the list via setContext, records
 * the owner activity and shows it. dismissDialog dismisses the dialog only when the given activity
 * matches that owner. By default the dialog cannot be cancelled, so the close button or
 * dismissDialog is needed to remove it.
 */
package com.evvatec.studyabroad.student.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.PublicClassAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.Utils
import kotlinx.android.synthetic.main.recommend_good_class_dialog.*

/**
 * 弹框
 */

class RecommendGoodClassDialog(context: Context?, alert: Boolean) : Dialog(context!!, R.style.utils_circle_dialog), View.OnClickListener {
    var onclicklistener: onClickListener? = null
    var publicclassadapter: PublicClassAdapter? = null

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.recommend_good_class_dialog, null)

        setContentView(view)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        val d = dialogWindow.windowManager
        val disp = d.defaultDisplay
        val p = lp

        // A multiplier of 1 gives the full display width, so a 1080 px wide display gives 1080 px.
        p.width = (disp.width * 1).toInt()

        dialogWindow.attributes = p
        dialogWindow.setWindowAnimations(R.style.utils_circle_dialog_Animation)
        // rv_course and close come from synthetic view lookups on the dialog, which only resolve
        // after setContentView above has run.
        RefreshUtils.initList(context!!, rv_course, 1)

        publicclassadapter = PublicClassAdapter(false, false, false)

        rv_course.adapter = publicclassadapter

        close.setOnClickListener {
            // Closing dismisses this dialog itself, whichever one is held in yangDialog.
            dismiss()
        }
    }


    fun setContext(item: ArrayList<FreeAuditionEntity>) {
        // Replaces the adapter's whole list with the given items. The adapter is assigned in init,
        // so this is only valid after construction.
        publicclassadapter!!.setNewData(item)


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
        fun onClick(id: String, course_id: String)
    }

    companion object {

        var yangDialog: RecommendGoodClassDialog? = null
        /**
         * 显示默认样式
         */

        @JvmOverloads
        fun showDialog(
                mActivity: Activity?, item: ArrayList<FreeAuditionEntity>, cancelable: Boolean = false, listener: onClickListener?
        ) {
            if (Utils.activityIsFinished(mActivity)) {
                return
            }
            yangDialog = RecommendGoodClassDialog(mActivity, false)
            yangDialog!!.setCancelable(cancelable)
            yangDialog!!.setCanceledOnTouchOutside(cancelable)
            yangDialog!!.setClickListener(listener)
            yangDialog!!.setContext(item)
            yangDialog!!.ownerActivity = mActivity!!
            // The reference is cleared only if it still points at this instance, so dismissing an
            // older dialog does not wipe the reference to a newer one.
            yangDialog!!.setOnDismissListener { if (yangDialog === it) yangDialog = null }
            yangDialog!!.show()

        }

        /**
         * 销毁
         * @param mActivity
         */
        fun dismissDialog(mActivity: Activity) {
            if (yangDialog != null && yangDialog!!.isShowing) {
                if (yangDialog!!.ownerActivity != null) {
                    // Ownership is matched by the activities' toString values, the same as in the
                    // other dialog.
                    if (yangDialog!!.ownerActivity.toString() == mActivity.toString()) {
                        yangDialog!!.dismiss()
                        yangDialog = null
                    }
                }
            }
        }
    }


}
