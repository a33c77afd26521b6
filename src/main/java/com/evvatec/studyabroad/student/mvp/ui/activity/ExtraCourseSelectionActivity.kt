/*
 * Lets the student pick one of their courses for an extra-class request. initData asks the
 * presenter for the course list, which arrives as message what 2 and fills the adapter. Tapping a
 * course either returns its id with result code 120 or, when order_id is above 0 and
 * rest_of_class_time is 0, sends a judge request. The judge reply arrives as what 4 and works on
 * new_item, which the tap must have set first, either continuing through IntegralTaskUtil or
 * opening ChangeAndExtraApplicationActivity for a class change.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Course_Type
import com.evvatec.studyabroad.student.mvp.adapter.ExtraCourseSelectionAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.mvp.presenter.ChangeAndExtraApplicationPresenter
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_extra_course_selection.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

/**
 * @explain  提交换课申请和加课申请的课程选择
 */
class ExtraCourseSelectionActivity : BaseActivity<ChangeAndExtraApplicationPresenter>(), IView {
    /**
     * Nullable, but assigned in initData before any tap or message uses it; the !! accesses rely
     * on that order.
     */
    var extraCourseSelectionAdapter :ExtraCourseSelectionAdapter ?= null
    /**
     * Last tapped course; message 4 reads and modifies it, so it must still be the item that
     * triggered the judge request.
     */
    var new_item :NewIndextodayclassBean?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_extra_course_selection
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter.my_courses(Message.obtain(this, "msg"))

        title_tv.text = "提交加课申请"

        RefreshUtils.initList(this,rv_add,1,10,R.color.color_f7f9f9)

        extraCourseSelectionAdapter = ExtraCourseSelectionAdapter()
        rv_add.adapter = extraCourseSelectionAdapter
        // Bound to rv_add before setEmptyView with a layout id, since that view is inflated
        // against the bound RecyclerView; it appears while the list is empty.
        extraCourseSelectionAdapter!!.bindToRecyclerView(rv_add)
        extraCourseSelectionAdapter!!.setEmptyView(R.layout.null_course_layout)

        onclick()

        extraCourseSelectionAdapter!!.setOnItemClickListener(object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                new_item = adapter!!.getItem(position) as NewIndextodayclassBean
                // Both fields are numeric strings and a null or non-numeric value throws. order_id
                // "5" with rest_of_class_time "0" goes to judge, while rest "2" returns the course
                // directly.
                if (Integer.parseInt(new_item!!.order_id!!) > 0 && Integer.parseInt(new_item!!.rest_of_class_time!!) == 0){
                    mPresenter.judge(Message.obtain(this@ExtraCourseSelectionActivity, "msg"),new_item!!.live_class_id)
                }else{
                    // The caller receives the chosen id under result code 120.
                    setResult(120, Intent().putExtra("course_id",new_item!!.id))
                    finish()
                }
            }
        })
    }

    private fun onclick() {
        back_iv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
    override fun obtainPresenter(): ChangeAndExtraApplicationPresenter {
        return ChangeAndExtraApplicationPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun handleMessage(message: Message) {
        when(message!!.what){
            2 ->{
                var list = message.obj as MutableList<NewIndextodayclassBean>
                // setNewData replaces the whole list rather than appending to it.
                extraCourseSelectionAdapter!!.setNewData(list)
            }

            4 ->{
                var list = message.obj as MutableList<NewIndextodayclassBean>?
                if (list == null || list.size == 0){
                    ToastUtils.showShort(this, R.string.About_jump_continuation)
                    new_item!!.type = "1"
                    new_item!!.course_id = new_item!!.id
                    IntegralTaskUtil.getInstance()!!.get_default(mContext, new_item!!)
                }else{
                    ToastUtils.showShort(this, R.string.About_jump_change)
                    // Only the first returned course is used; start_time is in seconds, so it is
                    // multiplied by 1000 before formatting, turning 60 into 60000 ms.
                    startActivity(Intent(this,ChangeAndExtraApplicationActivity::class.java).putExtra("course_type",Course_Type.换课申请.getType())
                        .putExtra("catalog_id",list.get(0).catalog_id.toString())
                        .putExtra("course_id",list.get(0).id.toString())
                        .putExtra("live_class_id",list.get(0).live_class_id.toString())
                        .putExtra("course_time",TimeUtils.millis2String(list.get(0).start_time!!.toLong() *1000,"yyyy-MM-dd HH:mm E")))
                }
            }
        }
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

}
