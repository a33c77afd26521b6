/*
 * Holds a book_chapter_id string and a list of AnswerQuestionsBean under data. Unlike the other
 * beans here it does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.util.List;

public class WorkbookBean {

    private String book_chapter_id;
    private List<AnswerQuestionsBean> data;

    public String getBook_chapter_id() {
        return book_chapter_id;
    }

    public void setBook_chapter_id(String book_chapter_id) {
        this.book_chapter_id = book_chapter_id;
    }

    public List<AnswerQuestionsBean> getData() {
        return data;
    }

    public void setData(List<AnswerQuestionsBean> data) {
        this.data = data;
    }

}
