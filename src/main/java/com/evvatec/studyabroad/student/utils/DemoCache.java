package com.evvatec.studyabroad.student.utils;

import android.content.Context;

import com.evvatec.studyabroad.student.app.MyApplication;

/**
 * The IM account signed in on this run (the user's wy_uuid) and the app's context, for the
 * chat and whiteboard code.
 */
public class DemoCache {
    private static String account;

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
