/*
 * Plain holder shared by the collection list and the my-course list. All six fields are text with
 * bare accessors and no checks, so any field that is never set stays null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One video or live course in the collection and my-course lists.
 */
public class CollectLiveBean implements Serializable {

    /**
     * This bean's key is class_id; it has no id field.
     */
    private String class_id;
    private String title;
    private String banner;
    /**
     * money is bare text and currency is a separate field; this class neither parses nor combines
     * them.
     */
    private String money;
    private String currency;
    private String order_no;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
