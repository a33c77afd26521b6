/* Stands in for the NIM SDK (com.netease.nimlib.sdk.rts): RTSCallback, told how a whiteboard-session request ended, on the main thread. */
package com.netease.nimlib.sdk.rts;

public interface RTSCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
