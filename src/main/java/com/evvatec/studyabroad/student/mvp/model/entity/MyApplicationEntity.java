/*
 * Serializable record of one entry with an int type, text identifiers, titles, class-hour figures
 * and several time strings, and plain accessors with no logic. type is the only primitive, so it
 * reads 0 when unset; every other field is a String, null until set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class MyApplicationEntity implements Serializable {

    private String id;
    private int type;
    private String title;
    private String banner;
    /**
     * Text counts: have_been_in_class "3" of total_class_time "10" is 30% only after both are
     * parsed, and a total of "0" must be caught before dividing.
     */
    private String total_class_time;
    private String have_been_in_class;
    private String remark;
    private String info;
    /**
     * class_time and now_start_time are independent strings; neither is computed from the other.
     */
    private String class_time;
    private String now_start_time;
    /**
     * create_time and update_time are separate text values in whatever form is sent; parse them
     * before comparing, and nothing here keeps update_time after create_time.
     */
    private String create_time;
    private String update_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTotal_class_time() {
        return total_class_time;
    }

    public void setTotal_class_time(String total_class_time) {
        this.total_class_time = total_class_time;
    }

    public String getHave_been_in_class() {
        return have_been_in_class;
    }

    public void setHave_been_in_class(String have_been_in_class) {
        this.have_been_in_class = have_been_in_class;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getNow_start_time() {
        return now_start_time;
    }

    public void setNow_start_time(String now_start_time) {
        this.now_start_time = now_start_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
