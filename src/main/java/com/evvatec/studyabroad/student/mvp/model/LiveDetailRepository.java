/*
 * Loads a live class's details, sends a collect request for it and fetches share data. All three
 * go through IndexService obtained from the IRepositoryManager, and the results come back as
 * unmodified Observables.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LiveDetailRepository implements IModel {

    private IRepositoryManager mManager;


    public LiveDetailRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(courseId);
    }

    /**
     * Takes a second id, live_id, in addition to courseId. This differs from collect_video_class,
     * whose second argument is a title.
     */
    public Observable<BaseJson<Object>> collect_live_class(String courseId, String live_id) {
        return mManager.createRetrofitService(IndexService.class).collect_live_class(courseId, live_id);
    }

    /**
     * No arguments; the payload is a ShearBean.
     */
    public Observable<BaseJson<ShearBean>> register() {
        return  mManager.createRetrofitService(IndexService.class).register();
    }
}
