/*
 * Plain holder for one wanted live course. All four fields are text with bare accessors, so price
 * keeps the server's formatting and fields that are never set stay null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One live course the user wants to learn.
 */
public class CollectLiveWantLearnBean implements Serializable {

    private String id;
    private String title;
    private String cover_plan;
    /**
     * This bean names the field price, while CourseBean and CollectLiveBean call it money; map the
     * right field when moving data between these beans.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_plan() {
        return cover_plan;
    }

    public void setCover_plan(String cover_plan) {
        this.cover_plan = cover_plan;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
