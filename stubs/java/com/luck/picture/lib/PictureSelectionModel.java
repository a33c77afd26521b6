// Stand-in for the picture selector library's selection builder (not served by any registry): see
// PictureSelector. forResult takes the files the setting "picture.selector.files" names (those
// that exist, at most maxSelectNum, one for a single pick or the camera), makes the upload copy
// of each (scaled to at most 1280 pixels and saved as JPEG when compress is on and the file is an
// image, else a plain copy) in the cache folder, and hands them with RESULT_OK to the activity's
// onActivityResult; with fewer than minSelectNum files the pick counts as cancelled.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureSelectionModel {
    public static final String FILES_SETTING = "picture.selector.files";
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** Columns of the pick screen's grid, which this stand-in has not. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Whether the gallery offers the camera, which this stand-in has not. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public void forResult(final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                int limit = camera || selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
                ArrayList<LocalMedia> picked = new ArrayList<>();
                String setting = System.getProperty(FILES_SETTING, "");
                for (String path : setting.split(File.pathSeparator)) {
                    File file = new File(path.trim());
                    if (picked.size() < limit && !path.trim().isEmpty() && file.isFile()) {
                        picked.add(new LocalMedia(file.getPath(), uploadCopy(file)));
                    }
                }
                if (picked.isEmpty() || picked.size() < minSelectNum) {
                    deliver(requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    deliver(requestCode, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
                }
            }
        });
    }

    private String uploadCopy(File file) {
        File out = new File(activity.getCacheDir(), "picture_" + System.nanoTime() + "_" + file.getName());
        try {
            if (compress) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                        options.inSampleSize *= 2;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                    if (bitmap != null) {
                        out = new File(out.getPath() + ".jpg");
                        try (OutputStream os = new FileOutputStream(out)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                        }
                        return out.getPath();
                    }
                }
            }
            try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException e) {
            return file.getPath();
        }
    }

    /** Calls the activity's onActivityResult, as the closing pick screen would. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
