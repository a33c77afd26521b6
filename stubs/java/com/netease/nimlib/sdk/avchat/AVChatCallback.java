/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat): AVChatCallback, told how a room request ended, on the main thread. */
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
