/*
 * Payment option with a pay_type code, an Int img and a name; check starts false.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean

class PayMemberBean(var pay_type: Int, var img: Int, var name: String, var check: Boolean = false)
