package com.evvatec.studyabroad.student.mvp.model.entity;

import com.lzy.okserver.download.DownloadTask;

import java.util.List;

/**
 * One group of the download lists: a course name with the download tasks filed under it.
 */
public class DownLoadBean {

    private String name;
    private List<DownloadTask> downloadTasks;

    public DownLoadBean(String name, List<DownloadTask> downloadTasks) {
        this.name = name;
        this.downloadTasks = downloadTasks;
    }

    public String getName() {
        return name;
    }

    public List<DownloadTask> getDownloadTasks() {
        return downloadTasks;
    }
}
