/*
 * Holds a single string, wareRefreshId, in a Serializable object; the field is null until
 * setWareRefreshId runs, and the getter returns it unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class WareRefreshBean implements Serializable {
    private  String  wareRefreshId;

    public String getWareRefreshId() {
        return wareRefreshId;
    }

    public void setWareRefreshId(String wareRefreshId) {
        this.wareRefreshId = wareRefreshId;
    }
}
