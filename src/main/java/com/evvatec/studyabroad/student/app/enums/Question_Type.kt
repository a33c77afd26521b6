/*
 * Maps question codes 1 to 8 to constants; the fallback for null or unknown codes such as 0 is
 * 单选题, code 3, not the first constant.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 问题分类 （完形填空/阅读理解/单选/多选/不定向选择/填空/简答/判断）
 */
enum class Question_Type(val type: Int){
    完形填空(1),
    阅读理解(2),
    单选题(3),
    多选题(4),
    不定向选择题(5),
    填空题(6),
    简答题(7),
    判断题(8);

    companion object{
        fun getByValue(value : Int?): Question_Type {
            for (type in values()){
                if(value != null && type.type == value){
                    return type
                }
            }
            return 单选题
        }
    }

}
