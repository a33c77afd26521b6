/*
 * Places course purchase requests through IndexService for live classes, video classes and a
 * live-class variant that also names a class, each returning an AliPayBean wrapped in BaseJson.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class BuyCourseRepository implements IModel {
    private IRepositoryManager mManager;

    public BuyCourseRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    public Observable<BaseJson<AliPayBean>> buy_live_class(String courseId, String payType) {
        return mManager.createRetrofitService(IndexService.class).buy_live_class(courseId, payType);
    }

    public Observable<BaseJson<AliPayBean>> buy_video_class(String courseId, String payType) {
        return mManager.createRetrofitService(IndexService.class).buy_video_class(courseId, payType);
    }
    /**
     * Same as buy_live_class plus a class id forwarded as the third argument, so the request names
     * a class as well as the course.
     */
    public Observable<BaseJson<AliPayBean>> buy_live_class_new(String courseId, String payType,String classId) {
        return mManager.createRetrofitService(IndexService.class).buy_live_class_new(courseId, payType, classId);
    }
    @Override
    public void onDestroy() {

    }


}
