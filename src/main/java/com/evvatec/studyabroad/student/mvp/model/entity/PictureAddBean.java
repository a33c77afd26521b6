/*
 * Holds two strings, insetImage and currentLineId, set and read through plain accessors with no
 * checks inside a Serializable object; both are null until their setters run.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class PictureAddBean implements Serializable{
    private  String  insetImage;

    private String currentLineId;

    public  String getInsetImage() {
        return insetImage;
    }

    public  void setInsetImage(String insetImage) {
        this.insetImage = insetImage;
    }

    public String getCurrentLineId() {
        return currentLineId;
    }

    public void setCurrentLineId(String currentLineId) {
        this.currentLineId = currentLineId;
    }
}
