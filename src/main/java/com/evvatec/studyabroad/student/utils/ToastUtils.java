package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts. One toast is reused, so a new message replaces the one still showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showShort(Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(Context context, @StringRes int messageId) {
        if (context == null) {
            return;
        }
        showShort(context, context.getString(messageId));
    }
}
