/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.video): AVChatVideoCapturerFactory, makes the camera capturer. */
package com.netease.nimlib.sdk.avchat.video;

public final class AVChatVideoCapturerFactory {

    private AVChatVideoCapturerFactory() {
    }

    public static AVChatCameraCapturer createCameraCapturer(boolean front) {
        return new AVChatCameraCapturer(front);
    }
}
