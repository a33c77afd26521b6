/*
 * Backs the live-class screen with two requests: a filtered page of bought classes and the details
 * of a single class. Both run the repository call on an IO thread with one delayed retry. Each
 * shows loading while it runs and hides it when it ends, fails or is cancelled. On success the
 * result is returned to the requesting view on the same Message, keyed by what; on failure the
 * response message is shown.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyLiveCourseRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;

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
 * My live classes: a page of bought live classes (what 0), one class's info before opening it
 * (what 1).
 */
public class MyLiveCoursePresenter extends BasePresenter<MyLiveCourseRepository> {
    /**
     * Passed to each subscriber so network and parsing errors go to the app-wide handler instead
     * of onNext; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public MyLiveCoursePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyLiveCourseRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All four arguments are forwarded unchanged; is_today and is_over are strings the repository
     * sends as given, so the caller chooses their values.
     */
    public void get_live_class_buy_list(Message msg, String page, String limit, String is_today, String is_over) {
        mModel.get_live_class_buy_list(page, limit, is_today, is_over).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Lets super.onDestroy() cancel this request if the screen closes before the
                    // page arrives.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CollectLiveBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CollectLiveBean>> json) {
                        if (json.isSuccess()) {
                            // A page of bought classes returns with what 0 and the list in obj;
                            // the message is not recycled, so the target may hold on to it.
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
     * Fetches one class by id; the target receives a LiveInfoBean rather than a list, so it must
     * check what before casting obj.
     */
    public void get_live_class_info(Message msg, String id) {
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // The outer subscribeOn(mainThread) makes this callback, and so showLoading,
                    // run on the main thread while the call itself stays on Schedulers.io().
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
                            // what 1 carries the class details; if both requests share one
                            // Message, whichever answers last sets what and obj.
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
        // super.onDestroy() disposes the registered requests first, so no subscriber built with
        // the handler is left running when it is cleared.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
