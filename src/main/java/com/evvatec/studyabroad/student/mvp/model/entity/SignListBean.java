/*
 * Pairs a date with a score, both strings, in a Serializable bean, with no parsing, ordering or
 * validation of either.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SignListBean implements Serializable {

    private String date;
    private String score;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
