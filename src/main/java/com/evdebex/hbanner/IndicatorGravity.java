package com.evdebex.hbanner;

/**
 * 类介绍：指示器位置
 */


public class IndicatorGravity {
    //左
    public static final int LEFT = 5;
    //中间
    public static final int CENTER = 6;
    //右
    public static final int RIGHT = 7;

}
