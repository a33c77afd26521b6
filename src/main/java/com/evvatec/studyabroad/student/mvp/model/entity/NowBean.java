/*
 * Holds now_time, meeting_room_number and meeting_id as strings and the int is_has, mirroring
 * NextBean field for field except for the time field.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class NowBean implements Serializable {

    private String now_time;
    private String meeting_room_number;
    private String meeting_id;
    /**
     * Being an int, is_has reads 0 until set, while the string fields read null; the time is a
     * string and is never parsed here.
     */
    private int is_has;

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getMeeting_room_number() {
        return meeting_room_number;
    }

    public void setMeeting_room_number(String meeting_room_number) {
        this.meeting_room_number = meeting_room_number;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public int getIs_has() {
        return is_has;
    }

    public void setIs_has(int is_has) {
        this.is_has = is_has;
    }
}
