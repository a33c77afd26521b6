/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.video): AVChatCameraCapturer, the camera a room sends from; no camera is opened here. */
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {

    private final boolean front;

    AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
