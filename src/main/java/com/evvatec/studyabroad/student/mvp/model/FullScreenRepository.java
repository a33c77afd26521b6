/*
 * Posts a live-class record for a user through the index service. It is the only call this model
 * makes.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class FullScreenRepository implements IModel {

    private IRepositoryManager mManager;

    public FullScreenRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * 添加直播课程记录
     *
     * @param live_class_id 直播表id
     * @param user_id   用户id
     */
    public Observable<BaseJson<Object>> add_live_class_record(String live_class_id, String user_id) {
        // The payload is typed as Object, so nothing typed comes back beyond the BaseJson wrapper.
        return mManager.createRetrofitService(IndexService.class).add_live_class_record(live_class_id, user_id);
    }
}
