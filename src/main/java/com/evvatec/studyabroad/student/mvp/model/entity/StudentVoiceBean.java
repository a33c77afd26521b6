/*
 * Holds name, avatar, wy_uuid and content strings in a Serializable bean with direct accessors, so
 * each value comes back exactly as last set, null included.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class StudentVoiceBean implements Serializable {

    private String name;
    private String avatar;
    private String wy_uuid;
    /**
     * Free text; no length limit or trimming is applied here.
     */
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWy_uuid() {
        return wy_uuid;
    }

    public void setWy_uuid(String wy_uuid) {
        this.wy_uuid = wy_uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
