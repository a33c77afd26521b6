/*
 * Wraps one class_id string in a Serializable bean; it stays null until setClass_id is called.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class StartPlayBean implements Serializable {

    private String class_id;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
