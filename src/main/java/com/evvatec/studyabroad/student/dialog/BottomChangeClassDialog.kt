/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists catalog entries for a
 * live class, lets the user pick at most one, and hands the pick to a caller-supplied listener.
 * The companion's showDialog builds the dialog, keeps it in a shared static field and calls
 * setContext. setContext fetches the catalog, filters it and wires the item and confirm clicks.
 * Confirming passes the checked entry to the listener and dismisses the dialog. The dismiss
 * listener and dismissDialog both clear the shared field.
 */
package com.evvatec.studyabroad.student.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.ChangeClassAdapter
import com.evvatec.studyabroad.student.mvp.model.LearnRepository
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class BottomChangeClassDialog : Dialog, View.OnClickListener {
    var rv_class_hour: RecyclerView
    var tv_confirm: TextView
    var changeclassadapter: ChangeClassAdapter? = null
    var onclicklistener: BottomChangeClassDialog.onClickListener? = null

    /**
     * The context must be non-null, since it is force-unwrapped before reaching the Dialog
     * constructor. The window width is set to the display width, so the sheet spans the screen.
     */
    constructor(context: Context?) : super(context!!, R.style.utils_circle_dialog) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.change_class_dialog, null)
        rv_class_hour = contentView.findViewById(R.id.rv_class_hour)
        tv_confirm=contentView.findViewById(R.id.tv_confirm)
        setContentView(contentView)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        val wm = dialogWindow.windowManager
        val d = wm.defaultDisplay
        lp.width = (d.width*1)
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.utils_circle_dialog_Animation)
    }


    companion object {
        /**
         * Holds the most recently shown instance so dismissDialog can reach it without the caller
         * keeping a reference.
         */
        var yangDialog: BottomChangeClassDialog? = null
        /**
         * 显示 dialog
         */
        fun showDialog(
            mActivity: Activity?,
            cancelable: Boolean = false,
            live_class_id:String,
            course_id:String,
            listener: onClickListener?
        ) {
            //务必判断activity是否已经结束运行
            if (Utils.activityIsFinished(mActivity)) {
                return
            }

            // Each call builds a new dialog and overwrites the shared reference. An earlier dialog
            // is not dismissed here.
            yangDialog = BottomChangeClassDialog(mActivity)
            yangDialog!!.setCancelable(cancelable)
            yangDialog!!.setCanceledOnTouchOutside(cancelable)
            yangDialog!!.setClickListener(listener)
            yangDialog!!.setContext(live_class_id,course_id)
            yangDialog!!.ownerActivity = mActivity!!
            // The identity check keeps a stale dialog's dismissal from clearing the reference to a
            // newer one that replaced it.
            yangDialog!!.setOnDismissListener { if (yangDialog === it) yangDialog = null }
            yangDialog!!.show()
        }

        /**
         * 关闭 dialog
         */
        fun dismissDialog(mActivity: Activity) {
            if (yangDialog != null) {
                if (yangDialog!!.isShowing) {
                    // Activities are compared by their toString text, so the dialog closes only
                    // when it was opened for the given activity.
                    if (yangDialog!!.ownerActivity != null && yangDialog!!.ownerActivity.toString() == mActivity.toString()) {
                        yangDialog!!.dismiss()
                        yangDialog = null
                    }
                }
            }
        }

        fun showDialog(
            activity: Activity?,
            live_class_id: String,
            course_id: String,
            listener: onClickListener?
        ) {
            // Convenience overload that always makes the dialog non-cancelable, both by back press
            // and by touching outside.
            showDialog(activity, false, live_class_id,course_id,listener)
        }
    }
    /**
     * Sets up the list and its adapter, then requests the catalog for liveClassId. Item and
     * confirm handlers are attached right away, so taps work even before the response arrives.
     */
    fun setContext(liveClassId: String, course_id: String) {
        RefreshUtils.initList(getContext(), rv_class_hour, 1, 0.5F, R.color.color_dbdbdb)
        changeclassadapter = ChangeClassAdapter()
        rv_class_hour.adapter = changeclassadapter
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(
            LearnRepository::class.java)
            .get_course_catalog(liveClassId)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(0, 2)
            )
            .doOnSubscribe {
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .subscribe(object : ErrorHandleSubscriber<BaseJson<List<NewIndextodayclassBean>>>(
                ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                // Runs on the main thread. A non-success response leaves the list empty.
                override fun onNext(bannerBeanBaseJson: BaseJson<List<NewIndextodayclassBean>>) {
                    if (bannerBeanBaseJson.isSuccess) {
                        // 只保留没有状态或状态为 "0" 的课程
                        for (i in bannerBeanBaseJson.data!!.size -1 downTo 0){
                            if(!TextUtils.isEmpty(bannerBeanBaseJson.data!![i].my_course_status)){
                                if(!TextUtils.equals("0",bannerBeanBaseJson.data!![i].my_course_status)){
                                    (bannerBeanBaseJson.data!! as MutableList<NewIndextodayclassBean>).removeAt(i)
                                }
                            }
                        }
                        changeclassadapter!!.setNewData(bannerBeanBaseJson.data)
                    }
                }
            })
        changeclassadapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val bean = adapter.getItem(position) as NewIndextodayclassBean
                // Entries whose numeric status is above 1 only show a toast, and the current
                // selection is left unchanged.
                if(Integer.parseInt(bean.status!!)>1){
                    ToastUtils.showShort(getContext(),"该课程已结束")
                    return
                }
                // Enforces single selection. The tapped entry toggles and every other entry is
                // cleared, so tapping the checked entry again leaves nothing selected.
                for (bean1 in changeclassadapter!!.data){
                    if(bean==bean1){
                        bean1.isChecked=!bean1.isChecked
                    }else{
                        bean1.isChecked=false
                    }
                }
                changeclassadapter!!.notifyDataSetChanged()
            }
        })
        tv_confirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The first checked entry goes to the listener and the dialog closes. The "choose
                // a course" toast appears only when the loop reaches the last entry without
                // finding a check. An empty list shows nothing. A listener must have been set,
                // because it is force-unwrapped.
                for (i in 0 until changeclassadapter!!.data.size){
                    if(changeclassadapter!!.data[i].isChecked){
                        onclicklistener!!.onClick(changeclassadapter!!.data[i])
                        this@BottomChangeClassDialog.dismiss()
                        break
                    }else{
                      if(i==changeclassadapter!!.data.size-1){
                          ToastUtils.showShort(getContext(),"请选择一个课程")
                      }
                    }
                }
            }
        })
    }

    /**
     * Dismisses the dialog for any view this dialog is registered on as a click listener.
     */
    override fun onClick(v: View) {
        dismiss()

    }
    // 外接口
    fun setClickListener(l: onClickListener?) {
        // The stored listener is read only when the confirm button is pressed.
        onclicklistener = l
    }

    // 外接口
    interface onClickListener {
        /**
         * Receives the single entry that was checked when confirm was pressed.
         */
        fun onClick(
            audioRecord: NewIndextodayclassBean
        )
    }
}
