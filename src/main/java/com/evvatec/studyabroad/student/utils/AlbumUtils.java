/*
 * Writes a bitmap into the shared picture collection and returns it as a file, or null when it
 * cannot be stored. Below Android Q the library call does all the work. From Q on, a media store
 * row is inserted as pending and the bitmap is compressed into it. The row is made visible only
 * after the write succeeds, and is deleted if the write fails.
 */
package com.evvatec.studyabroad.student.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.OutputStream;

/**
 * Saves a picture to the album as utilcode's ImageUtils.save2Album does, but from Android Q on
 * names the picture's real MIME type: the media store refuses utilcode's "image/*".
 */
public class AlbumUtils {

    public static File save2Album(Bitmap src, Bitmap.CompressFormat format) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ImageUtils.save2Album(src, format);
        }
        // JPEG gets the suffix jpg; any other format uses its lower-cased enum name, so PNG gives
        // png and WEBP gives webp.
        String suffix = Bitmap.CompressFormat.JPEG.equals(format) ? "jpg" : format.name().toLowerCase();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "_100." + suffix);
        // jpg is mapped back to jpeg, giving image/jpeg, image/png or image/webp.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ("jpg".equals(suffix) ? "jpeg" : suffix));
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + Utils.getApp().getPackageName());
        // Pending hides the new entry from other apps until its bytes are written; the flag is
        // cleared to 0 after compress.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = Utils.getApp().getContentResolver();
        // The picture goes to external storage when it is mounted, otherwise to internal.
        Uri uri = resolver.insert(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        // A failed insert leaves no row behind, so there is nothing to delete.
        if (uri == null) {
            return null;
        }
        try (OutputStream os = resolver.openOutputStream(uri)) {
            src.compress(format, 100, os);
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return UriUtils.uri2File(uri);
        } catch (Exception e) {
            // Deleting the row removes the half-written pending entry, so no empty picture stays
            // in the album.
            resolver.delete(uri, null, null);
            e.printStackTrace();
            return null;
        }
    }
}
