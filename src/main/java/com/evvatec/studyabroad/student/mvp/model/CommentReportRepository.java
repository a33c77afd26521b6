/*
 * Sends a report with a reason against a news comment through the index service and returns the
 * resulting Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CommentReportRepository implements IModel {
    private IRepositoryManager mManager;

    public CommentReportRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Both strings are sent unchanged, and the result body is typed as Object, so callers get no
     * typed payload back.
     */
    public Observable<BaseJson<Object>> report_news_comment(String comment_id, String reason) {
        return mManager.createRetrofitService(IndexService.class).report_news_comment(comment_id, reason);
    }
}
