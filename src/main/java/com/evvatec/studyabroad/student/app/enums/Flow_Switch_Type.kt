/*
 * Maps a switch code, 1 or 2, to its constant; null or any other code, including 0, yields 开启.
 */
package com.evvatec.studyabroad.student.app.enums

enum class Flow_Switch_Type (val type : Int){
    开启(1),
    关闭(2);

    companion object {
        fun getByValue(value: Int?): Flow_Switch_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 开启
        }
    }
}
