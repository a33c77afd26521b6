/*
 * Reports one comment with a reason and tells the screen, as what 0, when the server accepts it.
 * The request runs on io with one delayed retry, the loading view wraps it, and the reply is read
 * on the main thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ReportRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Reporting a comment: sends the reason (what 0).
 */
public class ReportPresenter extends BasePresenter<ReportRepository> {
    /**
     * Handles errors thrown by the request; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public ReportPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ReportRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The comment id and the reason go to the repository unchanged.
     */
    public void report_video_class_comment(Message msg, String video_class_comment_id, String reason) {
        mModel.report_video_class_comment(video_class_comment_id, reason).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Lets the base presenter dispose the request; retryWhen sits above this step,
                    // so a retry does not show the loading view again.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        // A reply that is not a success only shows json.getMsg(), and what 0 is
                        // not sent.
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
