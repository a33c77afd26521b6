/*
 * Offers four comment actions on news items: listing a page of comments, adding one, deleting one
 * and liking one. Every method gets the common service from the manager and returns its
 * Observable, so results and failures reach only the subscriber. The methods keep no state between
 * calls.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CommentDetailsRepository implements IModel {
    private IRepositoryManager mManager;

    public CommentDetailsRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<List<CommentBean>>> get_news_comment_list(String news_id, String page, String page_size) {
        return mManager.createRetrofitService(CommonService.class).get_news_comment_list(news_id, page, page_size);
    }

    /**
     * All four strings, including the parent comment id and target user id, are forwarded as
     * given, and the reply body is typed only as Object.
     */
    public Observable<BaseJson<Object>> add_news_comment(String news_id, String content, String fa_comment_id, String to_user_id) {
        return mManager.createRetrofitService(CommonService.class).add_news_comment(news_id, content, fa_comment_id, to_user_id);
    }

    public Observable<BaseJson<Object>> del_news_comment(String comment_id) {
        return mManager.createRetrofitService(CommonService.class).del_news_comment(comment_id);
    }

    /**
     * Like delete, this takes only the comment id and returns an untyped body.
     */
    public Observable<BaseJson<Object>> like_news_comment(String comment_id) {
        return mManager.createRetrofitService(CommonService.class).like_news_comment(comment_id);
    }
}
