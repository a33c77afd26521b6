package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One courseware of a class. status "1" means it can be opened; isSelete marks it chosen for
 * download on the client. It rides along with a download task, so it is Serializable.
 */
public class LearnCourseWareBean implements Serializable {

    private String id;
    private String name;
    private String url;
    private String status;
    private boolean isSelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean isSelete) {
        this.isSelete = isSelete;
    }
}
