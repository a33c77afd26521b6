/*
 * Fetches courseware details for either a live class or a video class. Both methods return the
 * same CourseWareBean type. They differ only in which service interface they get from the
 * repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseWareBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseWareInfoRepository implements IModel {
    private IRepositoryManager mManager;


    public CourseWareInfoRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 课件信息
     */
    public Observable<BaseJson<CourseWareBean>> get_live_class_courseware_info(String id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_courseware_info(id);
    }


    /**
     * 课件信息
     */
    public Observable<BaseJson<CourseWareBean>> get_video_class_courseware_info(String id) {
        // This variant uses the learn service instead of the index service. Its id-in, bean-out
        // contract matches the live variant above.
        return mManager.createRetrofitService(LearnService.class).get_video_class_courseware_info(id);
    }
}
