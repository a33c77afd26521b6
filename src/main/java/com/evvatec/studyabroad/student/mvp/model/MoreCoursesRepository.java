/*
 * Supplies the data for a course listing: small-class info and class lists from the user service,
 * live-class info from the index service, and trial dates. Each method builds its service from the
 * shared manager and returns the call as an Observable, so the caller picks the threads and the
 * order in which to subscribe.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MoreCoursesRepository implements IModel {
    private IRepositoryManager mManager;

    public MoreCoursesRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<LittleClassInfoBean>> get_little_class_info(String user_id) {
        return mManager.createRetrofitService(UserService.class).get_little_class_info(user_id);
    }

    /**
     * Has the same name as the small-class call but runs on the index service; the user id is
     * passed through.
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String user_id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(user_id);
    }

    /**
     * Always sends an empty string as the only argument, because the method takes no parameter to
     * narrow the request.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }

    public Observable<BaseJson<List<LittleClassInfoBean.ClassBean>>> get_class_list(String course_id, String class_option_id, String type) {
        return mManager.createRetrofitService(UserService.class).get_class_list(course_id, class_option_id, type);
    }
}
