/*
 * Wraps a list of search results, each a ListBean holding id, title, teacher_name, cover_plan and
 * live_type strings. The outer bean only stores the list reference it is given and returns that
 * same reference, so changes made through either side are shared.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SearchNewEntity implements Serializable {

    /**
     * Null until setList runs, so callers iterating it must check for null; an empty list is
     * stored as is.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so each element can be serialized along with the outer list.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String teacher_name;
        private String cover_plan;
        private String live_type;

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

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getCover_plan() {
            return cover_plan;
        }

        public void setCover_plan(String cover_plan) {
            this.cover_plan = cover_plan;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }
    }
}
