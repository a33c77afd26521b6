package com.evdebex.hbanner;

/**
 * 类介绍：banner样式
 */


public class BannerStyle {

    //没有指示器
    public static final int NOT_INDICATOR = 0;

    //圆圈指示器
    public static final int CIRCLE_INDICATOR = 1;

    //数字指示器
    public static final int NUM_INDICATOR = 2;

    //数字指示器+标题
    public static final int NUM_INDICATOR_TITLE = 3;

    //圆圈指示器+标题
    public static final int CIRCLE_INDICATOR_TITLE = 4;

    //圆圈指示器+标题（内嵌）
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;


}
