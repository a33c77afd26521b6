/*
 * Holds a single sms_id string in a Serializable object; it is null until setSms_id is called.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class CodeBean implements Serializable {

    private String sms_id;

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
    }
}
