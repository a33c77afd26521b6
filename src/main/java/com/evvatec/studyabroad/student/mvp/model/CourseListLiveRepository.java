/*
 * Provides three independent calls: a filtered list of live classes and the details of a single
 * class from the index service, and a trial date from the user service. Each call asks the manager
 * for the service and returns its Observable directly. No state is kept beyond the manager, so the
 * calls need no particular order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseListLiveRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListLiveRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Every filter is a string except t_id, which is a list, and none is checked or defaulted
     * before the call.
     */
    public Observable<BaseJson<List<LiveBean>>> get_live_class_list(String page, String pageSize, String category_id, String subjects_id,
                                                                    List<String> t_id, String create_time, String isbuy, String keyword, String state) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_list(page, pageSize, category_id, subjects_id, t_id, create_time, isbuy, keyword, state);
    }

    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(id);
    }

    /**
     * The single argument is fixed here, so callers cannot pass one.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }
    @Override
    public void onDestroy() {

    }

}
