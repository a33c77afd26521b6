/*
 * Holds one video's id, name, url and created_time, all strings with no checks. It differs from
 * VideoClassInfoBean.CataloguesBean.VideosBean, which shares the simple name but adds audition,
 * watch status and selection fields.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class VideosBean implements Serializable {

    private String id;
    private String name;
    private String url;
    private String created_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
