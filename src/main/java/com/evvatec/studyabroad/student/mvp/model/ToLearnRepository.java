/*
 * Serves a learning schedule view with two user service calls: courses for a given month, and a
 * paged course list filtered by type. Each method returns the service Observable as is and shares
 * only the repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GetMonthlyCoursesEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ToLearnRepository implements IModel {
    private IRepositoryManager mManager;

    public ToLearnRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * month is passed through unchecked; the reply is a list of GetMonthlyCoursesEntity, one entry
     * per item the service returns.
     */
    public Observable<BaseJson<List<GetMonthlyCoursesEntity>>> get_monthly_courses(String month) {
        Observable<BaseJson<List<GetMonthlyCoursesEntity>>> observable = mManager.createRetrofitService(UserService.class).get_monthly_courses(month);
        return observable;
    }

    /**
     * The reply is one ToLearnEntity, not a list, so the paging result for type, page and
     * page_size is wrapped inside that entity.
     */
    public Observable<BaseJson<ToLearnEntity>> my_course(String type, String page, String page_size) {
        Observable<BaseJson<ToLearnEntity>> observable = mManager.createRetrofitService(UserService.class).my_course(type, page, page_size);
        return observable;
    }
}
