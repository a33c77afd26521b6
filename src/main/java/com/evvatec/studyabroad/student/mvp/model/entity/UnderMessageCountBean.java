/*
 * Holds a total count as a String in a Serializable bean, so callers parse it before arithmetic.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class UnderMessageCountBean implements Serializable {

    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
