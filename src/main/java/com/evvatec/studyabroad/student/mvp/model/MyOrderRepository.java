/*
 * Loads one page of a user's course orders, filtered by order status, from the order Retrofit
 * service and returns the request as an Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.OrderService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseOrderEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyOrderRepository implements IModel {
    private IRepositoryManager mManager;

    public MyOrderRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * user_id, page and order_status are forwarded unchanged, in that order.
     */
    public Observable<BaseJson<List<CourseOrderEntity>>> get_course_order(String user_id, String page, String order_status) {
        return mManager.createRetrofitService(OrderService.class).get_course_order(user_id,page,order_status);
    }

}
