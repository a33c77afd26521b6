/*
 * Turns view requests into repository calls and hands each result back through the Message the
 * view passed in. Each method runs the call on an IO thread and retries it once. It shows loading
 * on subscribe and hides it at the end. On a successful reply it sets msg.what and msg.obj and
 * delivers the message. A reply flagged as failed shows the server's message instead, and thrown
 * errors go to the shared RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AboutUsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Agreements and about pages: an agreement's text by type (what 0), and whether the user may become a teacher (what 1).
 */
public class AboutUsPresenter extends BasePresenter<AboutUsRepository> {
    /**
     * Taken from the AppComponent and handed to every subscriber; it is cleared in onDestroy, so
     * no request method may run after that.
     */
    private RxErrorHandler mErrorHandler;

    public AboutUsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AboutUsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * type is passed through unchanged. The first subscribeOn puts the network call on the IO
     * scheduler; the later subscribeOn(mainThread) decides only where doOnSubscribe runs, so
     * showLoading happens on the main thread. retryWhen sits above doOnSubscribe, so a retry
     * resubscribes only the request and does not call showLoading again. RetryWithDelay(1, 2)
     * allows one retry after a 2 second wait.
     */
    public void get_agreement(Message msg, String type) {
        mModel.get_agreement(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registers the subscription with the presenter so it is disposed when the
                    // presenter is torn down.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AboutUsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<AboutUsBean>> json) {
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
     * Same chain as get_agreement, with no input. The reply data is an untyped Object and is
     * forwarded as is, possibly null, under code 1.
     */
    public void become_teacher(Message msg) {
        mModel.become_teacher().subscribeOn(Schedulers.io())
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
