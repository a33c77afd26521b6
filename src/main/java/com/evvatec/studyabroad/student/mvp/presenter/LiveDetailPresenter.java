/*
 * Serves the live class detail screen: it loads class info, sets the class's collected state and
 * fetches share data. Each call goes through the repository on an IO thread, with a loading
 * indicator around it. A successful BaseJson puts its payload in msg.obj under a fixed what code
 * and hands msg to its target. A failed one only shows the server's text, and thrown errors go to
 * the RxErrorHandler. Two methods make the same info request and differ only in the what code they
 * report.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LiveDetailRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Live class detail: info (what 0), collected (what 1), share link (what 2), info after buying
 * (what 3).
 */
public class LiveDetailPresenter extends BasePresenter<LiveDetailRepository> {
    /**
     * Shared by every subscriber for central error reporting. It is cleared in onDestroy, after
     * which no request may start.
     */
    private RxErrorHandler mErrorHandler;

    public LiveDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LiveDetailRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loads the class details with what 0. retryWhen sits before doOnSubscribe, so its single
     * delayed retry repeats only the request. The subscribeOn(mainThread) after doOnSubscribe runs
     * showLoading on the main thread, and doFinally hides the indicator after success, error or
     * disposal.
     */
    public void get_live_class_info(Message msg, String id) {
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        // Only success writes what and obj into the caller's Message; a failure
                        // leaves both as they were.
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
     * Sends class_id and status to the repository unchanged. Success is reported as what 1 with an
     * untyped body.
     */
    public void collect_live_class(Message msg, String class_id, String status) {
        mModel.collect_live_class(class_id, status).subscribeOn(Schedulers.io())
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
     * Fetches the share data and delivers the ShearBean with what 2.
     */
    public void register(Message msg) {
        mModel.register().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ShearBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ShearBean> json) {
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
     * Repeats get_live_class_info's request but reports what 3, so the view can route this reply
     * apart from the first load.
     */
    public void get_live_class_info2(Message msg, String id) {
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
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
        // Base cleanup runs first, then the handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
