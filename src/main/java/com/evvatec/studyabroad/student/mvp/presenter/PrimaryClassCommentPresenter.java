/*
 * Sends four comment requests through the repository and reports each result to the screen through
 * the Message passed in. Every method runs the same pipeline: the call runs on the io scheduler
 * and is retried through RetryWithDelay(1, 2). While it runs, the subscription is registered with
 * addDispose and the loading view is shown, and the reply is read on the main thread. A reply with
 * isSuccess() true reaches the target with msg.what set to that request's code and msg.obj to its
 * data; any other reply only shows its text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PrimaryClassCommentRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;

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
 * Comments on a small-class teacher: a page of comments (what 0), deleting (what 1), adding
 * (what 2) and liking (what 3) one.
 */
public class PrimaryClassCommentPresenter extends BasePresenter<PrimaryClassCommentRepository> {
    /**
     * Given to every ErrorHandleSubscriber below, which hands thrown errors to it instead of to
     * onNext.
     */
    private RxErrorHandler mErrorHandler;

    public PrimaryClassCommentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PrimaryClassCommentRepository.class));
        // Taken from the same AppComponent that built the repository; it stays set until onDestroy
        // clears it.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Asks for one page of comments; all four arguments go to the repository unchanged, as
     * strings.
     */
    public void get_video_class_comment_list(Message msg, String page, String limit, String teacher_id, String class_type) {
        // subscribeOn(Schedulers.io()) is nearest the source, so the request runs on io; the later
        // subscribeOn(mainThread) only moves the subscribe step, and with it showLoading, onto the
        // main thread.
        mModel.get_video_class_comment_list(page, limit, teacher_id, class_type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // retryWhen sits above this step, so a retry resubscribes only the request and
                    // the loading view is shown once; addDispose lets the base presenter dispose
                    // the request along with itself.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentBeanTwo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentBeanTwo>> json) {
                        // A reply can arrive and still fail; only isSuccess() decides whether the
                        // target's handler sees it.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // what and obj are not written on this path and the message is not
                            // delivered, so the target only sees the server text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes one comment by its id and reports it as what 1.
     */
    public void del_video_class_comment(Message msg, String class_comment_id) {
        mModel.del_video_class_comment(class_comment_id).subscribeOn(Schedulers.io())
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
     * Posts a comment or, through is_reply and reply_id, a reply; the values are passed on as
     * given.
     */
    public void add_video_class_comment(Message msg, String class_id, String content, String is_reply, String reply_id) {
        mModel.add_video_class_comment(class_id, content, is_reply, reply_id).subscribeOn(Schedulers.io())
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
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends status along with the comment id; the result comes back as what 3.
     */
    public void like_video_class_comment(Message msg, String class_comment_id, String status) {
        mModel.like_video_class_comment(class_comment_id, status).subscribeOn(Schedulers.io())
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
                        // Thrown errors, once the single retry is spent, bypass onNext and go to
                        // mErrorHandler; doFinally still hides the loading view.
                        if (json.isSuccess()) {
                            msg.what = 3;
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
        // Cleared after the base teardown, so requests can only be started between construction
        // and this call.
        this.mErrorHandler = null;
    }
}
