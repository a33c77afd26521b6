/*
 * Pairs a name with a boolean flag; the constructor sets both, the setters change either one
 * later, and Serializable lets Java serialization write instances.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class AbilityBean implements Serializable {

   private boolean isSelete;
   private String name;

    /**
     * There is no no-argument constructor, so both values must be supplied when creating an
     * instance.
     */
    public AbilityBean(boolean isSelete,String name) {
        this.isSelete = isSelete;
        this.name = name;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
