/*
 * getTotalCacheSize sums the internal cache folder and, while external storage is mounted, the
 * external one. It walks each tree recursively, then turns the total into text through
 * getFormatSize. clearAllCache walks the same two folders and deletes their contents depth first.
 */
package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its internal cache folder and, when external storage is mounted, its
 * external one. Measured and cleared together.
 */
public class DataCleanManager {

    /** The size of both cache folders as text, "0.0Byte" when empty. */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getFolderSize returns 0 for a null or missing folder, so an absent cache folder adds
        // nothing.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /** Deletes everything inside both cache folders; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null dir, a plain file or an unreadable folder yields no children, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, because File.delete fails on a folder
            // that still has contents; a failed delete is ignored.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * A file gives its own length and a folder gives the recursive sum over its children.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Bytes as "512.0Byte", "1.50KB", "2.25MB", "1.00GB" or "1.00TB". */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit under 1024. For example, 1536
        // bytes gives kiloByte 1.5 with megaByte under 1, so the result is 1.50KB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the raw double is printed, so 512 shows as 512.0Byte and 0 as
            // 0.0Byte.
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal value half up to two
            // places.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Anything of 1024 GB or more is shown in TB, however large, since there is no larger
        // unit.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
