/*
 * Loads the list of grades and saves one chosen grade, handing each reply to the view through the
 * caller's Message. Both requests run on the io scheduler with one delayed retry and show and hide
 * loading on the main thread. Each delivers its success data under a what code or shows the
 * server's message when refused.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PresentClassRepository;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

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
 * Grade picker: the grades (what 0) and the signed-in student's grade saved (what 1).
 */
public class PresentClassPresenter extends BasePresenter<PresentClassRepository> {
    /**
     * Error sink for both subscribers; nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public PresentClassPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PresentClassRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_grade_list(Message msg) {
        // The whole list arrives in one reply; nothing is filtered or sorted here.
        mModel.get_grade_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Shown from doOnSubscribe, which the later subscribeOn(mainThread) keeps on
                    // the main thread.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<GeadeBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<GeadeBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            // obj is the List<GeadeBean> as parsed. An empty list is delivered
                            // like any other, and null reaches the view if the data is absent.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void set_grade(Message msg, String grade_id) {
        // grade_id is passed as a string straight to the repository.
        mModel.set_grade(grade_id).subscribeOn(Schedulers.io())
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
                            // The save answers with BaseJson<Object>, so the view should act on
                            // what 1 rather than on obj.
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
        // Runs after super.onDestroy(), so the base teardown happens first.
        this.mErrorHandler = null;
    }
}
