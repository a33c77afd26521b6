/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.constant): AVChatType, a sound-only or a video room. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
