/*
 * Exposes two server calls for the about-us screen: fetching agreement entries by a type key, and
 * sending a become-teacher request. Each method gets a PersonalDataService from the injected
 * manager and returns its Observable unsubscribed, so the caller chooses threading and
 * subscription.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * des:关于我们
 */
public class AboutUsRepository implements IModel {
    private IRepositoryManager mManager;

    public AboutUsRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    public Observable<BaseJson<List<AboutUsBean>>> get_agreement(String type) {
        return mManager.createRetrofitService(PersonalDataService.class).get_agreement(type);
    }

    /**
     * Sends no parameters from here, and the payload is typed Object, so callers get no typed
     * result back.
     */
    public Observable<BaseJson<Object>> become_teacher() {
        return mManager.createRetrofitService(PersonalDataService.class).become_teacher();
    }

    @Override
    public void onDestroy() {

    }

}
