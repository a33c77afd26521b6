/*
 * Requests a ShearBean through IndexService's register call, obtained from the injected repository
 * manager, and hands back the Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class QRCodeRepository implements IModel {
    private IRepositoryManager mManager;

    public QRCodeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * No argument is passed, and the caller subscribes to receive the ShearBean.
     */
    public Observable<BaseJson<ShearBean>> register() {
        return mManager.createRetrofitService(IndexService.class).register();
    }

    @Override
    public void onDestroy() {

    }
}
