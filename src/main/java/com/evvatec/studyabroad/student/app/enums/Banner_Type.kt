/*
 * Maps banner codes 1 and 2 to constants; since codes start at 1, a 0 or null falls back to 首页.
 */
package com.evvatec.studyabroad.student.app.enums

enum class Banner_Type (val type: Int){
    首页(1),
    题库(2);
    companion object {
        fun getByValue(value: Int?): Banner_Type {
            for (type in values()) {
                if (value!= null && type.type == value) {
                    return type
                }
            }
            return 首页
        }
    }
}
