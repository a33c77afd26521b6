/*
 * Serializable record of five strings for one news item, with no logic: each getter returns
 * exactly what its setter stored, and every field is null until set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One news item. content_type "1" opens the article by id; otherwise desc holds the link.
 */
public class HotAdviceListBean implements Serializable {

    private String id;
    private String title;
    private String desc;
    private String banner;
    /**
     * Held as text rather than a number, so the "1" test is a string comparison, and "01" or " 1"
     * would not match it.
     */
    private String content_type;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }
}
