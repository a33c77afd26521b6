package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The answer record that begin_answer_question opens; its id is sent with the answers.
 */
public class BeginAnswerQuestionEntity implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
