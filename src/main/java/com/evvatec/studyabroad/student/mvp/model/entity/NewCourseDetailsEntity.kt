/*
 * Holds a course detail response: the course management record, a teacher count, a teacher list
 * and a curriculum of FreeAuditionEntity items. Because curriculum reuses FreeAuditionEntity, each
 * lesson carries the class_type that sets its item type in a multi-item list. CourseManagementBean
 * keeps its prices as String, while FreeAuditionEntity uses Double, so any value moved between
 * them needs converting.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class NewCourseDetailsEntity {

    var course_management: CourseManagementBean? = null
    var teacher_total: String? = null
    var teacher: List<TeacherBean>? = null
    var curriculum: List<FreeAuditionEntity>? = null

    class TeacherBean {
        var id : String ? = null
        var user_id : String ? = null
        var name : String ? = null
        var head_pic : String ? = null
    }

    class CourseManagementBean{

        var id : String ?= null
        var open_type : String ?= null
        var course_type : String ?= null
        var title : String ?= null
        var cover_plan : String ?= null
        var cover : String ?= null
        var live_type : String ?= null
        var promotional_video : String ?= null
        var price : String ?= null
        var total_price : String ?= null
        var member_price : String ?= null
        var total_member_price : String ?= null
        var class_hour : String ?= null
        var teacher_id : String ?= null
        var teacher_salary : String ?= null
        var intro : String ?= null
        var live_broadcast : String ?= null
        var create_time : String ?= null
        var update_time : String ?= null
        var grade : String ?= null
        var subject : String ?= null
        var people_num : String ?= null
        var status : String ?= null
        var buy_num : String ?= null
        /**
         * Starts as an empty list rather than null, so reading it before any assignment gives no
         * SKU attributes instead of null.
         */
        var sku_attr: ArrayList<PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean>? =  ArrayList()
        var sold_out : String ?= null
        var subject_name : String ?= null
        var is_want_to_learn : String ?=null
        var qr_code : String ? = null
        var course_qr_code : String ? = null
        var is_member : Int = 0
        var is_purchase : Int = 0

        /** Getter forms that AttendClassActivity uses. */
        @JvmName("idForKotlin") fun getId() = id
        /**
         * Like the id getter above, these names match the getters Kotlin generates for the
         * properties, so the JvmName renames keep the JVM signatures from clashing.
         */
        @JvmName("openTypeForKotlin") fun getOpen_type() = open_type
        @JvmName("coverPlanForKotlin") fun getCover_plan() = cover_plan
    }
}
