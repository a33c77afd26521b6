/*
 * Offers a filtered list of live classes and single-class details through the index service, plus
 * a trial date through the user service. No state is held besides the manager, and each Observable
 * is returned exactly as the service produced it, so threading and error handling belong to the
 * subscriber.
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

public class CourseListRecordeChildRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListRecordeChildRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Filters are forwarded unchanged and in declaration order, with t_id passed as a list;
     * nothing here validates or defaults them.
     */
    public Observable<BaseJson<List<LiveBean>>> get_live_class_list(String page, String pageSize, String category_id, String subjects_id,
                                                                    List<String> t_id, String create_time, String isbuy, String keyword, String state) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_list(page, pageSize, category_id, subjects_id, t_id, create_time, isbuy, keyword, state);
    }

    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(id);
    }

    /**
     * Sends a fixed argument, so the caller has nothing to supply.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }
    @Override
    public void onDestroy() {

    }
}
