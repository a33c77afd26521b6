package com.evvatec.studyabroad.student.mvp.model.entity

import com.evvatec.studyabroad.student.app.enums.New_Course_Type

/**
 * With no arguments, course_type takes the type value of New_Course_Type.普通课程.
 */
class DataToSuccessfulPurchaseBean(
    var class_id: String? = null,
    var course_type: Int = New_Course_Type.普通课程.type
)
