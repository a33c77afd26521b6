/*
 * Stands in for OkGo's DownloadManager (com.lzy.okgo.db): the record of download tasks, kept in
 * an SQLite database of the app so the lists outlive the screens and the process.
 */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final String TABLE = "download";
    private static volatile DownloadManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private DownloadManager(Context context) {
        this.context = context;
        // Each record keeps the whole Progress as one serialized blob, next to the tag, status and
        // date columns used for filtering and ordering. OkGo's DownloadManager instead keeps each
        // field in its own column.
        helper = new SQLiteOpenHelper(context, "okdownload.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, status INTEGER NOT NULL,"
                        + " date INTEGER NOT NULL, data BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DownloadManager getInstance() {
        Context context = OkGo.getContext();
        DownloadManager manager = instance;
        if (manager == null || manager.context != context) {
            synchronized (DownloadManager.class) {
                if (instance == null || instance.context != context) {
                    instance = new DownloadManager(context);
                }
                manager = instance;
            }
        }
        return manager;
    }

    /** Finished downloads, oldest first. */
    public List<Progress> getFinished() {
        return query("status = ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    /** Downloads not finished (waiting, running, paused, failed), oldest first. */
    public List<Progress> getDownloading() {
        return query("status <> ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public Progress get(String tag) {
        List<Progress> found = query("tag = ?", new String[]{tag});
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores the progress under its tag, replacing what was kept before. */
    public synchronized void replace(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("status", progress.status);
        values.put("date", progress.date);
        values.put("data", toBytes(progress));
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    public synchronized void delete(String tag) {
        helper.getWritableDatabase().delete(TABLE, "tag = ?", new String[]{tag});
    }

    private synchronized List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"data"}, where, args,
                null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                Progress progress = fromBytes(cursor.getBlob(0));
                if (progress != null) {
                    list.add(progress);
                }
            }
        }
        return list;
    }

    private static byte[] toBytes(Progress progress) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(progress);
        } catch (IOException e) {
            throw new IllegalStateException("cannot keep the download record of " + progress.tag, e);
        }
        return bytes.toByteArray();
    }

    private static Progress fromBytes(byte[] data) {
        try (ObjectInputStream in = new AppObjectInputStream(new ByteArrayInputStream(data))) {
            return (Progress) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // a record written by an older form of the app's classes can no longer be read
            return null;
        }
    }

    /** Resolves the app's classes (the extras) through the loader that holds this class. */
    private static class AppObjectInputStream extends ObjectInputStream {
        AppObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, DownloadManager.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
