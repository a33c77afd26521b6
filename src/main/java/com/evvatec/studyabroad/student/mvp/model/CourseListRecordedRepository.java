/*
 * Loads three lists: live class categories from the index service, and video class categories and
 * video class subjects from the learning service. Each method passes straight through, getting its
 * service from the manager and returning the service's Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassSubjectsBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseListRecordedRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListRecordedRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    public Observable<BaseJson<List<LiveCategoryBean>>> get_live_class_category() {
        return mManager.createRetrofitService(IndexService.class).get_live_class_category();
    }

    /**
     * Delegates to the learning service's video class category call, so the list it returns holds
     * category beans rather than classes.
     */
    public Observable<BaseJson<List<VideoClassCategoryBean>>> get_video_class_list() {
        return mManager.createRetrofitService(LearnService.class).get_video_class_category();
    }

    public Observable<BaseJson<List<VideoClassSubjectsBean>>> get_video_class_subjects() {
        return mManager.createRetrofitService(LearnService.class).get_video_class_subjects();
    }

    @Override
    public void onDestroy() {

    }

}
