/*
 * Serializable model of one message row: id, title, type, unread flag and count, creation time, a
 * nested DataBean payload and a boolean selete. DataBean holds an int type, a class_id and two
 * optional nested objects, VideoClassBean with an id and LiveClassBean with my_course_id. Apart
 * from the two primitives, DataBean.type and selete, every field is a String or nested object and
 * is null until set.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class MessageListBean implements Serializable {

    private String id;
    private String title;
    private String type;
    /**
     * unread and unread_num are two separate text fields; nothing here keeps them in step, so code
     * that clears one should set the other as well.
     */
    private String unread;
    private String unread_num;
    private String created_time;
    private DataBean data;
    /**
     * A primitive boolean, so each new or deserialized row starts false until setSelete changes
     * it.
     */
    private boolean selete;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }

    public static class DataBean implements Serializable {

        /**
         * An int, unlike the outer String type; an absent key reads 0, and nothing links the two
         * type fields.
         */
        private int type;
        private String class_id;
        /**
         * video_class and live_class are set independently; either or both may be null, whatever
         * type holds.
         */
        private VideoClassBean video_class;
        private LiveClassBean live_class;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public VideoClassBean getVideo_class() {
            return video_class;
        }

        public void setVideo_class(VideoClassBean video_class) {
            this.video_class = video_class;
        }

        public LiveClassBean getLive_class() {
            return live_class;
        }

        public void setLive_class(LiveClassBean live_class) {
            this.live_class = live_class;
        }

        public static class VideoClassBean implements Serializable {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class LiveClassBean implements Serializable {

            private String my_course_id;

            public String getMy_course_id() {
                return my_course_id;
            }

            public void setMy_course_id(String my_course_id) {
                this.my_course_id = my_course_id;
            }
        }
    }
}
