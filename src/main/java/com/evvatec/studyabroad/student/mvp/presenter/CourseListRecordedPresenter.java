/*
 * Fetches two server lists for the course list screen and hands each to the view through the
 * caller's Message. Both methods build the same RxJava chain. The repository call runs on an IO
 * thread, loading is shown on subscribe and hidden in doFinally, and a successful BaseJson has its
 * data put into the Message and dispatched, while an unsuccessful one only shows its text. Thrown
 * request errors go to the shared RxErrorHandler, and onDestroy lets the base class tear down
 * before dropping that handler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseListRecordedRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassSubjectsBean;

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
 * Course list tabs (recorded, live, upcoming): the class categories (what 0) and the subjects
 * (what 1).
 */
public class CourseListRecordedPresenter extends BasePresenter<CourseListRecordedRepository> {
    /**
     * Application-wide error handler given to every ErrorHandleSubscriber below; it receives
     * thrown request errors, not replies whose isSuccess is false.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository that becomes mModel and the error handler both come from the same
     * AppComponent.
     */
    public CourseListRecordedPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseListRecordedRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_video_class_list(Message msg) {
        // The first subscribeOn puts the request on an IO thread, and the later
        // subscribeOn(mainThread) moves the subscription, and with it doOnSubscribe and
        // showLoading, to the main thread. observeOn then brings onNext and doFinally back to the
        // main thread, and RetryWithDelay(1, 2) resubscribes once, two seconds after an error.
        mModel.get_video_class_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Hands the Disposable to the base presenter so the pending request can be
                    // disposed with the presenter.
                    addDispose(l);
                    // Matched by hideLoading in doFinally, which runs once on success, on error
                    // after the retry, or on disposal.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<VideoClassCategoryBean>>>(mErrorHandler) {
                    // Runs on the main thread with the decoded reply; isSuccess decides between
                    // dispatching the data and showing json.getMsg().
                    @Override
                    public void onNext(BaseJson<List<VideoClassCategoryBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Sends msg to its target without recycling it, so the caller may pass
                            // the same Message again; what and obj are simply overwritten each
                            // time.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_video_class_subjects(Message msg) {
        mModel.get_video_class_subjects().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<VideoClassSubjectsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<VideoClassSubjectsBean>> json) {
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
        // Cleared after super.onDestroy so the destroyed presenter no longer holds the app's error
        // handler.
        this.mErrorHandler = null;
    }
}
