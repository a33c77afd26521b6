/* Stands in for MobTools' UIHandler (com.mob.tools.utils): hands a message to a callback on the main thread. */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIHandler {

    private UIHandler() {
    }

    public static boolean sendEmptyMessage(final int what, final Handler.Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return main.post(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain(main, what);
                callback.handleMessage(message);
                message.recycle();
            }
        });
    }
}
