/*
 * Loads one page of collected video classes through the personal data service and hands back the
 * service's Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CollectVideoRepository implements IModel {
    private IRepositoryManager mManager;

    public CollectVideoRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Both paging strings are forwarded without validation, and no threading is applied, so the
     * caller picks schedulers when subscribing.
     */
    public Observable<BaseJson<List<CollectLiveBean>>> get_video_class_collect_list(String page, String page_size) {
        return mManager.createRetrofitService(PersonalDataService.class).get_video_class_collect_list(page, page_size);
    }

    @Override
    public void onDestroy() {

    }
}
