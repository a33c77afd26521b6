/*
 * Holds three login service calls: registration, password reset and requesting a verification
 * code. Registration and reset take the same six arguments and both return a User, so the same
 * collected fields can be passed to either.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class GetVerificationCodeRepository implements IModel {
    private IRepositoryManager mManager;


    public GetVerificationCodeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }


    public Observable<BaseJson<User>> register(String phone_number, String code, String new_password, String confirm_new_password, String nickname, String invite_code) {
        // All six strings are sent, including both password copies and the invite code. No
        // matching or emptiness check happens here.
        return mManager.createRetrofitService(LoginService.class).register(phone_number, code, new_password, confirm_new_password, nickname, invite_code);
    }

    public Observable<BaseJson<User>> forget_password(String phone_number, String code, String new_password, String confirm_new_password, String nickname, String invite_code) {
        // Password reset also takes nickname and invite_code, passed in the same order as in
        // register.
        return mManager.createRetrofitService(LoginService.class).forget_password(phone_number, code, new_password, confirm_new_password, nickname, invite_code);
    }


    public Observable<BaseJson<CodeBean>> get_verify(String phone_number, String type) {
        // type is forwarded as given along with the phone number, and the reply arrives as a
        // CodeBean.
        return mManager.createRetrofitService(LoginService.class).get_verify(phone_number, type);
    }
}
