/*
 * Sends a password change through the personal-data Retrofit service, passing the current and new
 * passwords as given. It returns the response as an Observable whose BaseJson payload is untyped.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ModifyPasswordRepository implements IModel {
    private IRepositoryManager mManager;

    public ModifyPasswordRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Both arguments are forwarded without any checks.
     */
    public Observable<BaseJson<Object>> edit_password(String orinalPwd,String newPwd) {
        return mManager.createRetrofitService(PersonalDataService.class).edit_password(orinalPwd,newPwd);
    }
}
