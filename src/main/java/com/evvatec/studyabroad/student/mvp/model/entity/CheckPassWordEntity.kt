/*
 * Holds the result of a password check as an Int is_check, which defaults to 0.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class CheckPassWordEntity {
    var is_check: Int = 0
}
