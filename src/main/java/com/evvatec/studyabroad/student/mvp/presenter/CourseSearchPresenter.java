/*
 * Runs a course search and a workbook progress lookup for the search screen, each as one
 * repository request whose reply reaches the view through the caller's Message. Requests run on an
 * IO thread with one retry two seconds after an error. Loading is shown when the subscription
 * starts and hidden when the stream ends, and the result callbacks run on the main thread. A reply
 * with isSuccess true fills what and obj and is dispatched, any other reply shows its message, and
 * thrown errors go to mErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseSearchRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;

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
 * Course search tabs (courses, open classes, question bank): a page of found courses of one type
 * (what 0) and a workbook's progress (what 1).
 */
public class CourseSearchPresenter extends BasePresenter<CourseSearchRepository> {
    /**
     * Shared error handler for thrown request errors; null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public CourseSearchPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseSearchRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All four query values reach the repository as strings, unchanged and unchecked here, so the
     * caller formats the paging (page, limit), the type and the keyword. A successful reply
     * arrives as List<FreeAuditionEntity> in msg.obj with what 0.
     */
    public void get_course_list(Message msg, String page, String limit, String type, String keyword) {
        // subscribeOn(Schedulers.io()) is nearest the source and so decides where the request
        // runs; the later subscribeOn(mainThread) only governs doOnSubscribe, so showLoading
        // touches the view on the main thread.
        mModel.get_course_list(page, limit, type, keyword).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registered with the base presenter so the request can be disposed with it.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Dispatched without recycling, which keeps msg usable by the caller
                            // after delivery.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * workbookIds is forwarded as one string; the reply is a single SubjectAcquisitionBookEntity,
     * not a list, and is delivered with what 1.
     */
    public void workbook_progress(Message msg, String workbookIds) {
        mModel.workbook_progress(workbookIds).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SubjectAcquisitionBookEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<SubjectAcquisitionBookEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply that is not a success gives the view no data, only its
                            // message text, and doFinally still clears the loading state.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown.
        this.mErrorHandler = null;
    }
}
