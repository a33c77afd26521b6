/*
 * Resolves a menu entry from codes 1 to 8; null or unknown codes, for example 0, return the last
 * constant, 我的消息, not the first.
 */
package com.evvatec.studyabroad.student.app.enums

enum class MyView_Type (val type : Int){
    我的题库(1),
    去学习(2),
    我的课件(3),
    优惠券(4),
    积分任务(5),
    全部订单(6),
    我的收藏(7),
    我的消息(8);

    companion object {
        fun getByValue(value: Int?): MyView_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 我的消息
        }
    }
}
