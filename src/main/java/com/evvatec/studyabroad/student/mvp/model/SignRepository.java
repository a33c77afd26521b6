/*
 * Collects the sign-in screen's requests across three services: monthly sign-in records, a new
 * sign-in, the current user, config entries and the points table for consecutive sign-ins. Each
 * method creates its service through the repository manager and returns the Observable unchanged.
 * Nothing is cached between calls, so refreshing the user or the records after a sign-in means
 * calling those methods again.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SignBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignNumEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SignRepository implements IModel {
    private IRepositoryManager mManager;

    public SignRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * month is forwarded as given; its format is whatever the personal data service expects, and
     * nothing here checks it.
     */
    public Observable<BaseJson<List<SignListBean>>> get_sign_in_records(String month) {
        Observable<BaseJson<List<SignListBean>>> observable = mManager.createRetrofitService(PersonalDataService.class).get_sign_in_records(month);
        return observable;
    }

    /**
     * Takes no arguments, so the sign-in applies to the session the service sends; the reply
     * carries a SignBean describing the result.
     */
    public Observable<BaseJson<SignBean>> new_sign_in() {
        Observable<BaseJson<SignBean>> observable = mManager.createRetrofitService(IndexService.class).new_sign_in();
        return observable;
    }

    /**
     * Sends the same request as RechargeRepository.get_info, a no-argument fetch of the current
     * User.
     */
    public Observable<BaseJson<User>> get_info() {
        Observable<BaseJson<User>> observable = mManager.createRetrofitService(PersonalDataService.class).get_info();
        return observable;
    }

    /**
     * Same call as RechargeRepository.get_config: sub_group picks the group of SignConfig entries
     * that is returned.
     */
    public Observable<BaseJson<List<SignConfig>>> get_config(String sub_group) {
        Observable<BaseJson<List<SignConfig>>> observable = mManager.createRetrofitService(CommonService.class).get_config(sub_group);
        return observable;
    }

    /**
     * Returns a list of SignNumEntity rows from the index service; this method takes no input, so
     * the whole table comes back each time.
     */
    public Observable<BaseJson<List<SignNumEntity>>> continuous_sign_points() {
        Observable<BaseJson<List<SignNumEntity>>> observable = mManager.createRetrofitService(IndexService.class).continuous_sign_points();
        return observable;
    }
}
