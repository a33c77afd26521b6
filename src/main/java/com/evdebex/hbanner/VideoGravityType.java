/*
 * Integer codes for how a video player is laid out in the banner.
 */
package com.evdebex.hbanner;

/**
 * 类介绍：视频播放器的时候展示类型
 */


public class VideoGravityType {
    public final static int CENTER = 0;
    public final static int CENTER_HORIZONTAL = 1;
    public final static int FULL_SCREEN = 2;
}
