/*
 * Maps an integer code to an order status constant, falling back to 待支付 when the code is null or
 * unknown.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 : 全部订单枚举
 */

enum class AllOrder_Type(val type : Int) {


    待支付(0),

    已完成(1);

    companion object {
        fun getByValue(value: Int?): AllOrder_Type {
            for (type in values()) {
                if (value != null && type.type == value) {
                    return type
                }
            }
            return 待支付
        }
    }


}
