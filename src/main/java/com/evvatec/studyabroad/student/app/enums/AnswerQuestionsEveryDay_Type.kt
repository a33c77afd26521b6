/*
 * Converts an integer code into one of two answering modes; null or any code other than 0 and 1
 * yields 正常答题.
 */
package com.evvatec.studyabroad.student.app.enums

enum class AnswerQuestionsEveryDay_Type (val type: Int){
    正常答题(0),
    重新答题(1);
    companion object {
        fun getByValue(value: Int?): AnswerQuestionsEveryDay_Type {
            for (type in values()) {
                if (value!= null && type.type == value) {
                    return type
                }
            }
            return 正常答题
        }
    }
}
