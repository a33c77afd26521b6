/*
 * Sends the two sign-in requests through LoginService, which it gets from the injected repository
 * manager: phone-and-password login and third-party account login. Each returns the service's
 * Observable of a User wrapped in BaseJson without changing it.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewLodingRepository implements IModel {
    private IRepositoryManager mManager;

    public NewLodingRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Arguments reach the service in the order they are received. Because all five are strings,
     * swapping two of them would still compile but would send the wrong values.
     */
    public Observable<BaseJson<User>> login(String phone, String password, String device_info, String wechat_code, String editText) {
        return mManager.createRetrofitService(LoginService.class).login(phone, password, device_info, wechat_code, editText);
    }

    /**
     * Takes the same fields as bind_other_login in the personal data repository, plus area.
     */
    public Observable<BaseJson<User>> other_login(String open_id, String nick_name, String
            head_img, String union_id, String platform, String sex, String area) {
        return mManager.createRetrofitService(LoginService.class).other_login(open_id, nick_name, head_img, union_id, platform, sex, area);
    }

    @Override
    public void onDestroy() {

    }
}
