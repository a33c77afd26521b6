/* Stands in for the NIM SDK (com.netease.nimlib.sdk): Observer, told of events on the main thread. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
