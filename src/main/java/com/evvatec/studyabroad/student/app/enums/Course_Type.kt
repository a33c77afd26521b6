/*
 * Maps request codes 1 to 3 by stored code rather than declaration order, so 1 gives 加课申请; null or
 * unknown codes give 换课申请.
 */
package com.evvatec.studyabroad.student.app.enums

enum class Course_Type(val type :Int){
    换课申请(2),
    加课申请(1),
    取消申请(3);

    /** Getter form that some Kotlin callers use. */
    @JvmName("typeForKotlin") fun getType() = type

    companion object{
        fun getByValue(value : Int?):Course_Type{
            for(type in values()){
                if(value!= null && type.type == value){
                    return type
                }
            }
            return 换课申请
        }
    }
}
