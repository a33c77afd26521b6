/*
 * Plain holder for one bought course in the order list. All eight fields are text with bare
 * accessors, so dates, prices and counts keep the server's formatting and fields that are never
 * set stay null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One bought course of the order list. live_status is "0" to "3".
 */
public class CourseOrderEntity implements Serializable {

    private String title;
    private String img_url;
    /**
     * Kept as text; this class neither parses nor formats it.
     */
    private String buy_time;
    private String price;
    /**
     * class_hour and learn_num are counts stored as text; parse them before any arithmetic.
     */
    private String class_hour;
    private String learn_num;
    private String subject_name;
    /**
     * Compared as text against "0" to "3"; null or any other value matches none of the four
     * states.
     */
    private String live_status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public void setClass_hour(String class_hour) {
        this.class_hour = class_hour;
    }

    public String getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(String learn_num) {
        this.learn_num = learn_num;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }
}
