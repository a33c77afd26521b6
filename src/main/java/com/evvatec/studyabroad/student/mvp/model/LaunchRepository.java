/*
 * Sends a login-record request through LoginService.add_login_record, using the repository
 * manager. The body is typed as Object, so callers can check only the BaseJson envelope and not
 * the shape of any payload.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LaunchRepository implements IModel {

    private IRepositoryManager mManager;


    public LaunchRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<Object>> add_login_record() {
        return mManager.createRetrofitService(LoginService.class)
                .add_login_record();
    }
}
