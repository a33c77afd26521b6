/*
 * Loads course schedules from ToLearnRepository: the monthly courses for a given date, and a page
 * of courses for a date. Both requests run on an IO thread with one delayed retry and wrap the
 * view's loading state on the main thread. A successful reply goes through the caller's Message:
 * what 0 with List<GetMonthlyCoursesEntity>, what 1 with a ToLearnEntity. Failing replies show the
 * server's text, and errors go to the RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ToLearnRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GetMonthlyCoursesEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity;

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
 * Courses to learn: the courses of a month (what 0, for the calendar), a page of courses of a day
 * (what 1).
 */
public class ToLearnPresenter extends BasePresenter<ToLearnRepository> {
    /**
     * onError sink for both subscribers; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public ToLearnPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ToLearnRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * specific_date is forwarded unchanged; nothing here parses it or derives a month from it.
     */
    public void get_monthly_courses(Message msg, String specific_date) {
        mModel.get_monthly_courses(specific_date).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<GetMonthlyCoursesEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<GetMonthlyCoursesEntity>> json) {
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
     * page and limit are Strings passed through with specific_date; the presenter keeps no paging
     * state, so the caller supplies each next page.
     */
    public void my_course(Message msg, String page, String limit, String specific_date) {
        mModel.my_course(page, limit, specific_date).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Both calls register their Disposable, so they may run at the same time and
                    // be disposed together by the base class.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ToLearnEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ToLearnEntity> json) {
                        // The two calls can finish in either order. Each sets what and obj and
                        // dispatches in one step on the main thread, so codes 0 and 1 stay matched
                        // to their data even with one shared Message.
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
        // Cleared after base cleanup; no request may start after onDestroy.
        this.mErrorHandler = null;
    }
}
