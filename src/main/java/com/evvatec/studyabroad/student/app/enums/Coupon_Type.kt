/*
 * Resolves a coupon kind from integer codes 0 to 2 by linear scan; a null or unrecognised code
 * returns 新人优惠卷.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 优惠券枚举
 */
enum class Coupon_Type(val type : Int) {

    新人优惠卷(0),
    指定用户优惠卷(1),
    指定优惠卷(2);


    companion object {
        fun getByValue(value: Int?): Coupon_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 新人优惠卷
        }
    }


}
