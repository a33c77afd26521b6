/*
 * Binds one row of an application list, where each entity is an add, change or cancel class
 * request with its course details. The request kind in item.type sets the class-time label and the
 * badge colour. The adapter-wide type, given once in the constructor, picks which status controls
 * appear: a cancel button, a decision time and a teacher comment. Every row in one adapter shares
 * that status. All timestamps arrive as second counts in strings and are formatted as yyyy-MM-dd
 * HH:mm after scaling to milliseconds.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Apply_Type
import com.evvatec.studyabroad.student.app.enums.Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.MyApplicationEntity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.ruffian.library.widget.RTextView

/**
 * The type parameter is compared against Apply_Type values, not against any per-item field, so the
 * host needs one adapter instance per status list.
 */
class MyApplicationAdapter(var type: Int) : BaseQuickAdapter<MyApplicationEntity, BaseViewHolder>(R.layout.item_my_application) {
    override fun convert(helper: BaseViewHolder?, item: MyApplicationEntity) {
        // These three views are shown or hidden only by the status branch below; the course-kind
        // branch never touches them.
        val cancel_apply = helper!!.getView<RTextView>(R.id.cancel_apply)
        val Cancellation_time = helper.getView<TextView>(R.id.Cancellation_time)
        val Teacher_comment = helper.getView<TextView>(R.id.Teacher_comment)
        GlideUtils.loadPic(mContext, item.banner,
            helper.getView<ImageView>(R.id.class_img))
        helper.setText(R.id.class_name, item.title)
        helper.setText(R.id.class_time, "总课时:" + item.total_class_time)
        helper.setText(R.id.class_completed_num, "已完成:" + item.have_been_in_class)
        helper.setText(R.id.tv_reason,"申请原因:${item.remark}")
        // The server time is in seconds, so "90" becomes 90000 ms before formatting; a null
        // create_time throws at the !! and a non-numeric string throws in toLong.
        helper.setText(R.id.submit_time,"提交时间:"+TimeUtils.millis2String(item.create_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm"))
        // Each branch compares item.type against a Course_Type value and sets the time label,
        // badge text, text colour and RTextView border colour together, so the badge stays
        // uniformly coloured. The add and cancel kinds read class_time, while the change kind
        // reads now_start_time.
        if (Course_Type.加课申请.type==item.type){
            helper.setText(R.id.Cancel_class_time,"加课时间:"+TimeUtils.millis2String(item.class_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.tv_apply_type,Course_Type.加课申请.toString())
            helper.setTextColor(R.id.tv_apply_type,mContext.resources.getColor(R.color.color_81d2a1))
            helper.getView<RTextView>(R.id.tv_apply_type).getHelper().setBorderColorNormal(mContext.resources.getColor(R.color.color_81d2a1));
        }else if (Course_Type.换课申请.type==item.type){
            helper.setText(R.id.Cancel_class_time,"换课时间:"+ TimeUtils.millis2String(item.now_start_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.tv_apply_type,Course_Type.换课申请.toString())
            helper.setTextColor(R.id.tv_apply_type,mContext.resources.getColor(R.color.color_de1d13))
            helper.getView<RTextView>(R.id.tv_apply_type).getHelper().setBorderColorNormal(mContext.resources.getColor(R.color.color_de1d13));
        }else if (Course_Type.取消申请.type==item.type){
            helper.setText(R.id.Cancel_class_time,"取消上课时间:"+TimeUtils.millis2String(item.class_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.tv_apply_type,Course_Type.取消申请.toString())
            helper.setTextColor(R.id.tv_apply_type,mContext.resources.getColor(R.color.color_f9cf7e))
            helper.getView<RTextView>(R.id.tv_apply_type).getHelper().setBorderColorNormal(mContext.resources.getColor(R.color.color_f9cf7e));
        }
        // Recycled rows keep their old visibility, so every branch, including the final else, sets
        // all three views explicitly.
        if (type == Apply_Type.待处理.type) {//待处理
            cancel_apply.visibility = View.VISIBLE
            Cancellation_time.visibility = View.GONE
            Teacher_comment.visibility = View.GONE
        } else if (type == Apply_Type.通过.type) {//通过
            cancel_apply.visibility = View.GONE
            Cancellation_time.visibility = View.VISIBLE
            Teacher_comment.visibility = View.VISIBLE
            Teacher_comment.setTextColor(mContext.resources.getColor(R.color.color_999999))
            // An update_time of exactly "0" means no decision time was recorded, so create_time is
            // used instead; for example update_time "0" with create_time "120" formats 120000 ms.
            Cancellation_time.text = "通过时间:" + TimeUtils.millis2String(if(TextUtils.equals("0",item.update_time)) item.create_time!!.toLong() *1000 else item.update_time!!.toLong()*1000, "yyyy-MM-dd HH:mm")
            Teacher_comment.text = "老师评语:" + item.info
        } else if (type == Apply_Type.未通过.type) {//未通过
            cancel_apply.visibility = View.GONE
            Cancellation_time.visibility = View.VISIBLE
            Teacher_comment.visibility = View.VISIBLE
            // The rejected state reuses the change-request red for the comment text, while the
            // approved state uses grey.
            Teacher_comment.setTextColor(mContext.resources.getColor(R.color.color_de1d13))
            Cancellation_time.text = "驳回时间:" + TimeUtils.millis2String(if(TextUtils.equals("0",item.update_time)) item.create_time!!.toLong() *1000 else item.update_time!!.toLong()*1000, "yyyy-MM-dd HH:mm")
            Teacher_comment.text = "老师评语:" + item.info
        } else if (type == Apply_Type.已取消.type) {//申请取消
            cancel_apply.visibility = View.GONE
            Cancellation_time.visibility = View.VISIBLE
            Teacher_comment.visibility = View.GONE
            Cancellation_time.text = "取消时间:" +     TimeUtils.millis2String(
                    if(TextUtils.equals("0",item.update_time)) item.create_time!!.toLong() *1000 else item.update_time!!.toLong()*1000, "yyyy-MM-dd HH:mm")
        }else{
            cancel_apply.visibility = View.GONE
            Cancellation_time.visibility = View.GONE
            Teacher_comment.visibility = View.GONE
        }
        // Registers the cancel button as a child click, so taps reach the host's item-child click
        // listener rather than the row's item click.
        helper.addOnClickListener(R.id.cancel_apply)

    }
}
