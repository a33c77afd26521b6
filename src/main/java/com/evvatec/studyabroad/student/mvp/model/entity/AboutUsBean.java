package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One agreement or about-us text from get_agreement; content is HTML that the screen loads into a
 * WebView.
 */
public class AboutUsBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
