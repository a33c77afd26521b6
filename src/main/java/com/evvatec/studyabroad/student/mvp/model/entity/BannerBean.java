/*
 * Plain holder for one banner. All six fields are text with bare accessors, so a caller chooses
 * the destination by comparing type as a string and then reading url, or id and other_id.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One banner: img is shown, and type, url, id and other_id tell where a tap leads.
 */
public class BannerBean implements Serializable {

    private String id;
    private String title;
    private String img;
    /**
     * Text, so any check on it must be a string comparison such as "1".equals(type).
     */
    private String type;
    private String url;
    private String other_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }
}
