package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * An uploaded image: absolute_path is the address the server stored it at.
 */
public class ImageBean implements Serializable {

    private String absolute_path;

    public String getAbsolute_path() {
        return absolute_path;
    }

    public void setAbsolute_path(String absolute_path) {
        this.absolute_path = absolute_path;
    }
}
