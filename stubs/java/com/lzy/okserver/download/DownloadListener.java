/*
 * Stands in for OkServer's DownloadListener (com.lzy.okserver.download): what a download task
 * tells the screens, always on the main thread. A task keeps one listener per tag.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    /** Each change: bytes received, and each change of status (waiting, paused, failed, done). */
    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
