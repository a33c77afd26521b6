package com.evvatec.studyabroad.student.utils;

/**
 * One choice of the video picker (a definition or a line); the list shows its name.
 */
public class SwitchVideoModel {
    private String name;

    public SwitchVideoModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
