/*
 * Loads the courseware list of a video class through the learn service and returns the service's
 * Observable without change. The class keeps no state besides the repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseWareListRepository implements IModel {
    private IRepositoryManager mManager;


    public CourseWareListRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 课件列表
     */
    public Observable<BaseJson<List<LearnCourseWareBean>>> get_video_class_courseware_list(String id) {
        // A service reference is requested on every call, so the repository holds no client of its
        // own between calls.
        return mManager.createRetrofitService(LearnService.class).get_video_class_courseware_list(id);
    }

}
