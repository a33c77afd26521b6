/*
 * Carries four strings, name, img_url, class_courseware and create_time, as a Serializable bean;
 * each accessor reads or writes its own field directly, with no parsing or null checks.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class MyCoursewareEntity implements Serializable {

    private String name;
    private String img_url;
    private String class_courseware;
    /**
     * Kept as raw text; nothing here parses it or orders entries by it as a time.
     */
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getClass_courseware() {
        return class_courseware;
    }

    public void setClass_courseware(String class_courseware) {
        this.class_courseware = class_courseware;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
