/*
 * Reports storage size and state for the device's data partition and its primary external storage,
 * and reads, writes and copies files there. Each size method builds a StatFs for a directory and
 * multiplies block size by block count. The external size methods first check that storage is
 * mounted and return -1 when it is not. writeToSd and readFromSd return null instead of throwing
 * when storage is unmounted or I/O fails, while moveFile throws IOException. getExtSDCardPathList
 * combines the primary external directory with writable mount points parsed from the output of the
 * mount command.
 */
package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SdUtil {
    /**
     * Returned by the external size methods when storage is not mounted or StatFs fails, so
     * callers must check for it before formatting or comparing sizes.
     */
    private final static int ERROR = -1;

    /**
     * 返回外存是否存在。
     */
    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false and the external size
        // methods report ERROR for it.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机内部剩余存储空间。
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableInternalMemorySize() {
        long size = 0;
        long count = 0;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // API 18 added the long-returning StatFs getters; older releases use the int versions,
        // which are widened to long on assignment so the product is computed in long. For example,
        // 4096-byte blocks times 2,000,000 free blocks gives 8,192,000,000 bytes.
        if (Build.VERSION.SDK_INT >= 18) {
            size = stat.getBlockSizeLong();
            count = stat.getAvailableBlocksLong();
        } else {
            size = stat.getBlockSize();
            count = stat.getAvailableBlocks();
        }
        return size * count;
    }

    /**
     * 获取手机内部总的存储空间。
     */
    @SuppressWarnings("deprecation")
    public static long getTotalInternalMemorySize() {
        long size = 0;
        long count = 0;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Same branch as for free space, but it counts all blocks instead of only the available
        // ones.
        if (Build.VERSION.SDK_INT >= 18) {
            size = stat.getBlockSizeLong();
            count = stat.getBlockCountLong();
        } else {
            size = stat.getBlockSize();
            count = stat.getBlockCount();
        }
        return size * count;
    }

    /**
     * 获取SD卡的剩余空间。
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableExternalMemorySize() {
        // An unmounted card gives ERROR here rather than a size.
        if (externalMemoryAvailable()) {
            long size = 0;
            long count = 0;
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                size = stat.getBlockSizeLong();
                count = stat.getAvailableBlocksLong();
            } else {
                size = stat.getBlockSize();
                count = stat.getAvailableBlocks();
            }
            return size * count;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取SD卡的总的存储空间。
     */
    public static long getTotalExternalMemorySize() {
        try {
            if (externalMemoryAvailable()) {
                long size = 0;
                long count = 0;
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                // The int getters are used on every API level; each value is widened to long on
                // assignment, so only the product is computed in long arithmetic.
                size = stat.getBlockSize();
                count = stat.getBlockCount();
                return size * count;
            }
        } catch (RuntimeException e) {
            // StatFs 失败时按不可用处理
        }
        // Reached both when storage is not mounted and when StatFs threw at runtime, for example
        // on an unusable path; both cases give -1.
        return ERROR;
    }

    /**
     * 格式化空间大小，使其根据大小自适应单位
     */
    public static String formatSize(Context context, long size) {
        // The platform formatter picks B, kB, MB or GB from the magnitude and formats for the
        // context's locale.
        return Formatter.formatFileSize(context, size);
    }


    /**
     * Same mounted-state test as externalMemoryAvailable, used by the file read and write helpers.
     */
    private static boolean isSdOK() {
        boolean is = false;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            is = true;
        }
        return is;
    }

    /**
     * 向SD卡中写入文件
     *
     * @param subPackage 文件夹名
     * @param fileName   文件名
     * @param bytes      要写入的字节数组
     * @return 文件，写入失败时为 null
     */
    public static File writeToSd(String subPackage, String fileName, byte[] bytes) {
        File file = null;
        // When storage is not mounted, nothing is written and null is returned.
        if (isSdOK()) {
            // 生成file存放目录
            File catalogFile = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    subPackage);
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // shows up as an IOException when the stream opens, and that is caught below.
            if (!catalogFile.exists()) {
                catalogFile.mkdirs();
            }
            file = new File(catalogFile, fileName);
            FileOutputStream fop = null;
            try {
                // The stream opens without append, so an existing file of the same name is
                // overwritten.
                fop = new FileOutputStream(file);
                fop.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the reference tells the caller the write failed; a partly written file
                // may still be left on disk.
                file = null;
            } finally {
                // Closing runs whether or not the write succeeded; a close failure is only printed
                // and does not clear the returned file.
                try {
                    if (fop != null) {
                        fop.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 从SD卡上获取文件
     *
     * @param absoluteFilePath 文件路径
     * @return byte数组
     */
    public static byte[] readFromSd(String absoluteFilePath) {
        byte[] bytes = null;
        if (isSdOK()) {
            // The path is used as given and is not resolved against the storage directory; the
            // mounted check is the only storage condition applied.
            File file = new File(absoluteFilePath);
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                fis = new FileInputStream(file);
                baos = new ByteArrayOutputStream();
                // Copies in 1 KB chunks and writes only the i bytes actually read, so the last
                // partial chunk is not padded.
                byte[] buf = new byte[1024];
                int i = -1;
                while ((i = fis.read(buf)) != -1) {
                    baos.write(buf, 0, i);
                }
                // Any IOException, such as a missing file, skips this line and leaves null as the
                // result.
                bytes = baos.toByteArray();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closing a ByteArrayOutputStream does not affect its contents; it is closed here
                // alongside the file stream.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Copies the contents of a file to a new location.
     *
     * @param oldLocation Location of file to move
     * @param newLocation New location for file
     * @throws IOException if the old location is missing or copying fails
     */
    public static void moveFile(File oldLocation, File newLocation) throws IOException {
        // The file is copied only and the source is left in place; a missing source throws instead
        // of silently returning.
        if (oldLocation.exists()) {
            BufferedInputStream reader = new BufferedInputStream(
                    new FileInputStream(oldLocation));
            BufferedOutputStream writer;
            try {
                // If the destination cannot be opened, the reader is closed before rethrowing so
                // its file handle is released.
                writer = new BufferedOutputStream(
                        new FileOutputStream(newLocation, false));
            } catch (IOException e) {
                reader.close();
                throw e;
            }

            try {
                // Uses an 8 KB buffer, and each round writes exactly numChars bytes, so the copy
                // matches the source byte for byte.
                byte[] buff = new byte[8192];
                int numChars;
                while ((numChars = reader.read(buff, 0, buff.length)) != -1) {
                    writer.write(buff, 0, numChars);
                }
                writer.flush();
            } catch (IOException ex) {
                // The rethrown exception carries only a message naming both paths.
                throw new IOException("IOException when transferring "
                        + oldLocation.getPath() + " to " + newLocation.getPath());
            } finally {
                try {
                    // The buffer was flushed above, so a failed write has been thrown. Errors
                    // while closing are only logged, so the method still returns normally.
                    try {
                        // The nested finally closes the reader even when closing the writer
                        // throws.
                        writer.close();
                    } finally {
                        reader.close();
                    }
                } catch (IOException ex) {
                    Log.e("TAG", "Error closing files when transferring "
                            + oldLocation.getPath() + " to "
                            + newLocation.getPath());
                }
            }
        }
        else {
            throw new IOException("Old location does not exist when transferring "
                    + oldLocation.getPath() + " to " + newLocation.getPath());
        }
    }

    /**
     * 得到外置sd卡的路径
     */
    public static List<String> getExtSDCardPathList() {
        // When mounted and writable, the primary external directory is added before any mount
        // entry, so it is always first in the list.
        List<String> lResult = new ArrayList<String>();
        String sdCardState = Environment.getExternalStorageState();
        File sdCardFile = Environment.getExternalStorageDirectory();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            if (sdCardFile.exists()
                    && sdCardFile.isDirectory() && sdCardFile.canWrite()) {
                // 外部存储目录存在，并且是可写入状态
                String path = sdCardFile.getAbsolutePath();
                lResult.add(path);
            }
        }
        Process proc = null;
        BufferedReader br = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs the mount command and reads its output line by line; each line is split on
            // spaces and the second column is taken as the mount point.
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            br = new BufferedReader(isr);

            while ((line = br.readLine()) != null) {

                // A line must mention fat, fuse or storage, and any of the excluded words below
                // skips it. For example, a line containing both fuse and obb is ignored.
                if (line.contains("fat") || line.contains("fuse") || line.contains("storage")) {
                    if (line.contains("secure")) continue;
                    if (line.contains("asec")) continue;
                    if (line.contains("firmware")) continue;
                    if (line.contains("shell")) continue;
                    if (line.contains("obb")) continue;
                    if (line.contains("legacy")) continue;
                    if (line.contains("data")) continue;
                    // For a line such as "/dev/fuse /storage/sdcard1 fuse rw 0 0", columns[1] is
                    // /storage/sdcard1. It is kept if it exists, is a writable directory and
                    // differs from the primary path already added.
                    String columns[] = line.split(" ");
                    if (columns.length > 1) {
                        String path = columns[1];
                        // Lines mentioning data were already dropped; this also rejects Data in
                        // the path column.
                        if (path.contains("/") && !path.contains("data") && !path.contains("Data")) {
                            File testFile = new File(path);
                            if (testFile.exists() && testFile.isDirectory() && testFile.canWrite()) {
                                // Keeps the primary external directory from being listed twice.
                                if (!path.equals(sdCardFile.getAbsolutePath())) {
                                    lResult.add(path);
                                }
                            }
                        }
                    }
                }

            }
        } catch (IOException ex) {
            // If starting the command or reading its output fails, the list keeps whatever entries
            // were gathered before the failure.
            ex.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (proc != null) {
                // Ends the mount process if it is still running once reading stops.
                proc.destroy();
            }
        }

        // Never null; the list is empty when storage is unmounted and no mount line qualifies.
        return lResult;
    }
}
