/*
 * Provides the two requests behind changing a phone number. get_verify asks the login service for
 * a code sent to a number, and change_mobile sends both numbers, both codes and the login password
 * to the personal data service. The class does not enforce any order between them; the caller must
 * collect the codes before calling change_mobile.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SureModifyPhoneRepository implements IModel {
    private IRepositoryManager mManager;

    public SureModifyPhoneRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * sub_group is forwarded alongside the number and tells the service which kind of code is
     * requested; the reply is a CodeBean.
     */
    public Observable<BaseJson<CodeBean>> get_verify(String mobile, String sub_group) {
        Observable<BaseJson<CodeBean>> observable = mManager.createRetrofitService(LoginService.class).get_verify(mobile,sub_group);
        return observable;
    }

    /**
     * The arguments are new number and code first, then old number and code, then password; all
     * are strings, so a mix-up still compiles.
     */
    public Observable<BaseJson<Object>> change_mobile(String new_mobile, String new_code, String old_mobile, String old_code, String login_pwd) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(PersonalDataService.class).change_mobile(new_mobile,new_code,old_mobile,old_code,login_pwd);
        return observable;
    }
}
