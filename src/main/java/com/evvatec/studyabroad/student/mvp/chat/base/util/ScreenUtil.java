package com.evvatec.studyabroad.student.mvp.chat.base.util;

import android.content.res.Resources;

/**
 * dp与px换算，按屏幕密度
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density() + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / density() + 0.5f);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
