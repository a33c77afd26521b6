/*
 * Plain holder for one order, shared by the order list and the order detail. Every field is a
 * String, so amounts, status and the creation time keep whatever text the server sent, and callers
 * parse them themselves. The accessors do no checks, and a field that is never set stays null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One order of the order list and the order detail. status is "0" unpaid, "1" paid, "2" cancelled,
 * "3" refunded; created_time is in seconds.
 */
public class AllOrderEntity implements Serializable {

    private String order_id;
    private String order_no;
    private String course_id;
    private String type;
    private String title;
    private String cover_plan;
    private String total_class_time;
    /**
     * Compared as text, so a caller must test against strings such as "0" or "1", not numbers; any
     * other value matches none of the four known states.
     */
    private String status;
    /**
     * The three amounts are kept as text, so summing or comparing them needs parsing first; for
     * example, "99.00" must become 99.0.
     */
    private String money;
    private String pay_amount;
    private String preferential_amount;
    /**
     * Multiply by 1000 before building a java.util.Date, which takes milliseconds; for example,
     * 1500000000 becomes 1500000000000.
     */
    private String created_time;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTotal_class_time() {
        return total_class_time;
    }

    public void setTotal_class_time(String total_class_time) {
        this.total_class_time = total_class_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPreferential_amount() {
        return preferential_amount;
    }

    public void setPreferential_amount(String preferential_amount) {
        this.preferential_amount = preferential_amount;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
