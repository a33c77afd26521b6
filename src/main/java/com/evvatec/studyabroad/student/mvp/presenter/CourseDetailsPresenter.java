/*
 * Serves the news article screen: loading the article as a NewsBean, collecting it, and fetching a
 * ShearBean through the repository method named register. All three methods share one chain shape
 * and one RxErrorHandler from AppComponent. Each reports success in the caller's Message under its
 * own what code (0, 1 or 2), so the view's handler can route them. Loading is shown when a request
 * is subscribed and hidden when it ends.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseDetailsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewsBean;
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
 * News article page: the article (what 0), collecting it (what 1) and the share data (what 2).
 */
public class CourseDetailsPresenter extends BasePresenter<CourseDetailsRepository> {
    private RxErrorHandler mErrorHandler;

    public CourseDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_news_info(Message msg, String id) {
        // subscribeOn(Schedulers.io()) sits next to the source and decides where the request runs.
        // The later subscribeOn(mainThread) affects only doOnSubscribe, so addDispose and
        // showLoading run on the main thread.
        mModel.get_news_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewsBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NewsBean> json) {
                        // The data from json.getData() goes in obj unchanged; a null data field
                        // would reach the target as a null obj under what 0.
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
     * Collecting sends only news_id; the untyped reply body is passed on as is with what 1.
     */
    public void collect_news(Message msg, String news_id) {
        mModel.collect_news(news_id).subscribeOn(Schedulers.io())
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
     * register takes no arguments besides msg; the repository method of the same name supplies the
     * ShearBean sent back under what 2.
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
                            // A refused request keeps msg's what unchanged and only shows the
                            // server's text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * The base class cleanup runs first, then the handler reference is dropped; request methods
     * called later would pass a null handler to their subscribers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
