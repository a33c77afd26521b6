/*
 * Holds one class entry as a flat Serializable bean: 27 string fields, a list of XiaoYuVieoBean
 * items and a boolean checked flag. Each accessor reads or writes its own field directly, so
 * values come back exactly as set, null included, and no field is derived from another. Times,
 * counts and ids are all text, so any arithmetic or comparison needs the caller to parse them
 * first.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import com.cyvolio.treeadapter.XiaoYuVieoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing or
 * renaming any field changes it, and instances serialized before the change no longer deserialize.
 */
public class NewIndextodayclassBean implements Serializable {

    /**
     * id, type and status are strings, so callers must compare them with equals; == on two equal
     * texts can be false.
     */
    private String id;
    private String type;
    private String title;
    private String name;
    private String status;
    /**
     * start_time, class_time and the done and undone times are kept as given; nothing here parses
     * them or checks that they agree.
     */
    private String start_time;
    private String class_time;
    private String done_class_time;
    private String undone_class_time;
    /**
     * Stored beside start_time with no link between them; comparing the two means parsing both
     * into one time format first.
     */
    private String now_date_time;
    private String cover_plan;
    private String img_url;
    private String subject_name;
    /**
     * The id fields from here to order_id are independent and optional; any may be null, and none
     * is checked against another.
     */
    private String open_class_id;
    private String video_class_id;
    private String meeting_room_number;
    private String rtmp;
    private String recorded_video;
    private String course_id;
    private String catalog_id;
    private String live_class_id;
    private String order_id;
    private String my_course_status;
    private String banner;
    /**
     * total_class_time, have_been_in_class and rest_of_class_time are set separately: setting
     * total to "10" and have_been_in_class to "4" leaves rest_of_class_time at whatever it held,
     * not "6".
     */
    private String total_class_time;
    private String have_been_in_class;
    private String rest_of_class_time;
    /**
     * Java serialization of this bean succeeds only if this list and its elements are
     * Serializable; the List field type itself does not require it.
     */
    private List<XiaoYuVieoBean> live_video_url_list;
    /**
     * A primitive boolean, so it reads false until setChecked(true) is called and is never null.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getDone_class_time() {
        return done_class_time;
    }

    public void setDone_class_time(String done_class_time) {
        this.done_class_time = done_class_time;
    }

    public String getUndone_class_time() {
        return undone_class_time;
    }

    public void setUndone_class_time(String undone_class_time) {
        this.undone_class_time = undone_class_time;
    }

    public String getNow_date_time() {
        return now_date_time;
    }

    public void setNow_date_time(String now_date_time) {
        this.now_date_time = now_date_time;
    }

    public String getCover_plan() {
        return cover_plan;
    }

    public void setCover_plan(String cover_plan) {
        this.cover_plan = cover_plan;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getOpen_class_id() {
        return open_class_id;
    }

    public void setOpen_class_id(String open_class_id) {
        this.open_class_id = open_class_id;
    }

    public String getVideo_class_id() {
        return video_class_id;
    }

    public void setVideo_class_id(String video_class_id) {
        this.video_class_id = video_class_id;
    }

    public String getMeeting_room_number() {
        return meeting_room_number;
    }

    public void setMeeting_room_number(String meeting_room_number) {
        this.meeting_room_number = meeting_room_number;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRecorded_video() {
        return recorded_video;
    }

    public void setRecorded_video(String recorded_video) {
        this.recorded_video = recorded_video;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(String catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getLive_class_id() {
        return live_class_id;
    }

    public void setLive_class_id(String live_class_id) {
        this.live_class_id = live_class_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMy_course_status() {
        return my_course_status;
    }

    public void setMy_course_status(String my_course_status) {
        this.my_course_status = my_course_status;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTotal_class_time() {
        return total_class_time;
    }

    public void setTotal_class_time(String total_class_time) {
        this.total_class_time = total_class_time;
    }

    public String getHave_been_in_class() {
        return have_been_in_class;
    }

    public void setHave_been_in_class(String have_been_in_class) {
        this.have_been_in_class = have_been_in_class;
    }

    public String getRest_of_class_time() {
        return rest_of_class_time;
    }

    public void setRest_of_class_time(String rest_of_class_time) {
        this.rest_of_class_time = rest_of_class_time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * this bean.
     */
    public List<XiaoYuVieoBean> getLive_video_url_list() {
        return live_video_url_list;
    }

    /**
     * Keeps the caller's reference; later changes to that list show through
     * getLive_video_url_list, and null is stored as is.
     */
    public void setLive_video_url_list(List<XiaoYuVieoBean> live_video_url_list) {
        this.live_video_url_list = live_video_url_list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
