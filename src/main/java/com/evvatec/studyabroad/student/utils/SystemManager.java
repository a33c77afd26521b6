package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.evvatec.studyabroad.student.R;

/**
 * Facts about the installed app and the device that requests send along.
 */
public class SystemManager {

    /** The app's versionName from the package manager, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** An id of this device: the Android id, which needs no permission. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The course purchase agreement as HTML: the string purchase_agreement filled with the
     * buyer's mobile number, the term from start to end, the course name and the shares 20% and
     * 80%, one paragraph line per line of the text.
     */
    public static String updateWebViewStartTime(Context context, String mobile, String startTime, String endTime, String className) {
        String text = String.format(context.getResources().getString(R.string.purchase_agreement),
                mobile, startTime, endTime, className, "20%", "80%");
        return "<html><body>" + text.replace("\n", "<br/>") + "</body></html>";
    }
}
