/*
 * Pairs a name with a list of subject strings; the list is stored and returned as the same
 * reference, so edits made through either side change the bean.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoClassSubjectsBean implements Serializable {

    private String name;
    private List<String> subjects;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }
}
