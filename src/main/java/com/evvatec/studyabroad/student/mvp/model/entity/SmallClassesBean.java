/*
 * Describes one entry with user_id, name, head_pic and sell_num strings plus three lists,
 * subjects, subject and tag, in a Serializable bean. List setters keep the caller's reference and
 * getters return it unchanged, so edits made through either side are shared.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SmallClassesBean implements Serializable {

    private String user_id;
    private String name;
    private String head_pic;
    private String sell_num;
    private List<SubjectsBean> subjects;
    /**
     * A separate field from subjects with the same element type; nothing copies one into the
     * other, so reading one returns null if only the other was set.
     */
    private List<SubjectsBean> subject;
    /**
     * The lowercase nested type tagBean is used as named; renaming it changes the class name that
     * Java serialization records.
     */
    private List<tagBean> tag;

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

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public List<SubjectsBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectsBean> subject) {
        this.subject = subject;
    }

    public List<tagBean> getTag() {
        return tag;
    }

    public void setTag(List<tagBean> tag) {
        this.tag = tag;
    }

    /**
     * Element type of both subject lists; it holds only a name.
     */
    public static class SubjectsBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class tagBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
