/*
 * Records one score entry as four strings, type, desc, score and created_time, in a Serializable
 * bean with direct accessors and no validation.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class ScoreRecordBean implements Serializable {

    private String type;
    private String desc;
    /**
     * Kept as text, so a caller summing entries must parse each value first and handle null or
     * non-numeric input.
     */
    private String score;
    private String created_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
