/*
 * Pairs a title with a float value; unlike most beans here it is not Serializable, and it is built
 * through its constructor, with setters for later changes.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

public class TitleValueEntity {

    private String title;
    private float value;

    public TitleValueEntity(String title, float value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
