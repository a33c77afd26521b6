/*
 * Groups three settings-screen requests on the index service: a version check, a read of the
 * traffic alert setting, and a write of that setting. The methods share only the repository
 * manager and return each service Observable untouched.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SettingRepository implements IModel {
    private IRepositoryManager mManager;

    public SettingRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns a list of version entries rather than a single one; choosing among them is up to the
     * caller.
     */
    public Observable<BaseJson<List<VersionsBean>>> getVersionUpdating() {
        Observable<BaseJson<List<VersionsBean>>> observable = mManager.createRetrofitService(IndexService.class).getVersionUpdating();
        return observable;
    }

    /**
     * The body is an Integer, which is read back in a form the caller must compare with the status
     * string it sends to set_traffic_alert.
     */
    public Observable<BaseJson<Integer>> get_traffic_alert() {
        Observable<BaseJson<Integer>> observable = mManager.createRetrofitService(IndexService.class).get_traffic_alert();
        return observable;
    }

    /**
     * status is sent as a string and the reply body is an untyped Object, so only the BaseJson
     * wrapper tells whether the update succeeded.
     */
    public Observable<BaseJson<Object>> set_traffic_alert(String status) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).set_traffic_alert(status);
        return observable;
    }
}
