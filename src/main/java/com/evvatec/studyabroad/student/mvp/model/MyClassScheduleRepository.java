/*
 * Loads the offline class schedule as a list from the user service. The one method forwards a
 * fixed empty argument and returns the request as an Observable for the presenter to subscribe to.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyClassScheduleBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyClassScheduleRepository implements IModel {
    private IRepositoryManager mManager;

    public MyClassScheduleRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes no arguments, so the endpoint always receives the empty string.
     */
    public Observable<BaseJson<List<MyClassScheduleBean>>> offline_class_management() {
        return mManager.createRetrofitService(UserService.class).offline_class_management("");
    }
    
}
