package com.evvatec.studyabroad.student.utils;

import android.content.Intent;
import android.net.Uri;

import com.evvatec.studyabroad.student.app.MyApplication;

/**
 * The app's page in the device's app store, for rating it.
 */
public class AppStoreUtils {

    public static Intent getAppStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
