/*
 * Maps plan codes 1 to 4 to constants by linear scan; a null, 0 or larger code falls back to 月卡.
 */
package com.evvatec.studyabroad.student.app.enums

enum class MemberTariff_Type (val type : Int){

    月卡(1),

    季卡(2),

    半年卡(3),

    年卡(4);

    companion object{
        fun getByValue(value : Int?) :MemberTariff_Type{
            for (type in values()){
                if(value != null && type.type == value){
                    return type
                }
            }
            return 月卡
        }
    }

}
