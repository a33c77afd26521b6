package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments under a live class, with the total count as text.
 */
public class LiveCommentListEntity implements Serializable {

    private String comment_num;
    private List<CommentListBean> data;

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public List<CommentListBean> getData() {
        return data;
    }

    public void setData(List<CommentListBean> data) {
        this.data = data;
    }
}
