/*
 * Binds course cards into the item_course_learn layout. Each bind fills in the banner, title,
 * total hours and completed count. It also hides img_Free_registration, view, img_xx and ll_learn,
 * and forces the card's corner radius to 0.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.ruffian.library.widget.RConstraintLayout

class ExtraCourseSelectionAdapter :
    BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_course_learn) {


    override fun convert(helper: BaseViewHolder?, item: NewIndextodayclassBean) {
        val cl_all = helper!!.getView<RConstraintLayout>(R.id.cl_all)
        val helper2 = cl_all.helper
        helper2.cornerRadius = 0f
        helper.setGone(R.id.img_Free_registration, false)
        helper.setGone(R.id.view, false)
        helper.setGone(R.id.img_xx, false)
        GlideUtils.loadPic(mContext, item.banner, helper.getView(R.id.img))
        helper.setText(R.id.tvSubject, item.title)
        helper.setText(R.id.tv_classHourAll, "总课时" + item.total_class_time)
        // TextUtils.isEmpty is true for both null and empty, so a missing have_been_in_class shows
        // 已完成0 rather than 已完成null or a bare 已完成.
        helper.setText(
            R.id.tv_classHourBuy,
            "已完成" + if (TextUtils.isEmpty(item.have_been_in_class)) 0 else item.have_been_in_class
        )
        helper.setGone(R.id.ll_learn, false)

    }
}
