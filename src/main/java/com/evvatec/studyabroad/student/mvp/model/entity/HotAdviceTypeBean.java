package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One news category; is_Select marks the chosen tab and is set on the client only.
 */
public class HotAdviceTypeBean implements Serializable {

    private String id;
    private String name;
    private boolean is_Select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_Select() {
        return is_Select;
    }

    public void setIs_Select(boolean is_Select) {
        this.is_Select = is_Select;
    }
}
