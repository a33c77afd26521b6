/*
 * Backs the all-orders screen with three independent calls: a paged order list and single-order
 * details from LearnService, and a teacher's QR code from IndexService. They share nothing but the
 * manager, so they can be called in any order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.AllOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * des:全部订单
 */
public class AllOrderRepository implements IModel {
    private IRepositoryManager mManager;

    public AllOrderRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }
    @SuppressWarnings("unchecked")
    public Observable<BaseJson<List<AllOrderEntity>>> all_orders(String page,String pageSize) {
        return mManager.createRetrofitService(LearnService.class).all_orders(page,pageSize);
    }

    /**
     * Keyed by a teacher id rather than an order id, and its result type is PurchaseSucceedsEntity
     * rather than an order type.
     */
    public Observable<BaseJson<PurchaseSucceedsEntity>> teacher_qr_code(String teacherId) {

        return mManager.createRetrofitService(IndexService.class).teacher_qr_code(teacherId);

    }

    public Observable<BaseJson<AllOrderEntity>> order_details(String orderId) {
        return mManager.createRetrofitService(LearnService.class).order_details(orderId);
    }

    @Override
    public void onDestroy() {

    }

}
