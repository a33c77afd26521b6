/*
 * Lists live classes with filters and loads the details of one live class, both through the index
 * service obtained from the repository manager on each call. Results are returned as the service's
 * Observables, with no caching or transformation.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseListForeshowRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListForeshowRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * All nine filters are forwarded in order and unchanged; t_id is the only list, and the
     * argument order must match the service method's parameters.
     */
    public Observable<BaseJson<List<LiveBean>>> get_live_class_list(String page, String pageSize, String category_id, String subjects_id, List<String> t_id, String create_time, String isbuy, String keyword, String state) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_list(page, pageSize, category_id, subjects_id, t_id, create_time, isbuy, keyword, state);
    }

    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(id);
    }

    @Override
    public void onDestroy() {

    }

}
