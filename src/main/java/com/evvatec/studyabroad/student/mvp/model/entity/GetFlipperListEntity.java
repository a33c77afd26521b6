/*
 * Holds two separate lists for the home page ticker, one of teachers and one of students, and each
 * uses its own field names. Merging them into one list, as for FlipperBean, means mapping name to
 * nickname and head_pic to avatar. Lists and fields stay null until set, and the accessors are
 * bare.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The teachers and students who are in class now, for the home page ticker.
 */
public class GetFlipperListEntity implements Serializable {

    /**
     * Either list stays null if never set, so check it before iterating.
     */
    private List<TeacherBean> teacher;
    private List<UserBean> user;

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * A teacher in class.
     */
    public static class TeacherBean implements Serializable {

        private String name;
        /**
         * head_pic holds for a teacher what avatar holds for a student in UserBean.
         */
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

    /**
     * A student in class.
     */
    public static class UserBean implements Serializable {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
