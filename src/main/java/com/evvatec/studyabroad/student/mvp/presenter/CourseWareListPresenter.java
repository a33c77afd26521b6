/*
 * Loads the courseware list of one video class and hands it to the view as msg.obj through an
 * unrecycled Message. The request runs on an IO thread and is retried once, two seconds after an
 * error. Loading is shown at subscription and hidden in doFinally, and onNext runs on the main
 * thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseWareListRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;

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
 * Video class courseware: the courseware list of a class (what 0).
 */
public class CourseWareListPresenter extends BasePresenter<CourseWareListRepository> {
    /**
     * Receives thrown request errors; nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public CourseWareListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseWareListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * class_id is passed through unchanged; a successful reply becomes List<LearnCourseWareBean>
     * in msg.obj.
     */
    public void get_video_class_courseware_list(Message msg, String class_id) {
        mModel.get_video_class_courseware_list(class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registers the request with the base presenter so its teardown can dispose
                    // it.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<LearnCourseWareBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<LearnCourseWareBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Server-side failure: only the message is shown and no what 0 is
                            // sent.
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
