/*
 * Holds id, title, desc and banner strings for one list item as a Serializable bean; each getter
 * returns its field as last set, null until a setter runs.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class NewListBean implements Serializable {

    private String id;
    private String title;
    /**
     * Plain text field; nothing here trims it or limits its length.
     */
    private String desc;
    private String banner;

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
}
