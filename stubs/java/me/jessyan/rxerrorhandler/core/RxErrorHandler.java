/*
 * Stands in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: the one
 * place the app's ErrorHandleSubscribers hand the errors of their requests to. It logs them.
 */
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    private static final String TAG = "RxErrorHandler";

    public void handleError(Throwable t) {
        Log.w(TAG, "request failed", t);
    }
}
