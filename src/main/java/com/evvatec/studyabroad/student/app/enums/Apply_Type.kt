/*
 * Resolves an application status from codes 0 to 3 by scanning the constants; null or out-of-range
 * codes, for example 7, yield 待处理.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 申请状态枚举
 */
enum class Apply_Type (val type :Int){

    待处理(0),

    通过(1),

    未通过(2),

    已取消(3);


    companion object {
        fun getByValue(value: Int?): Apply_Type {
            for (type in values()) {
                if (value!= null && type.type == value) {
                    return type
                }
            }
            return 待处理
        }
    }
}
