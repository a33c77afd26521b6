/*
 * Requests version-update data through IndexService.getVersionUpdating and returns the Observable
 * untouched. The repository holds only the manager reference.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MainRepository implements IModel {

    private IRepositoryManager mManager;


    public MainRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The response is a list of VersionsBean, so the caller decides which entry, if any, to act
     * on.
     */
    public Observable<BaseJson<List<VersionsBean>>> getVersionUpdating() {
        return mManager.createRetrofitService(IndexService.class)
                .getVersionUpdating();
    }
}
