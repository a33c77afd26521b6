/*
 * Stands in for OkServer's DownloadTask (com.lzy.okserver.download): one download over OkHttp
 * into <folder>/<fileName>, resumed with a Range request after a pause, with its state kept in
 * the DownloadManager record and reported to the registered listeners on the main thread.
 */
package com.lzy.okserver.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final long REPORT_INTERVAL_MS = 300;
    private static final long SAVE_INTERVAL_MS = 1000;

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    /** A task for a kept record. A download that ran when its process ended now counts as paused. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Keeps the task (with its extras) in the record. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Adds the listener; one registered before under the same tag is replaced. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download (again); a waiting or running task is left as it is. */
    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
                postFinish(new File(progress.filePath));
                return;
            }
            if (progress.status == Progress.FINISH) {
                // the file is gone: download it anew
                progress.currentSize = 0;
                progress.fraction = 0;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
        }
        // Because start saves the record here, a task needs no earlier call to save(). OkServer's
        // start instead throws IllegalStateException when the task was not saved first.
        save();
        postProgress();
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops a waiting or running download; what is written stays for a later start. */
    public void pause() {
        synchronized (this) {
            if (progress.status == Progress.WAITING) {
                OkDownload.getInstance().getThreadPool().remove(this);
            } else if (progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        save();
        postProgress();
    }

    /** Stops the task and forgets it; with deleteFile the downloaded file goes as well. */
    public void remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        final List<DownloadListener> targets = listenersNow();
        synchronized (listeners) {
            listeners.clear();
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : targets) {
                    listener.onRemove(progress);
                }
            }
        });
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
            progress.speed = 0;
        }
        // Listeners get onStart only when a worker thread picks the task up and it turns LOADING.
        // OkServer posts onStart from start() itself, before the waiting state.
        postStart();
        File file = null;
        try {
            File folder = new File(progress.folder);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create the folder " + folder);
            }
            // The name comes only from the URL's last path segment, or from the URL's hash code
            // when that segment is empty. OkServer can also take the name from the response's
            // Content-Disposition header, which this stub never reads.
            if (TextUtils.isEmpty(progress.fileName)) {
                String last = Uri.parse(progress.url).getLastPathSegment();
                progress.fileName = TextUtils.isEmpty(last) ? String.valueOf(progress.url.hashCode()) : last;
            }
            file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();

            long from = file.exists() && progress.currentSize > 0 ? Math.min(file.length(), progress.currentSize) : 0;
            Request.Builder builder = progress.request.builder();
            if (from > 0) {
                builder.header("Range", "bytes=" + from + "-");
            }
            call = OkGo.getOkHttpClient().newCall(builder.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                boolean append = from > 0 && response.code() == 206;
                if (!append) {
                    from = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                progress.currentSize = from;
                progress.totalSize = length < 0 ? -1 : from + length;
                if (!copy(body.byteStream(), file, append)) {
                    return; // paused
                }
            }
            synchronized (this) {
                if (progress.status != Progress.LOADING) {
                    return;
                }
                progress.totalSize = progress.currentSize;
                progress.fraction = 1;
                progress.speed = 0;
                progress.status = Progress.FINISH;
            }
            save();
            postProgress();
            postFinish(file);
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) {
                    return; // paused or removed meanwhile: the call was cancelled
                }
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            save();
            postProgress();
            onMain(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listenersNow()) {
                        listener.onError(progress);
                    }
                }
            });
        } finally {
            call = null;
        }
    }

    /** Writes the body into the file; false when the task was paused meanwhile. */
    private boolean copy(InputStream in, File file, boolean append) throws IOException {
        byte[] buffer = new byte[8192];
        long lastReport = SystemClock.elapsedRealtime();
        long lastSave = lastReport;
        long bytesSinceReport = 0;
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (progress.status != Progress.LOADING) {
                    return false;
                }
                out.write(buffer, 0, read);
                progress.currentSize += read;
                bytesSinceReport += read;
                if (progress.totalSize > 0) {
                    progress.fraction = (float) progress.currentSize / progress.totalSize;
                }
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REPORT_INTERVAL_MS) {
                    progress.speed = bytesSinceReport * 1000 / (now - lastReport);
                    bytesSinceReport = 0;
                    lastReport = now;
                    postProgress();
                }
                if (now - lastSave >= SAVE_INTERVAL_MS) {
                    lastSave = now;
                    save();
                }
            }
        }
        return progress.status == Progress.LOADING;
    }

    private List<DownloadListener> listenersNow() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private void postStart() {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenersNow()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postProgress() {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenersNow()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postFinish(final File file) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenersNow()) {
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
