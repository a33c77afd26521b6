/*
 * Holds a subject's int id, name, img, int state and a boolean statuss in a Serializable bean.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SubjectEntity implements Serializable {

    private int id;
    private String name;
    private String img;
    /**
     * state is an int and statuss a separate boolean; nothing here derives one from the other, so
     * both must be set to keep them consistent.
     */
    private int state;
    private boolean statuss;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getStatuss() {
        return statuss;
    }

    public void setStatuss(boolean statuss) {
        this.statuss = statuss;
    }
}
