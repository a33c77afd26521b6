/*
 * Shows each teacher of a course detail as a picture loaded from head_pic through GlideUtils into
 * item_teacher_pic and the teacher's name in item_teacher_hegVip; it registers no click handlers,
 * so rows are display-only.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class CourseDetailsTeacherListAdapter :
    BaseQuickAdapter<NewCourseDetailsEntity.TeacherBean, BaseViewHolder>(R.layout.item_course_details_teacher_list) {

    override fun convert(helper: BaseViewHolder?, item: NewCourseDetailsEntity.TeacherBean) {

        GlideUtils.loadPic(mContext, item.head_pic, helper!!.getView<ImageView>(R.id.item_teacher_pic))
        helper.setText(R.id.item_teacher_hegVip, item.name)

    }

}
