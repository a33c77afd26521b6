/*
 * Groups the account security requests: reading the user profile, requesting a verification code
 * for a mobile number, setting and checking the payment password, and changing a password. All of
 * them go to PersonalDataService from the injected repository manager and return its Observable
 * unchanged. set_payment_password takes a mobile and a code, the same kind of inputs get_verify
 * works with, but nothing here enforces that one is called before the other.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CheckPassWordEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PaymentCodeRepository implements IModel {
    private IRepositoryManager mManager;

    public PaymentCodeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public Observable<BaseJson<User>> get_info() {
        return mManager.createRetrofitService(PersonalDataService.class).get_info();
    }

    /**
     * 验证码获取
     *
     * @param mobile
     * @return
     */
    public Observable<BaseJson<CodeBean>> get_verify(String mobile) {
        return mManager.createRetrofitService(PersonalDataService.class).get_verify(mobile);
    }

    /**
     * 设置支付密码
     *
     * @param mobile
     * @param code
     * @param pay_password
     * @param repeat_pay_password
     * @param repeat_payment_password
     * @return
     */
    public Observable<BaseJson<Object>> set_payment_password(String mobile,
                                                             String code, String pay_password, String repeat_pay_password, String repeat_payment_password) {
        // The five strings go through in order, including the two repeat fields. No comparison
        // between the password and its repeats happens here, so a mismatch reaches the service as
        // is.
        return mManager.createRetrofitService(PersonalDataService.class).set_payment_password(mobile, code, pay_password, repeat_pay_password, repeat_payment_password);
    }

    /**
     * 修改密码
     *
     * @param old_pass_word
     * @param new_pass_word
     * @param repeat_pass_word
     * @return
     */
    public Observable<BaseJson<Object>> change_password(String old_pass_word,
                                                        String new_pass_word, String repeat_pass_word) {
        // The old password, the new password and the repeated new password are forwarded
        // unchecked, so an empty string reaches the service unchanged.
        return mManager.createRetrofitService(PersonalDataService.class).change_password(old_pass_word, new_pass_word, repeat_pass_word);
    }

    /**
     * 验证密码
     *
     * @param payment_password
     * @return
     */
    public Observable<BaseJson<CheckPassWordEntity>> check_pay_password(String payment_password) {
        // Resolves to a CheckPassWordEntity rather than a bare Object, so the caller reads the
        // outcome of the check from that payload.
        return mManager.createRetrofitService(PersonalDataService.class).check_pay_password(payment_password);
    }

    @Override
    public void onDestroy() {

    }
}
