/*
 * Carries one video course: its text and price fields, three time values, a teacher, and a tree of
 * catalogues that each hold their videos. Data goes in only through setters and comes out through
 * getters; nothing is computed or checked. Every nested type is Serializable because serializing
 * the course also serializes the teacher, catalogues and videos it points to. Any list set here
 * must be a serializable List implementation as well.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoClassInfoBean implements Serializable {

    private String id;
    private String title;
    private String banner;
    private String intro;
    /**
     * money, is_buy, is_collect, learn_num and comment_num are all kept as strings, so a caller
     * that needs a number or a yes/no must parse them and handle null or non-numeric text.
     */
    private String money;
    private String is_buy;
    private String is_collect;
    private String learn_num;
    private String comment_num;
    /**
     * The three time fields are ints, unlike the created_time strings in other entities of this
     * package, and are 0 when never set.
     */
    private int created_time;
    private int start_time;
    private int end_time;
    /**
     * Null until setTeacher is called, so readers should check it before reading the teacher's
     * fields.
     */
    private TeacherBean teacher;
    /**
     * Each catalogue holds its own video list, which gives two levels below the course: catalogue,
     * then video.
     */
    private List<CataloguesBean> catalogues;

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(String learn_num) {
        this.learn_num = learn_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public int getCreated_time() {
        return created_time;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    /**
     * Static nested, like the other inner types, so it can be created without a course instance.
     */
    public static class TeacherBean implements Serializable {

        private String name;
        private String intro;
        private String head_pic;
        /**
         * Five separate string slots rather than a list, so a caller that wants all of them reads
         * each getter in turn; any of them may be null.
         */
        private String ability_1;
        private String ability_2;
        private String ability_3;
        private String ability_4;
        private String ability_5;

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
     * Static nested, so a catalogue keeps no link to the course that holds it.
     */
    public static class CataloguesBean implements Serializable {

        private String id;
        private String name;
        private List<VideosBean> videos;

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

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * This is CataloguesBean.VideosBean, a different type from the top-level VideosBean in the
         * same package, which has created_time but no is_audition, watch_status or selete; imports
         * must name the one meant.
         */
        public static class VideosBean implements Serializable {

            private String id;
            private String name;
            private String url;
            /**
             * is_audition and watch_status are free strings; no value is checked here.
             */
            private String is_audition;
            private String watch_status;
            /**
             * Not tied to any other field here; false until setSelete is called.
             */
            private boolean selete;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIs_audition() {
                return is_audition;
            }

            public void setIs_audition(String is_audition) {
                this.is_audition = is_audition;
            }

            public String getWatch_status() {
                return watch_status;
            }

            public void setWatch_status(String watch_status) {
                this.watch_status = watch_status;
            }

            public boolean isSelete() {
                return selete;
            }

            public void setSelete(boolean selete) {
                this.selete = selete;
            }
        }
    }
}
