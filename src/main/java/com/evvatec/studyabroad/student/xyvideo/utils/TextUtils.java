package com.evvatec.studyabroad.student.xyvideo.utils;

/**
 * 字符串判断
 */
public class TextUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
