/*
 * Holds the details of an order to confirm. Every field is a nullable String, including the price,
 * reduce and full values. Callers must therefore handle null and convert any numbers themselves
 * before doing arithmetic.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class ConfirmOrderEntity {
    var title: String? = null
    var price:String? = null
    var is_member: String? = null
    var member_original_price: String? = null
    var member_price: String? = null
    var id: String? = null
    var class_hour: String? = null
    var course_type: String? = null
    var cover_plan: String? = null
    var original_price: String? = null
    var promotional_video: String? = null
    var type: String? = null
    var live_type: String? = null
    var full: String? = null
    var reduce: String? = null
}
