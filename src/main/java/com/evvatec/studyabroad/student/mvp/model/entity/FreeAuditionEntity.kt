/*
 * Holds one course entry for a list, with course, price, teacher, live and booking fields. As a
 * MultiItemEntity it hands class_type to a multi-item adapter through getItemType, and the adapter
 * picks each row's layout from that value. Int and Double fields start at 0 or 0.0 and text fields
 * at null, so an absent value reads as zero or null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 描述：免费课试听 实体类
 */

class FreeAuditionEntity : MultiItemEntity{

    var id : String ?= null
    var class_id : String ?= null
    var open_type : String ?= null
    var course_type : String ?= null
    var title : String ?= null
    var cover_plan : String ?= null
    var cover : String ?= null
    var live_type : String ?= null
    var promotional_video : String ?= null
    var price : Double = 0.0
    var total_price : Double = 0.0
    var member_price : Double = 0.0
    var total_member_price : Double = 0.0
    var class_hour : String ?= null
    var teacher_salary : String ?= null
    var teacher_name : String ?= null
    var live_broadcast : String ?= null
    var created_time : String ?= null
    var grade : String ?= null
    var subject : String ?= null
    var number_appointments : String ?= null
    var sales_volume : String ?= null
    var sold_out : String ?= null
    var subject_name : String ?= null
    /**
     * The whether() function below returns this same value; its JvmName keeps its JVM signature
     * apart from the accessors Kotlin generates for this property.
     */
    var is_whether : Int = 0

    /** Call form that TeacherDetailsCourseListAdapter uses. */
    @JvmName("whether") fun is_whether() = is_whether

    //直播进度
    var schedule : Double = 0.0

    var book_type : Int = 1

    var is_purchase : Int = 0

    //列表项类型
    var class_type : Int = 1


    var start_time : String ?= null

    //科目编号
    var subject_number : String ?= null

    //年级
   var grade_name : String? = null

    /**
     * Returns class_type unchanged, so an entry that never sets it reports item type 1, its
     * default.
     */
    override fun getItemType(): Int {
        return class_type
    }


    //标签
    var tag_list : List<SubjectAcquisitionBookEntity.TagBean>? = null
}
