/*
 * Holds a name and a class_schedule string as a Serializable bean, with one getter and one setter
 * per field and no checks, so either value may be null.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class MyClassScheduleBean implements Serializable {

    private String name;
    private String class_schedule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClass_schedule() {
        return class_schedule;
    }

    public void setClass_schedule(String class_schedule) {
        this.class_schedule = class_schedule;
    }
}
