/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists course SKU options,
 * lets the user select one, and passes the chosen index and course_id to a listener when confirm
 * is tapped. The companion object holds the shared SKU list and the single current dialog.
 * showDialog builds, wires and shows that dialog. setSku swaps the list and refreshes the open
 * dialog's price and seat labels. dismissDialog closes the dialog only for its owner activity.
 * Call setSku before showDialog if the grid should start filled, because setContext loads whatever
 * list is stored at that moment.
 */
package com.evvatec.studyabroad.student.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.BottomClassHourAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.Utils

import org.simple.eventbus.EventBus

/*底部弹框显示*/
class BottomDialog : Dialog, View.OnClickListener {
    /**
     * Dereferenced with !! on confirm, so it must be set before the user confirms a selected item.
     */
    var  onclicklistener: onClickListener? = null

    lateinit var tv_confirm: TextView
    var bottomClassHourAdapter: BottomClassHourAdapter? = null
    lateinit var rv_class_hour: RecyclerView
    lateinit var tv_Quota: TextView

    /**
     * Requires a non-null context. Inflates the layout, keeps the three views that later methods
     * update, then pins the window to the bottom at full display width with a slide animation.
     */
    constructor(context: Context?, alert: Boolean) : super(context!!, R.style.utils_circle_dialog) {
        val view = LayoutInflater.from(context).inflate(R.layout.change_course_dialog, null)
        rv_class_hour=view.findViewById(R.id.rv_class_hour)
        tv_Quota = view.findViewById(R.id.tv_Quota)
        tv_confirm = view.findViewById(R.id.tv_confirm)
        setContentView(view)
        val window = window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        val wm = window.windowManager
        val d = wm.defaultDisplay
        //设置宽度
        wlp.width = (d.width * 1).toInt()
        window.attributes = wlp

        //设置一个显示的动画
        window.setWindowAnimations(R.style.utils_circle_dialog_Animation)
    }

     /**
      * Builds the adapter for the given course type and fills it with the companion's current
      * list. It then wires item taps, which change the selection, and the confirm tap, which
      * reports the selection.
      */
     fun setContext(courseType: String) {
        RefreshUtils.initGrid(context, rv_class_hour,2,16)
        bottomClassHourAdapter = BottomClassHourAdapter(courseType)
        rv_class_hour.adapter = bottomClassHourAdapter
        bottomClassHourAdapter!!.setNewData(skuattrbean)
        bottomClassHourAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val size = skuattrbean!!.size
                // Marks only the tapped item as selected and clears every other item. The tapped
                // bean is posted on EventBus with the tag "sku_Refresh".
                for (i in 0 until size) {
                    if (i == position) {
                        skuattrbean!![i].isIs_select = true
                        EventBus.getDefault().post(skuattrbean!![i], "sku_Refresh")
                    } else skuattrbean!![i].isIs_select = false
                }
                bottomClassHourAdapter!!.notifyDataSetChanged()


                        if (courseType == "2") {
                            val bean = adapter!!.getItem(position) as SkuAttrBean
                            // The number of remaining seats is number_people minus buy_num, and it
                            // never goes below 0. For example, number_people "10" and buy_num "7"
                            // give "仅剩3个名额". A buy_num of "12" gives 0.
                            val s="仅剩${if (Integer.parseInt(bean!!.number_people) - Integer.parseInt(bean.buy_num) > 0) Integer.parseInt(bean.number_people) - Integer.parseInt(bean.buy_num) else 0}个名额"
                            val builder = SpannableString(s)
                            val foregroundColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_color))
                            // colour only the remaining count between "仅剩" and "个名额"
                            builder.setSpan(foregroundColor, 2, s.length - 3,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv_Quota.setText(builder)
                        }
                // The price is parsed as a Double, so "199" is shown as "￥199.0".
                tv_confirm!!.setText("￥${java.lang.Double.parseDouble((adapter!!.getItem(position) as SkuAttrBean).sku_price)}\n立即加入")


            }
        })
        tv_confirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Uses the first selected item. Type "1" always forwards that item. Type "2"
                // forwards it only while seats remain. Any other case shows the sold-out toast. If
                // no item is selected, the prompt toast appears when the loop reaches the last
                // index. An empty list shows nothing.
                for (i in skuattrbean.indices) {
                    if (skuattrbean[i].isIs_select) {
                        if (courseType == "1"){
                            onclicklistener!!.onClick(i.toString(),
                                    skuattrbean[i].course_id)
                        }else{
                            if (courseType == "2" && Integer.parseInt(skuattrbean[i].number_people) - Integer.parseInt(skuattrbean[i].buy_num) > 0) {
                                onclicklistener!!.onClick(i.toString(),
                                        skuattrbean[i].course_id)
                            } else {
                                ToastUtils.showShort("该课程已售完")
                            }
                        }
                        break
                    } else {
                        if (i == skuattrbean!!.size - 1) {
                            ToastUtils.showShort("请先选择一个课程")
                        }
                    }
                }


            }
        })
    }

    /**
     * Closes the dialog for any view click that is routed to this listener.
     */
    override fun onClick(v: View) {
        dismiss()
    }



    fun setClickListener(listener: onClickListener?) {
        onclicklistener = listener
    }

    /**
     * id is the position of the selected item, passed as a string.
     */
    interface onClickListener {
        fun onClick(id: String, course_id: String)
    }

    companion object {
        /**
         * Shared by all instances. setContext, the item taps, confirm and setSku all read from or
         * write to this list.
         */
        var skuattrbean = ArrayList<SkuAttrBean>()
        /**
         * Holds the dialog that is currently shown, or null when none is open.
         */
        var yangDialog: BottomDialog? = null


        /**
         * Java callers can leave out cancelable. It defaults to false, so neither the back key nor
         * a tap outside the dialog closes it.
         */
        @JvmOverloads
        fun showDialog(mActivity: Activity?, cancelable: Boolean = false, course_type: String, listener: onClickListener?) {
            // If the activity is finishing or gone, nothing is shown.
            if (Utils.activityIsFinished(mActivity)) {
                return
            }
            yangDialog = BottomDialog(mActivity, false)
            yangDialog!!.setCancelable(cancelable)
            yangDialog!!.setCanceledOnTouchOutside(cancelable)
            yangDialog!!.setClickListener(listener)
            yangDialog!!.setContext(course_type)
            yangDialog!!.ownerActivity = mActivity!!
            // Clears the reference only if the dismissed dialog is still the current one, so a
            // newer dialog that has replaced it keeps its reference.
            yangDialog!!.setOnDismissListener { if (yangDialog === it) yangDialog = null }
            yangDialog!!.show()
        }

        fun setSku(sku: List<SkuAttrBean>,type: String) {
            skuattrbean=(sku as ArrayList<SkuAttrBean>)
            // When no dialog is open, only the list is stored and nothing else happens.
            if (yangDialog == null) return
            // Loads the new list into the open dialog. For the first selected item, it updates the
            // price, and for type "2" it also updates the remaining-seat label. The same clamp and
            // span are used as for item taps.
            yangDialog!!.bottomClassHourAdapter!!.setNewData(skuattrbean)
            for (i in skuattrbean.indices) {
                if (skuattrbean[i].isIs_select&&type=="2") {
                    val builder = SpannableString("仅剩" + (if (Integer.parseInt(skuattrbean[i].number_people) - Integer.parseInt(skuattrbean[i].buy_num) > 0) Integer.parseInt(skuattrbean[i].number_people) - Integer.parseInt(skuattrbean[i].buy_num) else 0) + "个名额")
                    val foregroundColor = ForegroundColorSpan(ContextCompat.getColor(yangDialog!!.context, R.color.red_color))
                    // colour only the remaining count between "仅剩" and "个名额"
                    builder.setSpan(foregroundColor, 2, builder.length - 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    yangDialog!!.tv_Quota!!.setText(builder)
                    yangDialog!!.tv_confirm!!.setText("￥${java.lang.Double.parseDouble(skuattrbean[i].sku_price)}\n立即加入")
                    break
                } else if (skuattrbean[i].isIs_select&&type=="1"){
                    yangDialog!!.tv_confirm!!.setText("￥${java.lang.Double.parseDouble(skuattrbean[i].sku_price)}\n立即加入")
                    break
                }
            }


        }

        /**
         * Closes the dialog only when it is showing and its owner activity has the same toString
         * as the given activity, then clears the shared reference.
         */
        fun dismissDialog(mActivity: Activity) {
            if (yangDialog != null) {
                if (yangDialog!!.isShowing) {
                    if (yangDialog!!.ownerActivity != null) {
                        if (yangDialog!!.ownerActivity.toString() == mActivity.toString()) {
                            yangDialog!!.dismiss()
                            yangDialog = null
                        }
                    }
                }
            }
        }
    }
}
