/*
 * Fetches a single career-guidance entry by id through the common service and returns the response
 * Observable as is.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideDetailsBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class EmployGuideDetailsRepository implements IModel {
    private IRepositoryManager mManager;

    public EmployGuideDetailsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 就业指导 详情
     * @param id
     */
    public Observable<BaseJson<EmployGuideDetailsBean>> get_problem_info(String id) {
        // The id is forwarded without checks, so empty or null values reach the common service
        // unchanged.
        return mManager.createRetrofitService(CommonService.class).get_problem_info(id);
    }
}
