/*
 * Feeds the live class screens with three requests: a filtered page of LiveBean items, the
 * LiveInfoBean of one class, and a TrialDateBean. Each call sends one repository request on the io
 * scheduler, retries once after two seconds, shows loading on the main thread and hides it when
 * the stream ends. Success writes what 0, 1 or 2 and the reply data into the caller's Message, so
 * one target handler can route all three. Failures reported by the server only show their text,
 * and stream errors go to the RxErrorHandler taken from AppComponent.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseListLiveRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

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
 * Live and upcoming class lists: a page of live classes (what 0), a class's info before opening
 * it (what 1) and the trial period (what 2).
 */
public class CourseListLivePresenter extends BasePresenter<CourseListLiveRepository> {
    /**
     * Shared by all three subscribers and set to null in onDestroy, after which no request should
     * be started.
     */
    private RxErrorHandler mErrorHandler;

    public CourseListLivePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseListLiveRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All nine filters, including the live_status list, go to the repository in the same order and
     * unchanged. None is validated, so a null or empty value is left to the repository and server.
     */
    public void get_live_class_list(Message msg, String page, String limit, String category_id, String recommend, List<String> live_status, String grade_id, String subject_id, String type, String currency) {
        mModel.get_live_class_list(page, limit, category_id, recommend, live_status, grade_id, subject_id, type, currency).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // This runs on the main thread because of the later subscribeOn, and
                    // addDispose before it registers the Disposable with the base presenter.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<LiveBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<LiveBean>> json) {
                        // The page's list goes in obj under what 0; an empty list with isSuccess
                        // true is still delivered.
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
     * Looks up one class by id and reports it as a LiveInfoBean under what 1.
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
     * Takes no filters; the TrialDateBean comes back under what 2.
     */
    public void get_trial_date(Message msg) {
        mModel.get_trial_date().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TrialDateBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TrialDateBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // With isSuccess false no what code is sent, so the view sees only
                            // this message.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base class teardown first, then clears the handler.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
