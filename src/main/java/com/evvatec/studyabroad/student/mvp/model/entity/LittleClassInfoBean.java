/*
 * Serializable model of a teacher or small class page: profile strings, counts and scores held as
 * text, one latest comment, and lists of subjects, tags and classes, with SubjectsBean and
 * ClassBean nested as static types. Gson fills the fields by their own names except classX, which
 * the annotation ties to the "class" key. Every accessor passes its field through unchanged, so
 * lists are returned as the same objects, not copies. Java serialization of a whole instance also
 * needs CommentBeanTwo and SmallClassesBean.tagBean to be Serializable.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A small class or a famous teacher with the classes they give. The class list comes under the JSON
 * key "class", a Java keyword, so its field is classX. is_collect is "1" when the user follows the
 * teacher; comment is the latest comment; ability_1 to ability_5 are scores as text.
 */
public class LittleClassInfoBean implements Serializable {

    private String user_id;
    private String name;
    private String head_pic;
    private String banner;
    private String intro_video;
    /**
     * A text flag, so test following with "1".equals(is_collect), which also gives false when the
     * key is absent and the field is null.
     */
    private String is_collect;
    /**
     * Counts arrive as text; parse before comparing them, since as strings "10" sorts before "9".
     */
    private String sell_num;
    private String comment_num;
    private CommentBeanTwo comment;
    private String teach_special;
    private String teach_experience;
    /**
     * The five scores are separate fields rather than a list, so code that shows all of them reads
     * each getter in turn and parses each text score.
     */
    private String ability_1;
    private String ability_2;
    private String ability_3;
    private String ability_4;
    private String ability_5;
    /**
     * subject and subjects are two separate lists of the same element type, filled from two
     * different keys; neither is derived from the other, and either may be null when its key is
     * missing.
     */
    private List<SubjectsBean> subject;
    private List<SubjectsBean> subjects;
    /**
     * Tags reuse the nested tagBean type of SmallClassesBean rather than a type of their own, so
     * changes there change how these tags parse.
     */
    private List<SmallClassesBean.tagBean> tag;
    /**
     * Renaming classX is harmless while this annotation stays; without it Gson would look for a
     * key named classX and the list would stay null.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro_video() {
        return intro_video;
    }

    public void setIntro_video(String intro_video) {
        this.intro_video = intro_video;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public CommentBeanTwo getComment() {
        return comment;
    }

    public void setComment(CommentBeanTwo comment) {
        this.comment = comment;
    }

    public String getTeach_special() {
        return teach_special;
    }

    public void setTeach_special(String teach_special) {
        this.teach_special = teach_special;
    }

    public String getTeach_experience() {
        return teach_experience;
    }

    public void setTeach_experience(String teach_experience) {
        this.teach_experience = teach_experience;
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

    public List<SubjectsBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectsBean> subject) {
        this.subject = subject;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public List<SmallClassesBean.tagBean> getTag() {
        return tag;
    }

    public void setTag(List<SmallClassesBean.tagBean> tag) {
        this.tag = tag;
    }

    public List<ClassBean> getClassX() {
        return classX;
    }

    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    /**
     * A subject the teacher teaches.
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

    /**
     * One class the teacher gives; class_type "1" or "2" tells which course screen opens it.
     */
    public static class ClassBean implements Serializable {

        private String class_id;
        /**
         * Text, so the "1" and "2" cases are string comparisons; null or any other value matches
         * neither.
         */
        private String class_type;
        private String title;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
