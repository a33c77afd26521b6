/*
 * Handles the two steps of binding a new phone number through SureModifyPhoneRepository. One step
 * requests an SMS code for a number and country code; the other submits the change with SMS
 * identifiers and an auth token. Each step runs on an IO thread with one delayed retry and shows
 * and hides the view's loading state on the main thread. A successful reply goes through the
 * caller's Message: what 0 with a CodeBean for the code request, what 1 for the change. Failed
 * replies show the server's message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SureModifyPhoneRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * New phone number: SMS code sent (what 0, the CodeBean) and the number changed (what 1).
 */
public class SureModifyPhonePresenter extends BasePresenter<SureModifyPhoneRepository> {
    /**
     * onError sink for both subscribers; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public SureModifyPhonePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SureModifyPhoneRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * mobile and country_code are passed as given; no format check is made here.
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
     * All five strings go to the repository unchanged. The presenter keeps no state from
     * get_verify, so the caller must supply sms_id and sms_code itself.
     */
    public void change_mobile(Message msg, String mobile, String country_code, String sms_id, String sms_code, String auth_token) {
        mModel.change_mobile(mobile, country_code, sms_id, sms_code, auth_token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        // The reply data is an untyped Object, so what 1 serves as the success
                        // signal; a rejected change sends nothing.
                        if (json.isSuccess()) {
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
        // Cleared after base cleanup; no request may be started after onDestroy.
        this.mErrorHandler = null;
    }
}
