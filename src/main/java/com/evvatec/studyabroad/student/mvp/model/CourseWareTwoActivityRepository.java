/*
 * Provides the live-class courseware list for a second screen. It makes the same index service
 * call as CourseWareRepository, with the same argument and result type.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseWareTwoActivityRepository implements IModel {
    private IRepositoryManager mManager;


    public CourseWareTwoActivityRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 课件列表
     */
    public Observable<BaseJson<List<LearnCourseWareBean>>> get_live_class_courseware_list(String id) {
        // The id is not checked here, so an empty or null id is handed to the service call
        // unchanged.
        return mManager.createRetrofitService(IndexService.class).get_live_class_courseware_list(id);
    }

}
