/*
 * Fetches a page of the user's offers, filtered by status, from the index service and returns the
 * Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CouponRepository implements IModel {
    private IRepositoryManager mManager;

    public CouponRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Page, page size and status are forwarded as strings with no checks; the list arrives wrapped
     * in BaseJson for the subscriber to unpack.
     */
    public Observable<BaseJson<List<PopUpCouponEntity>>> my_offer(String page, String pageSize, String status) {
        return mManager.createRetrofitService(IndexService.class).my_offer(page, pageSize, status);
    }

    @Override
    public void onDestroy() {

    }
}
