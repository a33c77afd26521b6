/*
 * Holds a status string and a score string in a Serializable bean; both are raw text, so callers
 * parse score before using it as a number.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class SignBean implements Serializable {

    private String status;
    private String score;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
