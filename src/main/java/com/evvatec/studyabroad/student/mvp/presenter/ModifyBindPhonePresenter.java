/*
 * Runs the two steps of checking the phone already bound to the account: requesting an SMS code
 * for a mobile number with its country code, and submitting that code. Both steps use the same
 * IO-thread request chain, with one delayed retry and loading shown and hidden around it. A
 * successful code request reaches the view as what 0 with a CodeBean, and a successful check as
 * what 1 with a ModifyPhoneBean. Unsuccessful replies only show their text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ModifyBindPhoneRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ModifyPhoneBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Check of the bound phone: SMS code sent (what 0, the CodeBean) and the code accepted (what 1,
 * the ModifyPhoneBean with the auth token).
 */
public class ModifyBindPhonePresenter extends BasePresenter<ModifyBindPhoneRepository> {
    private RxErrorHandler mErrorHandler;

    public ModifyBindPhonePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ModifyBindPhoneRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * mobile and country_code are passed to the repository as given, with no check here, so an
     * empty number reaches the request unchanged.
     */
    public void get_verify(Message msg, String mobile, String country_code) {
        mModel.get_verify(mobile, country_code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<CodeBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<CodeBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * sms_id and sms_code are forwarded as given. The view decides when the check may run, and
     * nothing here enforces that get_verify ran first.
     */
    public void change_mobile_check(Message msg, String sms_id, String sms_code) {
        // If the check fails as a request, it is resent once after 2 seconds with the same sms_id
        // and sms_code.
        mModel.change_mobile_check(sms_id, sms_code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ModifyPhoneBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ModifyPhoneBean> json) {
                        if (json.isSuccess()) {
                            // 1 tells the view the code was accepted, as opposed to 0 for the code
                            // having been sent.
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so neither step may be started once the presenter is
        // destroyed.
        this.mErrorHandler = null;
    }
}
