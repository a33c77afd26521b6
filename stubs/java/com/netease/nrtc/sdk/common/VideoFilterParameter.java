/* Stands in for NRTC's VideoFilterParameter (com.netease.nrtc.sdk.common): how a video frame is to be filtered; no frames are captured here. */
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
