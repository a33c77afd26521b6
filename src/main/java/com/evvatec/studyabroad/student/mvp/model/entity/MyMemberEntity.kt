/*
 * Holds one membership option: a selection flag, a status and three prices, all given through
 * constructor defaults.
 */
package com.evvatec.studyabroad.student.mvp.model.entity

class MyMemberEntity(var is_check : Boolean = false , var status : Int = 0 , var province_price : Double = 0.0 , var month_price : Double = 0.0 , var current_price :Double = 0.0) {

    /** Call forms of is_check that MyMemberActivity uses. */
    @JvmName("isCheck") fun is_check() = is_check
    /**
     * Writes the same is_check the constructor set, so a later isCheck call returns the new value.
     */
    @JvmName("setCheck") fun set_check(check: Boolean) { is_check = check }

}
