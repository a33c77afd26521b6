/*
 * Fetches the user's integral data through UserService.get_integral and hands back the resulting
 * Observable without transforming it. The repository keeps only the IRepositoryManager it is built
 * with.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.InteralTaskEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class IntegralTaskRepository implements IModel {

    private IRepositoryManager mManager;


    public IntegralTaskRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes no parameters, so the request is the same every time it is made.
     */
    public Observable<BaseJson<InteralTaskEntity>> get_integral() {
        return mManager.createRetrofitService(UserService.class)
                .get_integral();
    }
}
