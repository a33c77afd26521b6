/*
 * Retrieves the sign-in records for one month through the personal data service, delegating
 * directly and returning the service's Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseCalendarRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseCalendarRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * The month string is sent unchanged, so its format must match what the service expects;
     * nothing here parses or checks it.
     */
    public Observable<BaseJson<List<SignListBean>>> get_sign_in_records(String month) {
        return mManager.createRetrofitService(PersonalDataService.class).get_sign_in_records(month);
    }

    @Override
    public void onDestroy() {

    }
}
