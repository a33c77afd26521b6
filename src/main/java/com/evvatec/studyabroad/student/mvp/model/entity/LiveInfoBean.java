/*
 * Serializable model of one live class detail: class strings for price, status flags, room and
 * meeting identifiers and times, a nested TeacherBean, and a list of CataloguesBean lessons that
 * can each carry two video lists. Nearly every field is a String, so flags are compared and
 * numbers parsed as text; expire_time and the lesson field is_has are the only ints, and Gson
 * leaves them 0 when their keys are missing. The expiry moment comes from parsing buy_time and
 * adding expire_time to it. Whole instances go through Java serialization only if XiaoYuVieoBean
 * and VideosBean are Serializable too.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import com.cyvolio.treeadapter.XiaoYuVieoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A live class with its lessons (catalogues) and teacher. live_status is "0" announced and "1"
 * live; is_buy and is_collect are "1" when true; expire_time is a duration in seconds added to
 * buy_time.
 */
public class LiveInfoBean implements Serializable {

    /**
     * id and course_id are two separate identifiers; neither getter falls back to the other when
     * one is null.
     */
    private String id;
    private String course_id;
    private String title;
    private String banner;
    /**
     * Decimal price as text; keep it a String for display so trailing zeros such as those in
     * "0.50" survive.
     */
    private String money;
    private String type;
    private String intro;
    private String course_intro;
    private String learn_num;
    /**
     * Text flag: "1".equals(is_buy) tests the purchase and also gives false when the key is absent
     * and the field is null.
     */
    private String is_buy;
    private String is_collect;
    /**
     * Compared as text against "0" and "1"; null or any other value equals neither, so code
     * branching on it needs a fallback case.
     */
    private String live_status;
    private String live_broadcast;
    private String next_time;
    private String publicity_video;
    private String scale;
    /**
     * wy_room_id, meeting_id and meeting_room_number are three independent room identifiers; none
     * is derived from another, and each lesson carries its own meeting_room_number that can differ
     * from this one.
     */
    private String wy_room_id;
    private String meeting_id;
    private String meeting_room_number;
    /**
     * Text, parsed before use: with buy_time "1000" and expire_time 3600 the expiry is 1000 + 3600
     * = 4600, one hour of seconds after purchase.
     */
    private String buy_time;
    private String created_time;
    private String end_time;
    /**
     * An int, so a missing key gives 0 and the expiry then equals buy_time itself; a JSON value
     * above 2147483647 does not fit this field.
     */
    private int expire_time;
    /**
     * Null when the key is absent, so guard before reading the teacher's name or picture.
     */
    private TeacherBean teacher;
    /**
     * The getter returns this list itself, not a copy, so a caller that removes lessons, for
     * example those with is_has 0, changes this object's list too.
     */
    private List<CataloguesBean> catalogues;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCourse_intro() {
        return course_intro;
    }

    public void setCourse_intro(String course_intro) {
        this.course_intro = course_intro;
    }

    public String getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(String learn_num) {
        this.learn_num = learn_num;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getLive_broadcast() {
        return live_broadcast;
    }

    public void setLive_broadcast(String live_broadcast) {
        this.live_broadcast = live_broadcast;
    }

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }

    public String getPublicity_video() {
        return publicity_video;
    }

    public void setPublicity_video(String publicity_video) {
        this.publicity_video = publicity_video;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getWy_room_id() {
        return wy_room_id;
    }

    public void setWy_room_id(String wy_room_id) {
        this.wy_room_id = wy_room_id;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getMeeting_room_number() {
        return meeting_room_number;
    }

    public void setMeeting_room_number(String meeting_room_number) {
        this.meeting_room_number = meeting_room_number;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    /**
     * The teacher of the class; ability_1 to ability_5 are scores as text.
     */
    public static class TeacherBean implements Serializable {

        private String user_id;
        private String name;
        private String intro;
        private String head_pic;
        /**
         * A second identifier for the same teacher, stored apart from user_id and not derived from
         * it.
         */
        private String wy_uuid;
        /**
         * Five scores as separate text fields; code that combines them parses each one, and a null
         * score must be handled before parsing.
         */
        private String ability_1;
        private String ability_2;
        private String ability_3;
        private String ability_4;
        private String ability_5;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getWy_uuid() {
            return wy_uuid;
        }

        public void setWy_uuid(String wy_uuid) {
            this.wy_uuid = wy_uuid;
        }

        public String getAbility_1() {
            return ability_1;
        }

        public void setAbility_1(String ability_1) {
            this.ability_1 = ability_1;
        }

        public String getAbility_2() {
            return ability_2;
        }

        public void setAbility_2(String ability_2) {
            this.ability_2 = ability_2;
        }

        public String getAbility_3() {
            return ability_3;
        }

        public void setAbility_3(String ability_3) {
            this.ability_3 = ability_3;
        }

        public String getAbility_4() {
            return ability_4;
        }

        public void setAbility_4(String ability_4) {
            this.ability_4 = ability_4;
        }

        public String getAbility_5() {
            return ability_5;
        }

        public void setAbility_5(String ability_5) {
            this.ability_5 = ability_5;
        }
    }

    /**
     * One lesson of the class. status is "0" to come, "1" live, "2" ended; is_has 0 marks a lesson
     * the list drops; start_time is in seconds as text.
     */
    public static class CataloguesBean implements Serializable {

        private String id;
        private String name;
        /**
         * Codes "0", "1" and "2" are strings; a null status matches none of them, so a branch on
         * it needs a default.
         */
        private String status;
        private String uuid;
        /**
         * Kept beside start_time as a separate string; nothing here derives one from the other.
         */
        private String class_time;
        /**
         * Seconds as text: "90" parses to 90 seconds, and values must be parsed before ordering,
         * since "100" sorts before "90" as strings.
         */
        private String start_time;
        private String created_time;
        /**
         * The lesson's own room number, separate from the class-level meeting_room_number.
         */
        private String meeting_room_number;
        private String recorded_video;
        /**
         * An int, so an absent key reads 0, the value that drops the lesson; a lesson whose JSON
         * lacks is_has is therefore dropped too.
         */
        private int is_has;
        /**
         * Elements use XiaoYuVieoBean from the treeadapter package; null when the key is absent.
         */
        private List<XiaoYuVieoBean> live_video_url_list;
        /**
         * Unlike the snake_case fields its name is camelCase, and Gson's default mapping fills it
         * only from a key spelled exactly videosBeans.
         */
        private List<VideosBean> videosBeans;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getClass_time() {
            return class_time;
        }

        public void setClass_time(String class_time) {
            this.class_time = class_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getMeeting_room_number() {
            return meeting_room_number;
        }

        public void setMeeting_room_number(String meeting_room_number) {
            this.meeting_room_number = meeting_room_number;
        }

        public String getRecorded_video() {
            return recorded_video;
        }

        public void setRecorded_video(String recorded_video) {
            this.recorded_video = recorded_video;
        }

        public int getIs_has() {
            return is_has;
        }

        public void setIs_has(int is_has) {
            this.is_has = is_has;
        }

        public List<XiaoYuVieoBean> getLive_video_url_list() {
            return live_video_url_list;
        }

        public void setLive_video_url_list(List<XiaoYuVieoBean> live_video_url_list) {
            this.live_video_url_list = live_video_url_list;
        }

        public List<VideosBean> getVideosBeans() {
            return videosBeans;
        }

        public void setVideosBeans(List<VideosBean> videosBeans) {
            this.videosBeans = videosBeans;
        }
    }
}
