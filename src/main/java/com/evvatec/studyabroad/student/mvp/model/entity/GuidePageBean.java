/*
 * Same shape as GuideBean: one Serializable image string, null until set, passed through both
 * accessors unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One guide page image.
 */
public class GuidePageBean implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
