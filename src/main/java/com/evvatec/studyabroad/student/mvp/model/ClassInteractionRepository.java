/*
 * Wraps two index-service calls, one listing the user's applications page by page and one
 * withdrawing a single application. Each method gets the service from the repository manager on
 * every call and returns its Observable untouched.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyApplicationEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ClassInteractionRepository implements IModel {
    private IRepositoryManager mManager;

    public ClassInteractionRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Page, page size and status arrive as strings and go straight through; nothing here parses,
     * bounds or defaults them.
     */
    public Observable<BaseJson<List<MyApplicationEntity>>> my_application(String page,
                                                                          String pageSize,
                                                                          String status) {
        return mManager.createRetrofitService(IndexService.class).my_application(page, pageSize, status);
    }

    /**
     * The id is sent unchanged, and the reply body is typed only as Object.
     */
    public Observable<BaseJson<Object>> withdraw(String id){
        return mManager.createRetrofitService(IndexService.class).withdraw(id);
    }

}
