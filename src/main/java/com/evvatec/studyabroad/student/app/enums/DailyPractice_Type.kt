/*
 * Converts practice codes 0 to 2 to constants, returning 每日一练, the code-0 entry, for null or
 * unmatched input.
 */
package com.evvatec.studyabroad.student.app.enums

enum class DailyPractice_Type (val type : Int) {
    每日一练(0),
    练习答卷(1),
    错题集(2);

    companion object {
        fun getByValue (value: Int?): DailyPractice_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 每日一练
        }
    }
}
