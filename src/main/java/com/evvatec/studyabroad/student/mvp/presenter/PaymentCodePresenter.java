/*
 * Drives the payment-password screens: it reloads the user, requests an SMS code, and sets or
 * changes the payment password. Each result goes back to the view through the caller's Message.
 * Each request runs on the io scheduler with one delayed retry and toggles the loading view on the
 * main thread. A successful BaseJson is delivered under its what code, and a refused one shows the
 * server's message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PaymentCodeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Payment password: the refreshed User (what 0), SMS code sent (what 1, the CodeBean), password set
 * (what 2) or changed (what 3).
 */
public class PaymentCodePresenter extends BasePresenter<PaymentCodeRepository> {
    /**
     * Shared by the four subscribers below; nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public PaymentCodePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PaymentCodeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_info(Message msg) {
        // With RetryWithDelay(1, 2), an error here triggers one more attempt after two seconds
        // before mErrorHandler is told.
        mModel.get_info().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<User> json) {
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

    public void get_verify(Message msg, String mobile) {
        // The mobile string is sent as given, with no format check in the presenter. A retry after
        // a transport error sends the code request again.
        mModel.get_verify(mobile).subscribeOn(Schedulers.io())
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
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void set_payment_password(Message msg, String mobile, String sms_id, String sms_code, String password, String confirm_pass) {
        // Forwards the mobile, the SMS id and code, and the new password with its confirmation.
        // Nothing is compared here, so a mismatch can only come back as a refused BaseJson shown
        // through showMessage.
        mModel.set_payment_password(mobile, sms_id, sms_code, password, confirm_pass).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registered with the presenter so the base class can dispose it if the screen
                    // closes mid-request.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            // The reply is typed BaseJson<Object>, so obj carries whatever data
                            // the server sent, and the view can rely on what alone.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void change_password(Message msg, String original_password, String password, String confirm_pass) {
        // Needs the old password instead of an SMS code; like set_payment_password, it forwards
        // the two new values without comparing them.
        mModel.change_password(original_password, password, confirm_pass).subscribeOn(Schedulers.io())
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
                        // The success check is the same in all four methods; only the what code
                        // and the payload type differ.
                        if (json.isSuccess()) {
                            msg.what = 3;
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
        // Cleared after the base teardown in super.onDestroy().
        this.mErrorHandler = null;
    }
}
