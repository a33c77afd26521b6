package com.evvatec.studyabroad.student.utils;

import android.content.res.Resources;

/**
 * Screen sizes, read from the system's display metrics so no context is needed.
 */
public class DisplayUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
