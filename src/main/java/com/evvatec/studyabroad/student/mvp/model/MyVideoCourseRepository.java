/*
 * Loads a page of the video classes a user has bought from the personal-data service and returns
 * the request as an Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyVideoCourseRepository implements IModel {
    private IRepositoryManager mManager;

    public MyVideoCourseRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes user_id and page only; unlike the live-course purchase list, it sends no page_size or
     * course_type.
     */
    public Observable<BaseJson<List<CollectLiveBean>>> get_video_class_buy_list(String user_id, String page) {
        return mManager.createRetrofitService(PersonalDataService.class).get_video_class_buy_list(user_id,page);
    }

}
