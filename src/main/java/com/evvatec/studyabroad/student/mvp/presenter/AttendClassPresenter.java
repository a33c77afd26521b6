/*
 * Serves a live class screen with three independent requests: the course introduction, a page of
 * recommended classes, and saving a chat line. Each one calls the repository on the IO thread and
 * retries once after a delay. Loading is shown when it subscribes and hidden when the stream ends
 * for any reason. A successful reply puts the data into the caller's Message under its code and
 * delivers it without recycling. A reply flagged as failed shows the server text, and thrown
 * errors go to the shared RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AttendClassRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;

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
 * Live class screens: course introduction (what 0, the CourseManagementBean), recommended classes
 * (what 1), chat message sent (what 3).
 */
public class AttendClassPresenter extends BasePresenter<AttendClassRepository> {
    /**
     * Shared by all three subscribers and nulled in onDestroy, so requests must not start after
     * that.
     */
    private RxErrorHandler mErrorHandler;

    public AttendClassPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AttendClassRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Returns only the CourseManagementBean part of NewCourseDetailsEntity, so the view gets that
     * nested type under code 0, not the whole entity.
     */
    public void get_course_introduction(Message msg, String course_id) {
        mModel.get_course_introduction(course_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewCourseDetailsEntity.CourseManagementBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NewCourseDetailsEntity.CourseManagementBean> json) {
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
     * catalogue_id, page and limit are strings passed through unchanged; the list of
     * FreeAuditionEntity items is delivered under code 1.
     */
    public void recommend(Message msg, String catalogue_id, String page, String limit) {
        mModel.recommend(catalogue_id, page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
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
     * Shows and hides the loading indicator like the other calls, even for a chat line.
     * meeting_room_number and content go to the repository unchanged, and the untyped reply data
     * is delivered under code 3.
     */
    public void save_chat(Message msg, String meeting_room_number, String content) {
        mModel.save_chat(meeting_room_number, content).subscribeOn(Schedulers.io())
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
                            msg.what = 3;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A failed send is reported only through showMessage; the view gets no
                            // code-3 message in that case.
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
