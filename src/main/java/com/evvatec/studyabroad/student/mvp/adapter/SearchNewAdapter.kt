/*
 * Binds search results to rows showing teacher name, title, a sub-title taken from the title,
 * cover image and a live-type label. Every text view is set on each bind, including empty
 * fallbacks, so recycled rows do not keep stale text.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.SearchNewEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class SearchNewAdapter : BaseQuickAdapter<SearchNewEntity.ListBean, BaseViewHolder>(R.layout.item_search_new) {
    override fun convert(helper: BaseViewHolder?, item: SearchNewEntity.ListBean?) {
        helper!!.setText(R.id.teacher_name,item!!.teacher_name)
        helper.setText(R.id.item_course_rv_name, item.title)
        // The second "_"-separated part of the title becomes the sub-title, so "Math_Algebra_1"
        // shows "Algebra". A title without "_" clears it to "".
        if (item.title.split("_")!=null && item.title.split("_").size>1) {
            helper.setText(R.id.tv_souke, item.title.split("_")[1])
        }else{
            helper.setText(R.id.tv_souke, "")
        }
        GlideUtils.loadPic(
            mContext,
            item.cover_plan,
            helper.getView<View>(R.id.course_icon) as ImageView
        )
        // live_type starts empty and stays empty for null or codes other than "1", "2" and "3".
        // setText then clears the view for such items.
        var live_type =""
        if (item.live_type!=null) {
            when (item.live_type) {
                "1" -> {
                    live_type = "试听课"
                }
                "2" -> {
                    live_type = "测试课"
                }
                "3" -> {
                    live_type = "正式课"
                }
                else -> {

                }
            }
        }
        helper.setText(R.id.tv_live_type, live_type)
    }
}
