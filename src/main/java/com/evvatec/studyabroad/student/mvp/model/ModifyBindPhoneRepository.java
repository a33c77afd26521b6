/*
 * Fetches a verification code for a phone number, then checks a new number together with its code,
 * for a phone-change flow. Each step hands off to a Retrofit service obtained from the injected
 * repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ModifyPhoneBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ModifyBindPhoneRepository implements IModel {
    private IRepositoryManager mManager;

    public ModifyBindPhoneRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Uses the login service rather than the personal-data service; phone and type are passed
     * through unchanged.
     */
    public Observable<BaseJson<CodeBean>> get_verify(String phone, String type) {
        return mManager.createRetrofitService(LoginService.class).get_verify(phone, type);
    }

    public Observable<BaseJson<ModifyPhoneBean>> change_mobile_check(String phone, String verify) {
        return mManager.createRetrofitService(PersonalDataService.class).change_mobile_check(phone, verify);
    }
}
