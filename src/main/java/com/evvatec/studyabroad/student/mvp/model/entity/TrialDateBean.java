/*
 * Wraps one expire_date string in a Serializable bean; it is stored as text and never parsed here.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class TrialDateBean implements Serializable {

    private String expire_date;

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }
}
