/*
 * Represents one news item as a Serializable bean with strings for id, title, content,
 * created_time and is_collect, plus a nested TeacherBean holding the teacher's name and head_pic.
 * Accessors read and write fields directly, so a NewsBean with no teacher set returns null from
 * getTeacher.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String created_time;
    /**
     * A String rather than a boolean, so callers compare its text; it is null when unset.
     */
    private String is_collect;
    private TeacherBean teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * Static nested, so it needs no NewsBean instance to exist; it must stay Serializable for a
     * NewsBean holding one to serialize.
     */
    public static class TeacherBean implements Serializable {

        private String name;
        private String head_pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
