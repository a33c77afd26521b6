package com.evvatec.studyabroad.student.mvp.model.entity

/**
 * One line of the home page ticker: who is in class now. It is built on the client from the
 * teachers and students of get_tips; is_teacher tells which of the two it came from.
 */
class FlipperBean {
    var avatar: String? = null
    var nickname: String? = null
    var is_teacher: Boolean = false
}
