/*
 * Provides the address screen's single data call, which fetches a list of AboutUsBean entries for
 * a type key from PersonalDataService through the manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class AddressRepository implements IModel {
    private IRepositoryManager mManager;

    public AddressRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Same endpoint and return type as the about-us repository's method of this name; the type
     * string is forwarded untouched.
     */
    public Observable<BaseJson<List<AboutUsBean>>> get_agreement(String type) {
        return mManager.createRetrofitService(PersonalDataService.class).get_agreement(type);
    }

    @Override
    public void onDestroy() {

    }

}
