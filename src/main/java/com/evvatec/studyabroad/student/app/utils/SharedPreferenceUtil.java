/*
 * Reads and writes two app-wide strings, the search history and a phone number, in the private
 * preference file my_sp.
 */
package com.evvatec.studyabroad.student.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvatec.studyabroad.student.app.MyApplication;

public class SharedPreferenceUtil {
    private static final String SHAREDPREFERENCES_NAME = "my_sp";
    private static final int DEFAULT_CURRENT_ITEM = 101;
    private static final boolean DEFAULT_AUTO_SAVE = true;
    private static final boolean DEFAULT_NO_IMAGE = false;
    private static final boolean DEFAULT_NIGHT_MODE = false;
    private static final boolean DEFAULT_VERSION_POINT = false;
    private static final boolean DEFAULT_LIKE_POINT = false;

    /**
     * Looked up again on every call through the application instance, so callers need no Context
     * of their own, but MyApplication must already exist.
     */
    public static SharedPreferences getAppSp() {
        return MyApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getSearchString() {
        // Returns an empty string, not null, until a value has been saved.
        return getAppSp().getString("search_history_string", "");
    }

    public static void setSearchString(String value) {
        // apply() writes to disk in the background, but a later get in the same process already
        // sees the new value.
        getAppSp().edit().putString("search_history_string", value).apply();
    }


    public static String getPhone() {
        return getAppSp().getString("phone", "");
    }

    public static void setPhone(String value) {
        getAppSp().edit().putString("phone", value).apply();
    }


}
