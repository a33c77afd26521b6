package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The page a banner opens: a header image and HTML content.
 */
public class BannerDetailBean implements Serializable {

    private String img;
    private String html;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
