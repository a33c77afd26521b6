/*
 * Plain holder for one video course in a list. All five fields are text with bare accessors, so
 * money and learn_num keep the server's format and fields that are never set stay null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One video course of a course list.
 */
public class CourseBean implements Serializable {

    private String id;
    private String title;
    private String banner;
    private String money;
    /**
     * A count stored as text. Sorting by it needs parsing first, because as text "9" sorts after
     * "10".
     */
    private String learn_num;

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(String learn_num) {
        this.learn_num = learn_num;
    }
}
