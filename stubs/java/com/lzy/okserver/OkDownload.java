/*
 * Stands in for OkServer's OkDownload (com.lzy.okserver): the download queue. Tasks are keyed by
 * tag, run on its thread pool over OkHttp, write into the folder the app names, and are kept in
 * OkGo's DownloadManager record so they can be restored after the screen or process ends.
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final XExecutor threadPool = new XExecutor(3);
    private volatile String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** A new task for the tag (or the one already known under it), downloading the request. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.getTask(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /** The tasks for the kept records, the running ones where a task already runs for a tag. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        if (folder == null) {
            return new File(Environment.getExternalStorageDirectory(), "download").getPath() + File.separator;
        }
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    /** The task for the tag, from this run or from the kept record; null when there is none. */
    public DownloadTask getTask(String tag) {
        DownloadTask task = taskMap.get(tag);
        if (task == null && tag != null) {
            Progress kept = DownloadManager.getInstance().get(tag);
            if (kept != null) {
                task = restore(java.util.Collections.singletonList(kept)).get(0);
            }
        }
        return task;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void startAll() {
        for (DownloadTask task : tasksInOrder()) {
            if (task.progress.status != Progress.FINISH) {
                task.start();
            }
        }
    }

    public void pauseAll() {
        for (DownloadTask task : tasksInOrder()) {
            task.pause();
        }
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    /** Called by a task that is removed. */
    public void removeTask(String tag) {
        taskMap.remove(tag);
    }

    private List<DownloadTask> tasksInOrder() {
        List<DownloadTask> tasks = new ArrayList<>(taskMap.values());
        java.util.Collections.sort(tasks, (a, b) -> Long.compare(a.progress.date, b.progress.date));
        return tasks;
    }
}
