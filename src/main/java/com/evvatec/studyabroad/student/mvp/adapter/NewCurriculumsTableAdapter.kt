/*
 * Binds each FreeAuditionEntity to an item_course_details row through BaseQuickAdapter, which
 * calls convert once per visible row. convert loads the cover and sets the title and teacher. It
 * picks the course tag style from live_type, the free label from the prices, and the Discount view
 * from is_whether. It then sets a click that opens NewCourseDetailsActivity with a course id. The
 * constructor flag is_show_class_hour is fixed per adapter and decides whether every row shows its
 * class hours.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.xyvideo.utils.TextUtils

/**
 * 新课表适配器
 * **/
class NewCurriculumsTableAdapter(var is_show_class_hour:Boolean=false):
        BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder>(R.layout.item_course_details) {

    override fun convert(helper: BaseViewHolder?, item: FreeAuditionEntity) {
        GlideUtils.loadPic(mContext,item.cover_plan,helper!!.getView(R.id.course_icon))
        item.run {
            helper.setText(R.id.item_course_rv_name,title)
            helper.setText(R.id.teacher_name,teacher_name)
            val study_tv = helper.getView<TextView>(R.id.study_tv)
            val Discount = helper.getView<TextView>(R.id.Discount)
            val free = helper.getView<TextView>(R.id.tv_free)
            //1试听课 2测试课 3正式课
            when (live_type!!.toInt()) {
                // A live_type other than 1, 2 or 3 matches no branch, so study_tv keeps whatever
                // text and style the recycled view last had; live_type must also be non-null.
                1 -> {
                    study_tv.text="试听课"
                    study_tv.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
                    study_tv.setBackgroundResource(R.drawable.item_search_details_rv3)
                }
                2 -> {
                    study_tv.text="测试课"
                    study_tv.setTextColor(mContext.resources.getColor(R.color.color_4fc0ff))
                    study_tv.setBackgroundResource(R.drawable.item_search_details_rv4)
                }
                3 -> {
                    study_tv.text="正式课"
                    study_tv.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                    study_tv.setBackgroundResource(R.drawable.item_search_details_rv)
                }
            }
            // Only a positive price with a non-positive member_price gives "会员免费"; for example,
            // price 99 and member_price 0 shows it. A price of 0 or less always gives "免费", even
            // if member_price is 50.
            if (price>0&&member_price>0) {
                free.visibility = View.GONE
            } else if (price>0&&member_price<=0){
                free.visibility = View.VISIBLE
                free.text="会员免费"
            }else {
                free.visibility = View.VISIBLE
                free.text="免费"
            }
            // In this BaseViewHolder, setGone shows Discount only when is_whether is 1 and makes
            // it GONE otherwise.
            helper.setGone(R.id.Discount, `is_whether`==1)


            helper.getView<LinearLayout>(R.id.ll_main).setOnClickListener {
                // course_id falls back to class_id when TextUtils reports id empty, so entries
                // carrying only a class id still open details.
                mContext.startActivity(
                        Intent(mContext, NewCourseDetailsActivity::class.java)
                                .putExtra("is_ordinary_public", New_Course_Type.普通课程.type)
                                .putExtra("course_id",if (TextUtils.isEmpty(id)){
                                    class_id
                                }else{
                                    id
                                })
                )
            }

            var class_hour = helper.getView<TextView>(R.id.class_hour)
            // Both branches set visibility because row views are recycled and would otherwise keep
            // the previous row's state.
            if (is_show_class_hour){
                class_hour.visibility= View.VISIBLE
                class_hour.text= "${item.class_hour}课时"
            }else{
                class_hour.visibility= View.GONE
            }


        }

    }




}
