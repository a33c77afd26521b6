/*
 * Runs the recharge screen's three requests: creating a payment order for a pay type and amount,
 * reading the user, and reading a named config list. Each goes through the repository on io, is
 * retried once after a delay, shows the loading view while it runs and is handled on the main
 * thread. Successful replies reach the screen through the caller's Message with what 0, 1 or 2;
 * failed ones only show the server text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.RechargeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Recharge: the order to pay (what 0, an AliPayBean), the user with the balance (what 1), the
 * amounts offered (what 2).
 */
public class RechargePresenter extends BasePresenter<RechargeRepository> {
    /**
     * Receives the errors each subscriber catches; null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public RechargePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RechargeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * pay_type and money are passed on as strings without checks; a successful reply carries an
     * AliPayBean as obj with what 0.
     */
    public void recharge(Message msg, String pay_type, String money) {
        mModel.recharge(pay_type, money).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // showLoading runs on the main thread, since the later subscribeOn moves the
                    // subscribe step there, while the request itself stays on io.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AliPayBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AliPayBean> json) {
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
     * Takes no arguments; the User in obj is delivered with what 1.
     */
    public void get_info(Message msg) {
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
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * name is passed on as given; the reply is a list of SignConfig entries, delivered with what
     * 2.
     */
    public void get_config(Message msg, String name) {
        mModel.get_config(name).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SignConfig>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SignConfig>> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            // Delivered straight to the target's handler, which must branch on
                            // what to cast obj to the right type.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // There is no delivery on failure, so the target gets no what 2 and
                            // only sees the text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared once the base presenter has torn down; start no request after this.
        this.mErrorHandler = null;
    }
}
