/*
 * Wraps three SMS-related server calls, each built as the same chain. The repository request runs
 * on an io thread and a thrown error is retried once after two seconds. The loading view is shown
 * on subscribe and hidden in doFinally, and the reply is read on the main thread. A reply marked
 * successful is written into the caller's Message and delivered to its target; an unsuccessful one
 * only shows the server's text, and thrown errors go to RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.GetVerificationCodeRepository;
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
 * SMS step of registering and of resetting the password: registered (what 0), password reset
 * (what 1), code sent with its sms_id (what 2, the CodeBean).
 */
public class GetVerificationCodePresenter extends BasePresenter<GetVerificationCodeRepository> {
    /**
     * Obtained from the AppComponent and handed to every ErrorHandleSubscriber created here.
     * onDestroy sets it to null, so requests belong between construction and destruction.
     */
    private RxErrorHandler mErrorHandler;

    public GetVerificationCodePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(GetVerificationCodeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All six strings pass to the repository in this order. register and forget_password take
     * identical parameters and differ only in the repository call and the what code, 0 here
     * against 1, so the view tells their results apart by what alone.
     */
    public void register(Message msg, String mobile, String country_code, String password, String sms_id, String sms_code, String sign) {
        mModel.register(mobile, country_code, password, sms_id, sms_code, sign).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // The Disposable is added to the presenter so its onDestroy can cancel a
                    // request still in flight; doFinally still hides the loading view in that
                    // case.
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
                            // Delivered without recycling, so the Message object outlives the
                            // view's handleMessage and keeps what and obj as set here.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void forget_password(Message msg, String mobile, String country_code, String password, String sms_id, String sms_code, String sign) {
        mModel.forget_password(mobile, country_code, password, sms_id, sms_code, sign).subscribeOn(Schedulers.io())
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
     * Only mobile and country_code are sent; on success obj is the CodeBean, under what 2.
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
                            msg.what = 2;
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
        // Cleared only after super.onDestroy() has disposed the requests registered through
        // addDispose.
        this.mErrorHandler = null;
    }
}
