/*
 * Sends one bind-other-login request through LoginService, forwarding the open id, type, mobile,
 * code, nickname and image strings and returning a BaseJson holding a User.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class BindOtherLoginRepository implements IModel {
    private IRepositoryManager mManager;

    public BindOtherLoginRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    public Observable<BaseJson<User>> bind_other_login(String opend_id, String type, String mobile, String code, String nickname, String image) {
        // Argument order must match exactly; all six are strings, so swapping two would still
        // compile but send values in the wrong fields.
        return mManager.createRetrofitService(LoginService.class).bind_other_login(opend_id,type,mobile,code,nickname,image);
    }
    @Override
    public void onDestroy() {

    }


}
