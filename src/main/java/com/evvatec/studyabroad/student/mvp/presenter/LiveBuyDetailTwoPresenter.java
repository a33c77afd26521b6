/*
 * Runs the bought-class screen's server requests and returns each result to the view through the
 * Message the caller passed in. Every public method follows one pattern. The repository call runs
 * on an IO thread, and a loading indicator is shown when it starts and hidden when it ends. On a
 * successful BaseJson the payload goes into msg.obj under a fixed what code before msg is
 * delivered to its target. A failed BaseJson only shows the server's text, and thrown errors go to
 * the shared RxErrorHandler, so the view can tell replies apart only by what.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LiveBuyDetailTwoRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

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
 * Bought live class (second screen): info (0), share link (1), trial dates (2), trial started (3),
 * info on a class change (4), liked (6), comments (8), deleted (9), comment posted (10).
 */
public class LiveBuyDetailTwoPresenter extends BasePresenter<LiveBuyDetailTwoRepository> {
    /**
     * Error handler taken from the app component and passed to every ErrorHandleSubscriber, so
     * network and parsing failures are reported in one place. It is set to null in onDestroy, so
     * no request method may run after that.
     */
    private RxErrorHandler mErrorHandler;

    public LiveBuyDetailTwoPresenter(AppComponent appComponent) {
        // The repository manager builds the LiveBuyDetailTwoRepository instance that the request
        // methods below use as mModel.
        super(appComponent.repositoryManager().createRepository(LiveBuyDetailTwoRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loads the class details for id and delivers them with what 0. subscribeOn(io) runs the
     * request off the main thread. retryWhen sits before doOnSubscribe, so the single retry that
     * RetryWithDelay(1, 2) allows, two seconds after a failure, resubscribes only the request and
     * does not show the loading view again. The later subscribeOn(mainThread) makes doOnSubscribe
     * run on the main thread, where it may touch the view. observeOn(mainThread) moves onNext and
     * doFinally there too.
     */
    public void get_live_class_info(Message msg, String id) {
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable with the presenter lets the base class cancel the
                    // request when the presenter is destroyed, so no callback reaches a view that
                    // is gone.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        // Only a BaseJson flagged as success fills msg. what and obj are
                        // overwritten in place, so a Message shared by two pending calls ends up
                        // with whichever reply came last.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Hands msg to its target's handleMessage without recycling it, so the
                            // view can still read what and obj.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A server-side failure sets no what code: the view gets only the
                            // server's text through showMessage and no handleMessage call.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the share data and delivers the ShearBean with what 1. It takes no arguments and
     * uses the same threading, retry and loading steps as get_live_class_info.
     */
    public void register(Message msg) {
        mModel.register().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ShearBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ShearBean> json) {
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
     * Fetches the trial dates and delivers the TrialDateBean with what 2.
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
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts a trial of the class live_class_id. The reply body is untyped (Object), so what 3
     * mainly signals success, and obj holds whatever data the server returned.
     */
    public void trial_live_class(Message msg, String live_class_id) {
        mModel.trial_live_class(live_class_id).subscribeOn(Schedulers.io())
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
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the same repository request as get_live_class_info but answers with what 4. The view
     * can therefore handle this reply apart from the first load even though both carry a
     * LiveInfoBean.
     */
    public void get_live_class_info_two(Message msg, String id) {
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
                            msg.what = 4;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Passes class_comment_id and status to the repository unchanged, with no check here. Success
     * is reported as what 6 with an untyped body.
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
                        if (json.isSuccess()) {
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads one page of comments for class_id, passing page and limit through as strings. Success
     * delivers a List of CommentListBean with what 8.
     */
    public void get_video_class_comment_list(Message msg, String page, String limit, String class_id) {
        mModel.get_video_class_comment_list(page, limit, class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentListBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 8;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the comment class_comment_id. Success arrives as what 9 with an untyped body.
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
                            msg.what = 9;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts content on class_id and forwards is_reply and reply_id to the repository unchanged.
     * Success is reported as what 10.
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
                            msg.what = 10;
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
        // The base cleanup runs first and cancels registered requests; only then is the error
        // handler released. After this no new request may start, because each would build a
        // subscriber around a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
