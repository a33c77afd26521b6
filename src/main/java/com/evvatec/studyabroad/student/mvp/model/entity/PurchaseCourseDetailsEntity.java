/*
 * Models a course's purchase details as two Serializable parts: course_management, with course
 * facts and a list of SkuAttrBean purchase options, and teacher, with profile text and five
 * ability strings. The nested classes are static, so each can be built and filled on its own and
 * then attached through the outer setters. Selection lives on each SkuAttrBean in is_select;
 * nothing here keeps only one option selected, so a caller wanting a single choice must clear the
 * others. Prices, hours and counts are all strings that callers parse.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, and neither do the nested classes, so each gets one derived from
 * its own fields; changing a field in any of them stops older serialized instances of that class
 * from being read.
 */
public class PurchaseCourseDetailsEntity implements Serializable {

    /**
     * Both parts are null until set; the getters return them with no default, so callers check for
     * null before reading nested fields.
     */
    private CourseManagementBean course_management;
    private TeacherBean teacher;

    public CourseManagementBean getCourse_management() {
        return course_management;
    }

    public void setCourse_management(CourseManagementBean course_management) {
        this.course_management = course_management;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public static class CourseManagementBean implements Serializable {

        private String id;
        private String title;
        private String course_type;
        private String cover_plan;
        /**
         * promotional_video, like cover_plan, is text stored as given with no format check.
         */
        private String promotional_video;
        /**
         * total_price is its own string and is not computed from sku_attr; changing an option's
         * sku_price leaves it unchanged.
         */
        private String total_price;
        private String class_hour;
        private String people_num;
        /**
         * Separate from SkuAttrBean.buy_num; nothing here sums option counts into this one.
         */
        private String buy_num;
        /**
         * sold_out is text, not a boolean, so callers compare its string value.
         */
        private String sold_out;
        private String subject_name;
        /**
         * An int, so it reads 0 when never set and cannot show that the value was absent.
         */
        private int is_want_to_learn;
        /**
         * Null until set; the getter returns this same list, so toggling is_select on an element
         * is seen by every holder of the list.
         */
        private List<SkuAttrBean> sku_attr;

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

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCover_plan() {
            return cover_plan;
        }

        public void setCover_plan(String cover_plan) {
            this.cover_plan = cover_plan;
        }

        public String getPromotional_video() {
            return promotional_video;
        }

        public void setPromotional_video(String promotional_video) {
            this.promotional_video = promotional_video;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(String class_hour) {
            this.class_hour = class_hour;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getSold_out() {
            return sold_out;
        }

        public void setSold_out(String sold_out) {
            this.sold_out = sold_out;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getIs_want_to_learn() {
            return is_want_to_learn;
        }

        public void setIs_want_to_learn(int is_want_to_learn) {
            this.is_want_to_learn = is_want_to_learn;
        }

        public List<SkuAttrBean> getSku_attr() {
            return sku_attr;
        }

        public void setSku_attr(List<SkuAttrBean> sku_attr) {
            this.sku_attr = sku_attr;
        }

        public static class SkuAttrBean implements Serializable {

            private String id;
            /**
             * Not checked against the outer course's id; an option can be attached to any course
             * bean.
             */
            private String course_id;
            /**
             * sku_price and sku_member_price are separate strings; nothing here picks one or
             * compares them, so values such as "99" and "79" are both kept exactly as set.
             */
            private String sku_price;
            private String sku_member_price;
            private String sku_class_hour;
            private String number_people;
            private String buy_num;
            /**
             * Primitive boolean, false until setIs_select(true) is called; each option holds its
             * own flag.
             */
            private boolean is_select;

            /** The same flag under the name Kotlin callers use as a property (bean.is_select). */
            public boolean getIs_select() {
                return is_select;
            }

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

            public String getSku_price() {
                return sku_price;
            }

            public void setSku_price(String sku_price) {
                this.sku_price = sku_price;
            }

            public String getSku_member_price() {
                return sku_member_price;
            }

            public void setSku_member_price(String sku_member_price) {
                this.sku_member_price = sku_member_price;
            }

            public String getSku_class_hour() {
                return sku_class_hour;
            }

            public void setSku_class_hour(String sku_class_hour) {
                this.sku_class_hour = sku_class_hour;
            }

            public String getNumber_people() {
                return number_people;
            }

            public void setNumber_people(String number_people) {
                this.number_people = number_people;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            /**
             * Reads the same field as getIs_select, so the two accessors never disagree;
             * setIs_select changes what both return.
             */
            public boolean isIs_select() {
                return is_select;
            }

            public void setIs_select(boolean is_select) {
                this.is_select = is_select;
            }
        }
    }

    /**
     * Distinct from NewsBean.TeacherBean despite the same simple name, so imports decide which one
     * a file gets.
     */
    public static class TeacherBean implements Serializable {

        private String name;
        private String head_pic;
        private String banner;
        private String intro;
        /**
         * Stored as given; nothing here checks that it is a playable address.
         */
        private String intro_video;
        /**
         * Five fixed fields rather than a list, so a sixth ability needs a new field, getter and
         * setter, and unused slots are simply null.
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro_video() {
            return intro_video;
        }

        public void setIntro_video(String intro_video) {
            this.intro_video = intro_video;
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
}
