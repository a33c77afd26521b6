/*
 * Holds title, name and url strings in a Serializable bean; the url is stored as given with no
 * format check, and any field may be null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class ShearBean implements Serializable {

    private String title;
    private String name;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
