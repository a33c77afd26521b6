/*
 * Looks up one courseware by id from either the live-class or the video-class endpoint and passes
 * the resulting CourseWareBean to the view through the caller's Message. Both methods run the
 * request on an IO thread, retry it once after two seconds, show loading while it is pending and
 * deliver on the main thread. Both methods return the same reply type, so msg.what is the only
 * thing that tells the view which endpoint answered.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseWareInfoRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseWareBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * One courseware's pages: of a live class (what 0) or of a video class (what 1), each a
 * CourseWareBean.
 */
public class CourseWareInfoPresenter extends BasePresenter<CourseWareInfoRepository> {
    /**
     * Handles thrown request errors for both lookups; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public CourseWareInfoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseWareInfoRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * id is forwarded as given; a successful reply is delivered with what 0.
     */
    public void get_live_class_courseware_info(Message msg, String id) {
        // The inner subscribeOn(Schedulers.io()) sets the request thread, and the outer
        // subscribeOn(mainThread) makes doOnSubscribe run where the view may be touched.
        mModel.get_live_class_courseware_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<CourseWareBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<CourseWareBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Unrecycled dispatch leaves msg intact for reuse by the caller.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow for the video-class courseware; what 1 is all that separates its result from the
     * live one.
     */
    public void get_video_class_courseware_info(Message msg, String id) {
        mModel.get_video_class_courseware_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<CourseWareBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<CourseWareBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A failed reply skips dispatch entirely, so the view gets no what 1
                            // message, only the text.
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
