/*
 * Holds an id and a versions string as a serializable pair; both fields start null and the setters
 * store any value, null included, without checks.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class VersionsBean implements Serializable {

    private String id;
    private String versions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }
}
