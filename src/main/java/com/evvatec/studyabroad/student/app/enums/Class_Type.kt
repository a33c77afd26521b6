/*
 * Looks up a class type by integer code 1 or 2, returning 试听课程 for null or any other code.
 */
package com.evvatec.studyabroad.student.app.enums

enum class Class_Type(val type: Int) {
    试听课程(1),
    免费课程(2);

    companion object {
        fun getByValue(value: Int?): Class_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 试听课程
        }
    }
}
