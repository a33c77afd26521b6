/*
 * Maps course category codes 1 to 3 to constants, scanning in declaration order; null or unmatched
 * codes give 普通课程.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 新的课程分类
 */
enum class New_Course_Type(val type: Int){
    普通课程(1),
    公开课程(2),
    习题(3);
    companion object{
        fun getByValue(value: Int?): New_Course_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 普通课程
        }
    }
}
