/*
 * One selectable country for the filter, built in code through the constructor. ok is its only
 * field that is not text; it is read with isOk and changed with setOk.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One country choice of the small-class filter; ok marks the chosen one.
 */
public class AllPrimaryBean implements Serializable {

    private String id;
    private String name;
    private boolean ok;

    /**
     * Takes all three values at once; the class has no no-argument constructor.
     */
    public AllPrimaryBean(String id, String name, boolean ok) {
        this.id = id;
        this.name = name;
        this.ok = ok;
    }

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

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
