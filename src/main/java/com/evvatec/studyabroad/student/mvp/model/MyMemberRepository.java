/*
 * Reads the user's membership info, cancels a contract and submits a membership order, all through
 * the user Retrofit service from the shared manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyMemberRepository implements IModel {
    private IRepositoryManager mManager;

    public MyMemberRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<MyMemberInfoEntity>> my_members() {
        return mManager.createRetrofitService(UserService.class).my_members();
    }

    /**
     * Takes no arguments, so this call carries no contract identifier.
     */
    public Observable<BaseJson<Object>> rescission_contract() {
        return mManager.createRetrofitService(UserService.class).rescission_contract();
    }

    /**
     * The response to a new order is read as an AliPayBean payload; member_id and pay_type pass
     * through as strings.
     */
    public Observable<BaseJson<AliPayBean>> submit_member_order(String member_id,String pay_type) {
        return mManager.createRetrofitService(UserService.class).submit_member_order(member_id,pay_type);
    }

}
