/*
 * Holds day and integral strings in a Serializable bean; both are text, so numeric use needs
 * parsing by the caller, and either may be null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SignNumEntity implements Serializable {

    private String day;
    private String integral;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
