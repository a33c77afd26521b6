/*
 * Supplies the Learn tab with its filter lists and course list through LearnRepository: grades,
 * subjects and a filtered page of video classes. Each result is reported through the caller's
 * Message under its own what code. The three methods share one chain: the request runs on io with
 * one retry after two seconds, and the loading indicator is shown on subscribe and hidden in
 * doFinally on the main thread. On success, what and obj are filled and sent to the target; on
 * failure, the reply text is shown instead. The calls are independent, so their results may reach
 * the target in any order.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LearnRepository;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;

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
 * Learn tab: grades (what 0), subjects (what 1, SubjectBean list), a page of video classes (what
 * 2).
 */
public class LearnPresenter extends BasePresenter<LearnRepository> {
    /**
     * Taken from the AppComponent and handed to each ErrorHandleSubscriber, which sends thrown
     * request errors to it rather than to the target. It is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public LearnPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LearnRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Reports the GeadeBean list as what 0. retryWhen sits above doOnSubscribe, so a retry after
     * two seconds does not call showLoading a second time.
     */
    public void get_grade_list(Message msg) {
        // Scheduling: the io subscribeOn applies to the request, while the later main-thread
        // subscribeOn moves only doOnSubscribe, so the view is touched on the main thread.
        mModel.get_grade_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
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
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * The public name differs from the repository call it makes, get_subject_list. The reply is a
     * SubjectBean list, reported as what 1.
     */
    public void get_video_class_subjects(Message msg) {
        mModel.get_subject_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectBean>> json) {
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
     * Takes the same seven string filters as LearnChildFragmentPresenter.get_video_class_list and
     * passes them unchanged. It reports what 2, distinct from the grade and subject codes in this
     * class.
     */
    public void get_video_class_list(Message msg, String page, String limit, String grade_id, String subject_id, String keyword, String list_type, String vip_course) {
        mModel.get_video_class_list(page, limit, grade_id, subject_id, keyword, list_type, vip_course).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CourseBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CourseBean>> json) {
                        // page and limit are plain strings, so this presenter does no paging
                        // arithmetic. It only relays the list the server returns for them, empty
                        // or not.
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // An unsuccessful reply leaves the target's handler uncalled, so a
                            // list already on screen is not replaced.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs the base teardown before dropping the error handler reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
