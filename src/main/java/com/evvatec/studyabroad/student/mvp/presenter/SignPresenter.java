/*
 * Drives a sign-in screen from SignRepository: it loads a month's sign-in records, performs a
 * sign-in, reloads the user and loads the streak rewards. Each method starts an independent
 * request on an IO thread with one retry after a delay, wrapped in the view's loading state on the
 * main thread. A successful reply's data goes out through the caller's Message under codes 0, 1, 2
 * or 4; code 3 is never used here. Failed replies show the server's message and send nothing.
 * Nothing here chains new_sign_in to get_info; the caller issues each one.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SignRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SignBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignNumEntity;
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
 * Sign-in: the month's records (what 0), signing in (1), the refreshed user (2), streak rewards (4).
 */
public class SignPresenter extends BasePresenter<SignRepository> {
    /**
     * onError sink for all four subscribers; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public SignPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SignRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * month is forwarded as given; nothing here parses or checks its format.
     */
    public void get_sign_in_records(Message msg, String month) {
        // Because retryWhen sits above doOnSubscribe, the single delayed retry resubscribes only
        // the request, so showLoading is not called a second time.
        mModel.get_sign_in_records(month).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SignListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SignListBean>> json) {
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
     * The SignBean of the new sign-in goes out under what 1; refreshed user data needs the
     * separate get_info call, which answers with code 2.
     */
    public void new_sign_in(Message msg) {
        mModel.new_sign_in().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SignBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<SignBean> json) {
                        // what and obj are set and dispatched in one step on the main thread, so
                        // the target always reads them together even when several calls share one
                        // Message.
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
     * Fetches the current User; it is delivered as what 2 and not stored in the presenter.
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
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Streak rewards arrive as List<SignNumEntity> under what 4, the highest code this presenter
     * sends.
     */
    public void continuous_sign_points(Message msg) {
        mModel.continuous_sign_points().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SignNumEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SignNumEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 4;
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
        // Cleared after base cleanup; no request method may be called after onDestroy.
        this.mErrorHandler = null;
    }
}
