/*
 * Plain holder for one comment under a video or live class. It has class_type but, unlike
 * CommentBeanTwo, no class_id, so the item it belongs to must be known from elsewhere. All nine
 * fields are text with bare accessors.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * One comment under a video or live class. is_like is "1" when the user liked it; like_num is a
 * count as text.
 */
public class CommentListBean implements Serializable {

    private String id;
    /**
     * Text, compared as a string; this class gives its values no meaning.
     */
    private String class_type;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    private String content;
    private String created_time;
    /**
     * To flip a like locally, change is_like and like_num together so they stay consistent; for
     * example, "0" and "7" become "1" and "8".
     */
    private String like_num;
    private String is_like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
