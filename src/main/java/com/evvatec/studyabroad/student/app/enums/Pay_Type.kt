/*
 * Finds a payment constant by its stored code, so declaration order does not matter: 1 gives
 * 支付宝支付, while null or unknown gives 余额支付.
 */
package com.evvatec.studyabroad.student.app.enums

/**
 * 描述 :支付类
 */
enum class Pay_Type (val type : Int){
    余额支付(0),
    微信支付(2),
    支付宝支付(1);

    companion object{
        fun getByValue(value : Int?): Pay_Type {
            for (type in values()){
                if(value != null && type.type == value){
                    return type
                }
            }
            return 余额支付
        }
    }



}
