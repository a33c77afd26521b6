package com.evvatec.studyabroad.student.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Space left on the storage where downloads go.
 */
public class SDCardUtils {

    /** The free space of external storage, as FileSizeUtil writes sizes; "0B" when unmounted. */
    public static String getFreeSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return FileSizeUtil.formatFileSize(0);
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return FileSizeUtil.formatFileSize(stat.getAvailableBytes());
    }
}
