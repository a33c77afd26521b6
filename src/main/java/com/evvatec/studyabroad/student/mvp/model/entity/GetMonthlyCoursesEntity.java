package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The number of courses (curriculum) on one day (data, "yyyy-MM-dd") of a month.
 */
public class GetMonthlyCoursesEntity implements Serializable {

    private String data;
    private int curriculum;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(int curriculum) {
        this.curriculum = curriculum;
    }
}
