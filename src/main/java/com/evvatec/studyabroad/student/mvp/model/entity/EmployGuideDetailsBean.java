/*
 * Plain holder for one guide's title and content. content is HTML kept as a raw string, so showing
 * it needs an HTML-capable view.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One usage guide: its title and HTML content.
 */
public class EmployGuideDetailsBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
