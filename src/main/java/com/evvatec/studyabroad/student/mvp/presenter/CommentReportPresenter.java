/*
 * Sends a report on one news comment, with the typed text, and tells the view when the server
 * accepts it. report_news_comment runs the request on the io scheduler with one retry after two
 * seconds. Loading stays shown on the main thread until the stream ends. On success it writes what
 * 0 and the reply data into the caller's Message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CommentReportRepository;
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
 * Reports a news comment with the text typed (what 0).
 */
public class CommentReportPresenter extends BasePresenter<CommentReportRepository> {
    private RxErrorHandler mErrorHandler;

    public CommentReportPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommentReportRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void report_news_comment(Message msg, String comment_id, String content) {
        // comment_id and content go to the repository unchanged; an empty content string is sent
        // as is and left to the server.
        mModel.report_news_comment(comment_id, content).subscribeOn(Schedulers.io())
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
                        // Only a reply with isSuccess true reaches the target as what 0. Otherwise
                        // just the server's message text is shown, and stream errors go to
                        // mErrorHandler.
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
