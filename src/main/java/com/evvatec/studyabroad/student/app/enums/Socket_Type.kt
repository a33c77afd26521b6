/*
 * Maps a socket message string such as "say" or "close" to its constant by exact comparison; null
 * or unrecognised strings resolve to 登录.
 */
package com.evvatec.studyabroad.student.app.enums

import android.text.TextUtils

enum class Socket_Type(val type: String) {
    登录("login"),
    心跳("pong"),
    退出("leave"),
    消息("say"),
    老师开播("open"),
    老师临时退出直播间("temporary"),
    老师关闭直播间( "close");

    companion object {
        fun getByValue(value: String?): Socket_Type {
            for (type in values()) {
                if (TextUtils.equals(type.type, value)) {
                    return type
                }
            }
            return 登录
        }
    }
}
