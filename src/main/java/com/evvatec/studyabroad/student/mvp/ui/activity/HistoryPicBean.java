/*
 * Serializable data holder for two strings, a URL and an id, each read and written through its own
 * getter and setter.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import java.io.Serializable;

public class HistoryPicBean implements Serializable{
    private String onjoinUrl;
    private String onjoiId;

    public String getOnjoinUrl() {
        return onjoinUrl;
    }

    public void setOnjoinUrl(String onjoinUrl) {
        this.onjoinUrl = onjoinUrl;
    }

    public String getOnjoiId() {
        return onjoiId;
    }

    public void setOnjoiId(String onjoiId) {
        this.onjoiId = onjoiId;
    }
}
