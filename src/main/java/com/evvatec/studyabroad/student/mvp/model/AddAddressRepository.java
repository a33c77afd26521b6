/*
 * Wraps one call that submits the user's name, mobile and address fields through
 * PersonalDataService and returns a BaseJson holding a User; the service is obtained from the
 * manager on each call.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class AddAddressRepository implements IModel {
    private IRepositoryManager mManager;

    public AddAddressRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    /**
     * The four strings are forwarded in this order with no checks, so null or blank values reach
     * the service unchanged.
     */
    public Observable<BaseJson<User>> set_user_address_info(String user_name, String mobile, String address, String address_detail) {
        return mManager.createRetrofitService(PersonalDataService.class).set_user_address_info(user_name, mobile, address, address_detail);
    }


    @Override
    public void onDestroy() {

    }

}
