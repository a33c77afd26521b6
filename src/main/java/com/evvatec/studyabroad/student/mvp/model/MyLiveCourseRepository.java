/*
 * Serves a purchased live-course screen. One call loads a live class's details from the index
 * service; the other pages through the user's bought classes from the personal-data service. Both
 * return Observables built from the manager's Retrofit services.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyLiveCourseRepository implements IModel {
    private IRepositoryManager mManager;

    public MyLiveCourseRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Passes track_id as the single parameter of IndexService.get_live_class_info, the same method
     * that MoreCoursesRepository calls with a user id.
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String track_id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(track_id);
    }

    public Observable<BaseJson<List<CollectLiveBean>>> get_live_class_buy_list(String user_id, String page, String page_size, String course_type) {
        return mManager.createRetrofitService(PersonalDataService.class).get_live_class_buy_list(user_id,page,page_size,course_type);
    }
}
