/*
 * Serializable pair of strings, a video address and its cover image address, each null until its
 * setter runs; the accessors keep the snake_case names, as in getVideo_url.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The home page video and its cover image.
 */
public class HomeVideoEntity implements Serializable {

    private String video_url;
    private String img_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
