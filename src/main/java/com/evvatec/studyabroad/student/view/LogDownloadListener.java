/*
 * Download listener that writes each task event (start, progress, error, finish and remove) to
 * Logcat under one tag, with the Progress object included in every message.
 */
package com.evvatec.studyabroad.student.view;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载日志：把下载任务的每个状态写到日志里
 */
public class LogDownloadListener extends DownloadListener {

    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        // The stored exception is passed as the throwable, so Logcat prints its stack trace with
        // the message.
        Log.e(TAG, "onError: " + progress, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i(TAG, "onFinish: " + file.getAbsolutePath() + " " + progress);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i(TAG, "onRemove: " + progress);
    }
}
