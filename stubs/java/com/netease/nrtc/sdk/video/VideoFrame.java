/* Stands in for NRTC's VideoFrame (com.netease.nrtc.sdk.video): a video frame offered to a filter; no frames are captured here. */
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
