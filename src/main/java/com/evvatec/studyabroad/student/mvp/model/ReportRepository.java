/*
 * Sends a single report request for a video class comment, using the index service taken from the
 * repository manager, and hands the resulting Observable back to the caller.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ReportRepository implements IModel {
    private IRepositoryManager mManager;

    public ReportRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Both arguments are forwarded unchanged, and the body is typed as Object, so callers can only
     * rely on the BaseJson wrapper.
     */
    public Observable<BaseJson<Object>> report_video_class_comment(String video_class_comment_id, String reason) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).report_video_class_comment(video_class_comment_id, reason);
        return observable;
    }
}
