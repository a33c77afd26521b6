/*
 * Holds fourteen string fields, each with a plain getter and setter that store and return values
 * unchanged with no checks. Eight of the fields share names with StudentInfoBean, while sex,
 * birthday, country, province, city and real_name appear only here, and user_id, created_time and
 * grade_name are absent. The two classes share no supertype, so copying data between them goes
 * field by field through the accessors.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class WriteQuestionnaireBean implements Serializable {

    private String study_abroad_day;
    private String japanese_ability;
    private String apply_school_type;
    private String apply_school_area;
    private String apply_school;
    private String interest_grade;
    private String interest_subject;
    /**
     * sex, birthday, country, province and city start null like the rest and are never validated,
     * so whatever text the setter receives, empty or not, is stored as given.
     */
    private String sex;
    /**
     * birthday is a string, not a date type, and is never parsed here, so its format rests
     * entirely on the caller.
     */
    private String birthday;
    private String country;
    private String province;
    private String city;
    private String main_direction;
    private String real_name;

    /**
     * The accessors for sex through city come first, ahead of the shared fields; the order of
     * methods has no effect on behaviour.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
