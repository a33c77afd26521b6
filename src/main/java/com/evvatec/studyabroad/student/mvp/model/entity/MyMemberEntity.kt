package com.evvatec.studyabroad.student.mvp.model.entity

/**
 * Every parameter has a default, so this can be built with no arguments. is_check then starts as
 * false.
 */
class MyMemberEntity(var is_check : Boolean = false , var status : Int = 0 , var province_price : Double = 0.0 , var month_price : Double = 0.0 , var Current_price :Double = 0.0) {

}
