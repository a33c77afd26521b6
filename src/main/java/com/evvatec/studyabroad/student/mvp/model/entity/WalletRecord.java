/*
 * Holds one wallet entry as a remark and a created_time, both strings that start null. Nothing is
 * parsed, so callers format or convert the time themselves.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class WalletRecord implements Serializable {

    private String remark;
    private String created_time;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
