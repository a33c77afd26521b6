/*
 * Holds three lists of strings, OpenVideo, openVoice and openWrite. Each setter stores the list
 * reference it is given and each getter returns that same reference, so no copy is made and a
 * field stays null until it is set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class AuthorizationBean implements Serializable {

    private List<String> OpenVideo;
    private List<String> openVoice;
    private List<String> openWrite;

    public List<String> getOpenVideo() {
        return OpenVideo;
    }

    public void setOpenVideo(List<String> openVideo) {
        OpenVideo = openVideo;
    }

    public List<String> getOpenVoice() {
        return openVoice;
    }

    public void setOpenVoice(List<String> openVoice) {
        this.openVoice = openVoice;
    }

    public List<String> getOpenWrite() {
        return openWrite;
    }

    public void setOpenWrite(List<String> openWrite) {
        this.openWrite = openWrite;
    }
}
