/*
 * Holds one student record of ten strings and an int user_id, each with a plain getter and setter
 * and no checks. Eight of the strings share names with fields of WriteQuestionnaireBean, but the
 * two classes share no supertype, so moving data between them means calling each getter and setter
 * in turn. The accessors appear in a different order from the fields, which has no effect on
 * behaviour.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class StudentInfoBean implements Serializable {

    /**
     * Starts null, as do all the string fields, until its setter runs.
     */
    private String study_abroad_day;
    private String japanese_ability;
    private String apply_school_type;
    private String apply_school_area;
    private String apply_school;
    private String interest_grade;
    private String interest_subject;
    private String main_direction;
    /**
     * A primitive int, so a record whose user_id was never set reports 0, which cannot be told
     * apart from an explicit value of 0.
     */
    private int user_id;
    /**
     * created_time is stored as text and never parsed here, so its format is whatever the setter
     * received.
     */
    private String created_time;
    /**
     * grade_name, like created_time and user_id, has no counterpart in WriteQuestionnaireBean.
     */
    private String grade_name;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getStudy_abroad_day() {
        return study_abroad_day;
    }

    public void setStudy_abroad_day(String study_abroad_day) {
        this.study_abroad_day = study_abroad_day;
    }

    public String getJapanese_ability() {
        return japanese_ability;
    }

    public void setJapanese_ability(String japanese_ability) {
        this.japanese_ability = japanese_ability;
    }

    public String getApply_school_type() {
        return apply_school_type;
    }

    public void setApply_school_type(String apply_school_type) {
        this.apply_school_type = apply_school_type;
    }

    public String getApply_school_area() {
        return apply_school_area;
    }

    public void setApply_school_area(String apply_school_area) {
        this.apply_school_area = apply_school_area;
    }

    public String getApply_school() {
        return apply_school;
    }

    public void setApply_school(String apply_school) {
        this.apply_school = apply_school;
    }

    public String getInterest_grade() {
        return interest_grade;
    }

    public void setInterest_grade(String interest_grade) {
        this.interest_grade = interest_grade;
    }

    public String getInterest_subject() {
        return interest_subject;
    }

    public void setInterest_subject(String interest_subject) {
        this.interest_subject = interest_subject;
    }

    public String getMain_direction() {
        return main_direction;
    }

    public void setMain_direction(String main_direction) {
        this.main_direction = main_direction;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
