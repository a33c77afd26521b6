/*
 * Checks whether a task string such as "hobby" is one of the listed point-task codes, returning a
 * Boolean rather than a constant.
 */
package com.evvatec.studyabroad.student.app.enums

import android.text.TextUtils

/**
 * 描述 : 积分任务可完成与不可完成枚举
 */
enum class IntegralTask_Type(val type: String) {
    签到得积分("sign_in"),
    每日一练("daily_practice"),
    分享每日一练("share_daily_practice"),
    分享课程("sharing_courses"),
    上课得积分("attend_lecture"),
    完善资料("improve_information"),
    完善兴趣爱好("hobby"),
    绑定微信号("binding_wechat");

    companion object {
        fun getByValue(value: String?): Boolean {
            for (type in values()) {
                // Null never matches here because every stored code is non-null.
                if (TextUtils.equals(type.type, value)) {
                    return true
                }
            }
            return false
        }
    }
}
