/*
 * Holds one courseware's page images. getImgs returns the stored list itself, not a copy, and
 * returns null until the list is set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One courseware: the images of its pages.
 */
public class CourseWareBean implements Serializable {

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
