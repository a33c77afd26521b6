/*
 * Runs the account login and the third-party login requests and hands the server's User back to
 * the view through the caller's Message. Both methods build one pipeline. The repository call runs
 * on the io scheduler with one delayed retry, and loading is shown and hidden on the main thread.
 * A successful BaseJson is delivered under a what code, and a refused one shows the server's
 * message instead.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.NewLodingRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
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
 * Login screen: the User after a password login (what 0) or a WeChat login (what 1).
 */
public class NewLodingPresenter extends BasePresenter<NewLodingRepository> {
    /**
     * Given to each ErrorHandleSubscriber, which sends transport and parse errors here instead of
     * to onNext.
     */
    private RxErrorHandler mErrorHandler;

    public NewLodingPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewLodingRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void login(Message msg, String account, String password, String device, String device_id, String version) {
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only governs the doOnSubscribe above it, so showLoading touches
        // the view on the main thread.
        mModel.login(account, password, device, device_id, version).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // retryWhen sits above doOnSubscribe, so a retry resubscribes only the
                    // repository call and the loading view is shown once per login, not once per
                    // attempt.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<User> json) {
                        // Transport failures never reach this branch; they go to mErrorHandler,
                        // and the view then only sees hideLoading from doFinally.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Sent without recycling, so what and obj stay set on the Message the
                            // view receives.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void other_login(Message msg, String type, String other_id, String other_name, String device, String device_id, String version, String open_id) {
        mModel.other_login(type, other_id, other_name, device, device_id, version, open_id).subscribeOn(Schedulers.io())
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
