/*
 * Wraps one String value in a Serializable bean; the value is null until setValue is called.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SignConfig implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
