/*
 * Fetches a teacher QR code for a given record id through IndexService, which it gets from the
 * injected repository manager, and returns the Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PurchaseSucceedsRepository implements IModel {
    private IRepositoryManager mManager;

    public PurchaseSucceedsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * The record id is passed straight through, and the result is a PurchaseSucceedsEntity wrapped
     * in BaseJson.
     */
    public Observable<BaseJson<PurchaseSucceedsEntity>> teacher_qr_code(String order_vip_record_id) {
        return mManager.createRetrofitService(IndexService.class).teacher_qr_code(order_vip_record_id);
    }

    @Override
    public void onDestroy() {

    }
}
