/* Stands in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): the global way pictures fill the player (0 keeps the ratio, -4 fills it). */
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_MATCH_FULL = -4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
