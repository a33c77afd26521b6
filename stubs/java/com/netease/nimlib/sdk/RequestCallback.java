/* Stands in for the NIM SDK (com.netease.nimlib.sdk): RequestCallback, told how a request ended, on the main thread. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
