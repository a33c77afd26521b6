/*
 * Converts description codes 0 to 3 into constants by linear scan; null or any other code, such as
 * 4, yields 音频.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 题目描述类型 （音频/图片/视频/文字）
 */
enum class TitleDescription_Type(val type: Int){
    音频(0),
    图片(1),
    视频(2),
    文字(3);

    companion object{
        fun getByValue(value : Int?): TitleDescription_Type {
            for (type in values()){
                if(value != null && type.type == value){
                    return type
                }
            }
            return 音频
        }
    }
}
