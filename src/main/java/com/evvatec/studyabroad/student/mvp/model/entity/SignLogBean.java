/*
 * Holds two strings, bean and sign_time, with plain accessors; sign_time is kept as text and never
 * parsed, so any format the caller supplies is stored unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SignLogBean implements Serializable {

    private String bean;
    private String sign_time;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}
