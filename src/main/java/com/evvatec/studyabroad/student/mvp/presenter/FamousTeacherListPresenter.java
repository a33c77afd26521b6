/*
 * Loads the subject list for a type and pages of teachers filtered by country, grade and subject,
 * and hands each to the view that owns the caller's Message. Requests run on an IO thread with one
 * delayed retry. Loading state and results reach the view on the main thread, failures go to the
 * RxErrorHandler, and an unsuccessful body only shows its server text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FamousTeacherListRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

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
 * Famous teachers: the subject tabs (what 0) and a page of teachers of one subject (what 1).
 */
public class FamousTeacherListPresenter extends BasePresenter<FamousTeacherListRepository> {
    /**
     * Shared error handler from the app component, given to each ErrorHandleSubscriber.
     */
    private RxErrorHandler mErrorHandler;

    public FamousTeacherListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FamousTeacherListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * type is passed unchanged to the repository; on success obj becomes the List<SubjectEntity>.
     */
    public void get_subject(Message msg, String type) {
        // RetryWithDelay(1, 2) means one retry, two seconds after a failure. The later subscribeOn
        // runs showLoading on the main thread.
        mModel.get_subject(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectEntity>> json) {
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
     * All five arguments are strings passed in order to the repository; on success obj becomes the
     * List<SmallClassesBean>.
     */
    public void get_little_class_list_new(Message msg, String page, String limit, String country, String grade_id, String subject_id) {
        mModel.get_little_class_list_new(page, limit, country, grade_id, subject_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Loading is shown on subscribe, and doFinally hides it on success, error or
                    // dispose, so a failed page still clears the indicator.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SmallClassesBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SmallClassesBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // The body reports failure: the server message is shown and the view
                            // receives no list.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base teardown; earlier subscribers keep their own.
        this.mErrorHandler = null;
    }
}
