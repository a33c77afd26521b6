/*
 * Fetches banner content from IndexService: ordinary and active banner info both take a banner id
 * and share one result type, while a third parameterless call returns a ShearBean.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerDetailBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class BannerDetailRepository implements IModel {
    private IRepositoryManager mManager;

    public BannerDetailRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    public Observable<BaseJson<BannerDetailBean>> get_banner_info(String bannerId) {
        return mManager.createRetrofitService(IndexService.class).get_banner_info(bannerId);
    }
    public Observable<BaseJson<ShearBean>> register() {
        return mManager.createRetrofitService(IndexService.class).register();
    }
    /**
     * Differs from get_banner_info only in the service method it calls; both yield
     * BannerDetailBean, so callers can handle either result with the same code.
     */
    public Observable<BaseJson<BannerDetailBean>> get_active_banner_info(String bannerId) {
        return mManager.createRetrofitService(IndexService.class).get_active_banner_info(bannerId);
    }

    @Override
    public void onDestroy() {

    }

}
