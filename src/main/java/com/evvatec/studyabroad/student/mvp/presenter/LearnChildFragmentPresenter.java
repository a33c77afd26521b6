/*
 * Loads one page of video classes for a subject tab through LearnChildFragmentRepository. The
 * request runs on an io thread, with one retry after a two-second delay. The view's loading
 * indicator is toggled on the main thread. On success the caller's Message goes to its target with
 * what 0 and the CourseBean list in obj.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LearnChildFragmentRepository;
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
 * One subject's tab of the Learn page: a page of video classes (what 0).
 */
public class LearnChildFragmentPresenter extends BasePresenter<LearnChildFragmentRepository> {
    private RxErrorHandler mErrorHandler;

    public LearnChildFragmentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LearnChildFragmentRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All seven filters are strings, passed to the model unchanged and in the same order. The same
     * call in LearnPresenter reports what 2, so the code the target receives depends on which
     * presenter issued the request.
     */
    public void get_video_class_list(Message msg, String page, String limit, String grade_id, String subject_id, String keyword, String list_type, String vip_course) {
        mModel.get_video_class_list(page, limit, grade_id, subject_id, keyword, list_type, vip_course).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // addDispose hands the subscription to the base presenter. If it is disposed,
                    // doFinally still runs, so the loading indicator shown on the next line is
                    // hidden even when the request is cancelled.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CourseBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CourseBean>> json) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
