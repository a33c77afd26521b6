/*
 * Serializable summary of one class for a list row: id, title, banner, price, learner count, next
 * lesson time, and the teacher's name and head picture. All eight fields are Strings with plain
 * accessors and no checks, null until set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One live or recorded class of a class list. money is a decimal as text; next_time is the next
 * lesson time.
 */
public class LiveBean implements Serializable {

    private String id;
    private String title;
    private String banner;
    /**
     * Kept as text so the price shows exactly as sent: "99.00" keeps its trailing zeros, which
     * parsing to a double and printing would lose.
     */
    private String money;
    /**
     * A count as text; parse before comparing, since "100" sorts before "99" as strings.
     */
    private String learn_num;
    private String next_time;
    private String teacher_name;
    private String teacher_headpic;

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

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_headpic() {
        return teacher_headpic;
    }

    public void setTeacher_headpic(String teacher_headpic) {
        this.teacher_headpic = teacher_headpic;
    }
}
