/*
 * Gives the recharge screen's presenter three network calls. Each one asks the shared repository
 * manager for a service interface and returns that interface's Observable unchanged. The methods
 * keep no state between calls, so they can be used in any order, and subscribing, threading and
 * error handling are left to the caller.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.api.service.OrderService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RechargeRepository implements IModel {
    /**
     * Set once by the constructor and read by every request method; nothing here reassigns it.
     */
    private IRepositoryManager mManager;

    public RechargeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * amount and pay_type go through as raw strings, so any format or range check has to happen in
     * the caller or on the server.
     */
    public Observable<BaseJson<AliPayBean>> recharge(String amount, String pay_type) {
        Observable<BaseJson<AliPayBean>> observable = mManager.createRetrofitService(OrderService.class).recharge(amount, pay_type);
        return observable;
    }

    public Observable<BaseJson<User>> get_info() {
        Observable<BaseJson<User>> observable = mManager.createRetrofitService(PersonalDataService.class).get_info();
        return observable;
    }

    /**
     * sub_group selects which config entries the service returns; the list, empty or not, is
     * passed on without filtering.
     */
    public Observable<BaseJson<List<SignConfig>>> get_config(String sub_group) {
        Observable<BaseJson<List<SignConfig>>> observable = mManager.createRetrofitService(CommonService.class).get_config(sub_group);
        return observable;
    }
}
