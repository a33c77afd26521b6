/*
 * Maps a plan string such as "season_card" to its constant; unmatched or null strings give 月卡.
 */
package com.evvatec.studyabroad.student.app.enums

import android.text.TextUtils

/**
 * 描述 : 会员套餐（枚举）
 */
enum class Card_Type(val type: String) {
    月卡("monthly_card"),
    季卡("season_card"),
    半年卡("half_year_card"),
    年卡("annual_card"),
    自动续费("automatic_renewal");

    companion object {
        fun getByValue(value: String?): Card_Type {
            for (type in values()) {
                // A null value never matches, since every code here is non-null.
                if (TextUtils.equals(type.type, value)) {
                    return type
                }
            }
            return 月卡
        }
    }
}
