/*
 * Performs three login requests: a phone-based login, a third-party account login and a one-click
 * token login. Each goes through LoginService built by the IRepositoryManager and returns a
 * BaseJson<User> Observable. Nothing from the response is stored in this class.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LoginRepository implements IModel {
    private int USERS_PER_PAGE = 1;

    private IRepositoryManager mManager;

    public LoginRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Five strings are forwarded in order: phone, pwd, sm, mac, platform. Nothing is hashed or
     * trimmed here, so pwd reaches the service exactly as passed.
     */
    public Observable<BaseJson<User>> login(String phone, String pwd, String sm, String mac, String platform) {
        return mManager.createRetrofitService(LoginService.class)
                .login(phone, pwd, sm, mac, platform);
    }

    /**
     * Seven profile fields from a third-party account are forwarded unchanged, with type sent
     * last; the order must match LoginService.other_login.
     */
    public Observable<BaseJson<User>> other_login(String openid,
                                                  String platform,
                                                  String nickname,
                                                  String headimgurl,
                                                  String sex,
                                                  String unionid,
                                                  String type) {
        return mManager.createRetrofitService(LoginService.class)
                .other_login(openid, platform, nickname, headimgurl, sex, unionid, type);
    }

    /**
     * Exchanges a token and accessCode for the same User envelope the other two methods return.
     */
    public Observable<BaseJson<User>> one_click_login(String token, String accessCode) {
        return mManager.createRetrofitService(LoginService.class)
                .one_click_login(token, accessCode);
    }
}
