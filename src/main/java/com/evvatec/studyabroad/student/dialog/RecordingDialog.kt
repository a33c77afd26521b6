/*
 * Shows a bottom-anchored dialog holding a wheel of videos from a NewIndextodayclassBean, labelled
 * by add_time, and hands the chosen XiaoYuVieoBean to a listener when the user confirms.
 * showDialog builds the dialog, attaches the listener, and calls setContext. setContext fills the
 * wheel through showVideo and wires both buttons before the dialog is shown. The companion's
 * yangDialog holds the most recently shown dialog. It is cleared when that dialog is dismissed or
 * when dismissDialog is called.
 */
package com.evvatec.studyabroad.student.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.utils.Utils
import com.cyvolio.treeadapter.XiaoYuVieoBean

/**
 * The three views below are looked up in init from recording_dialog, so that layout must contain
 * those ids.
 */
class RecordingDialog(context: Context?) : Dialog(context!!, R.style.utils_circle_dialog), View.OnClickListener {
    var cancel_tv: TextView
    var ok_btn_tv: TextView
    var options1: WheelView

    var onclicklistener: onClickListener? = null

    interface onClickListener {
        fun onClick(xiaoyuvieobean: XiaoYuVieoBean)
    }

    var wheelAdapter: ArrayWheelAdapter<String>? = null

    /**
     * This is the pick sent to the listener on confirm; showVideo sets it first and the wheel
     * listener updates it.
     */
    var xiaoyuvieobean: XiaoYuVieoBean? = null

    /**
     * Holds one label per video, in list order, so a wheel index points at the same index in
     * live_video_url_list.
     */
    var selectList = ArrayList<String>()


    init {

        val view = LayoutInflater.from(context).inflate(R.layout.recording_dialog, null)

        setContentView(view)
        cancel_tv = view.findViewById(R.id.cancel_tv)
        ok_btn_tv = view.findViewById(R.id.ok_btn_tv)
        options1 = view.findViewById(R.id.options1)

        //获取Dialog所在的窗体
        val dialogWindow = this.window
        //设置Dialog从窗体底部弹出
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        val windowManager = window!!.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        val params = dialogWindow.getAttributes()
        // Stretches the dialog to the full width of the default display.
        params.width = defaultDisplay.width * 1
        dialogWindow.setAttributes(params)
        window!!.setWindowAnimations(R.style.utils_circle_dialog_Animation)
    }

    fun setContext(newindextodayclassbean: NewIndextodayclassBean) {
        // The !! throws if live_video_url_list is null; an empty list leaves the wheel blank and
        // confirm only dismisses.
        showVideo(newindextodayclassbean.live_video_url_list!!)  // 视频选择


        // Each button closes this dialog itself, not whichever dialog yangDialog holds.
        cancel_tv.setOnClickListener { dismiss() }
        ok_btn_tv.setOnClickListener {
            // xiaoyuvieobean starts as the first video and follows the wheel's selection, so it
            // is null only when the list is empty.
            if (xiaoyuvieobean != null && onclicklistener != null) {
                onclicklistener!!.onClick(xiaoyuvieobean!!)
            }
            dismiss()
        }


    }

    private fun showVideo(live_video_url_list: List<XiaoYuVieoBean>) {
        // Cleared first so a second setContext call does not append labels from an earlier list.
        selectList.clear()
        for (xiaoYuVieoBean in live_video_url_list) {
            selectList.add(xiaoYuVieoBean.add_time)
        }
        wheelAdapter = ArrayWheelAdapter(selectList)
        options1.adapter = wheelAdapter
        options1.setCyclic(false)//循环
        options1.currentItem = 0//初始化时显示的数据
        // Matches currentItem 0, so with three videos the first is already chosen if the user
        // confirms without scrolling.
        xiaoyuvieobean = live_video_url_list.firstOrNull()
        //当列表滑动的时候记录选中的视频
        options1.setOnItemSelectedListener { index: Int ->
            for (i in live_video_url_list.indices) {
                // The bean at the selected index becomes the choice when its add_time equals that
                // wheel label.
                if (TextUtils.equals(selectList.get(index), live_video_url_list.get(index).add_time)) {
                    xiaoyuvieobean = live_video_url_list.get(index)
                }
            }
        }
        options1.setDividerColor(Color.LTGRAY)
        options1.setTextColorCenter(context.resources.getColor(R.color.color_282C2F))

    }

    /**
     * Any view that uses this dialog as its click listener just closes it.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    fun setClickListener(l: onClickListener?) {
        onclicklistener = l
    }

    companion object {
        /**
         * Holds the dialog from the latest showDialog call so that dismissDialog can reach it.
         */
        var yangDialog: RecordingDialog? = null

        fun showDialog(activity: Activity?, bean: NewIndextodayclassBean, listener: onClickListener?) {
            showDialog(activity, bean, true, listener)
        }

        fun showDialog(mActivity: Activity?, newindextodayclassbean: NewIndextodayclassBean, cancelable: Boolean, listener: onClickListener?) {
            if (Utils.activityIsFinished(mActivity)) {
                return
            }
            yangDialog = RecordingDialog(mActivity)
            yangDialog!!.setCancelable(cancelable)
            yangDialog!!.setCanceledOnTouchOutside(cancelable)
            yangDialog!!.setClickListener(listener)
            yangDialog!!.setContext(newindextodayclassbean)
            yangDialog!!.setOwnerActivity(mActivity!!)
            // 弹窗消失监听
            val shownDialog = yangDialog
            yangDialog!!.setOnDismissListener {
                //当弹窗被dismiss时，将全局yangDialog置为空
                if (yangDialog === shownDialog) {
                    yangDialog = null
                }
            }
            yangDialog!!.show()
        }

        fun dismissDialog(mActivity: Activity) {
            if (yangDialog == null) {
                return
            }
            if (!yangDialog!!.isShowing) {
                return
            }
            if (yangDialog!!.getOwnerActivity() == null) {
                return
            }
            // The dialog closes only when its owner's toString equals the given activity's, so a
            // call from a different activity does nothing.
            if (yangDialog!!.getOwnerActivity().toString() == mActivity.toString()) {
                yangDialog!!.dismiss()
                yangDialog = null
            }
        }
    }
}
