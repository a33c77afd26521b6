/* Stands in for the NIM SDK (com.netease.nimlib.sdk): InvocationFuture, the pending answer of a request. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The answer goes to the callback (on the main thread), also when it came before. */
    void setCallback(RequestCallback<T> callback);
}
