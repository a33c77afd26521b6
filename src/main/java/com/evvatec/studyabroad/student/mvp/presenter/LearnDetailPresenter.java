/*
 * Drives the video class detail screen. Each public method issues one LearnDetailRepository call
 * and reports its outcome through the Message the caller passes in. Every method builds the same
 * chain: the request runs on io with one retry after two seconds, and the loading indicator is
 * shown on subscribe and hidden in doFinally on the main thread. The methods differ only in the
 * repository call, the reply type and the what code written on success. The target tells results
 * apart by what alone, and the video and live comment lists share a code.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LearnDetailRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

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
 * Video class detail: info (what 0), comment posted (1), comments (2), deleted (3), liked (4),
 * collected (5), watched (6), share link (7), want to learn (8), trial (9), course info (10).
 */
public class LearnDetailPresenter extends BasePresenter<LearnDetailRepository> {
    /**
     * Error handler from the AppComponent, passed to every ErrorHandleSubscriber this presenter
     * builds, so thrown request errors go to it rather than to the target. It is set only in the
     * constructor and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Asks the repository manager for the LearnDetailRepository that BasePresenter keeps as
     * mModel. Every method below calls through that one instance.
     */
    public LearnDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LearnDetailRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loads a video class by class_id and reports the VideoClassInfoBean as what 0.
     */
    public void get_video_class_info(Message msg, String class_id) {
        // subscribeOn(Schedulers.io()) is the first subscribeOn above the request, so the request
        // runs on io. The later subscribeOn(mainThread) governs where doOnSubscribe fires, keeping
        // showLoading on the main thread. observeOn(mainThread) delivers onNext and doFinally
        // there too. RetryWithDelay(1, 2) resubscribes once after two seconds, so a failing call
        // is attempted twice before mErrorHandler sees the error. Because retryWhen sits above
        // doOnSubscribe, a retry does not call showLoading again.
        mModel.get_video_class_info(class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // addDispose hands the subscription to the base presenter. If it is disposed,
                    // doFinally still runs and hides the loading indicator, so the indicator shown
                    // next is always matched.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoClassInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<VideoClassInfoBean> json) {
                        // what and obj are written on the caller's own Message object. Two
                        // overlapping requests sharing one Message leave the fields of whichever
                        // finished last.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply flagged unsuccessful is not delivered to the target. The
                            // view only shows the server text, and doFinally still hides the
                            // loading indicator.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts content on class_id. is_reply and reply_id are forwarded exactly as given, with no
     * check here on whether they agree. Success reports what 1, with whatever data the reply
     * carries.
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
     * Loads one page of comments for a video class. page and limit are strings relayed unchanged,
     * so paging arithmetic stays with the caller. The CommentListBean list is reported as what 2.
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
     * Has the same page, limit and class_id shape, but calls get_live_class_comment_list. It
     * reports the same what 2 and list type, so the Message alone does not say which list arrived;
     * the target has to know which one it requested.
     */
    public void get_live_class_comment_list(Message msg, String page, String limit, String class_id) {
        mModel.get_live_class_comment_list(page, limit, class_id).subscribeOn(Schedulers.io())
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
     * Deletes the comment with class_comment_id. Success reports what 3, with reply data typed
     * only as Object.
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
     * Sends a like status for class_comment_id. status is forwarded unchanged and the presenter
     * keeps no like state of its own, so the view has to track what it sent. Success reports what
     * 4.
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
     * Sends status for collecting class_id, forwarded as given. Success reports what 5.
     */
    public void collect_video_class(Message msg, String class_id, String status) {
        mModel.collect_video_class(class_id, status).subscribeOn(Schedulers.io())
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
                            msg.what = 5;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a watch status for video_id within class_id. Like every other call here, it also shows
     * and hides the loading indicator. Success reports what 6.
     */
    public void update_video_class_watch_status(Message msg, String class_id, String video_id, String status) {
        mModel.update_video_class_watch_status(class_id, video_id, status).subscribeOn(Schedulers.io())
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
     * Takes no arguments and returns a ShearBean. Success reports what 7.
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
                            msg.what = 7;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes a course_id rather than a class_id and forwards status unchanged. Success reports what
     * 8.
     */
    public void want_to_learn(Message msg, String course_id, String status) {
        mModel.want_to_learn(course_id, status).subscribeOn(Schedulers.io())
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
     * Takes no arguments and reports the TrialDateBean as what 9.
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
     * Looks up course info by id and type, both forwarded unchanged. It reports the
     * PurchaseCourseDetailsEntity as what 10, the highest code this presenter sets.
     */
    public void get_course_info(Message msg, String id, String type) {
        mModel.get_course_info(id, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseCourseDetailsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<PurchaseCourseDetailsEntity> json) {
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

    /**
     * Runs the base teardown first, then drops the error handler reference. Subscribers already
     * built received the handler in their constructors.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
