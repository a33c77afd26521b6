/*
 * Backs the class-watching screen: it loads the class info, the share data, the course directory
 * and the comment list, and lets the user like, delete and post comments. Every public method
 * builds the same RxJava chain around one repository call. The request runs on an IO thread, is
 * retried once, shows the view's loading indicator on subscribe and hides it when the request
 * ends. On a successful reply the chain sets msg.what and msg.obj and hands msg to its target.
 * Replies marked unsuccessful become a toast, transport errors go to the shared RxErrorHandler,
 * and the view tells results apart only by what, with two pairs of methods sharing a code.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.XiaoYuAttendRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCommentListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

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
 * Video-conference class screens: info (what 0), share link (1), liked (6), comments (8), deleted
 * (9), comment posted (10), course directory (12).
 */
public class XiaoYuAttendPresenter extends BasePresenter<XiaoYuAttendRepository> {
    /**
     * Passed to each ErrorHandleSubscriber so failed requests are reported the same way; set to
     * null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public XiaoYuAttendPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(XiaoYuAttendRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_live_class_info(Message msg, String id) {
        // The first subscribeOn keeps the request on an IO thread. The second makes doOnSubscribe,
        // and so showLoading, run on the main thread. RetryWithDelay(1, 2) resubscribes once, 2
        // seconds after a failure, below doOnSubscribe, so the loading indicator is not shown
        // twice.
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Keeping the Disposable with the presenter lets the request be cancelled with
                    // it; doFinally still hides the loading indicator in that case.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        // isSuccess is the body's own verdict. An answered request with a failed
                        // body goes to the else branch, shows the server's text and sends nothing
                        // to the view, so a screen waiting for what 0 stays as it was.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // what and obj are overwritten on every success, so one Message reused
                            // for several calls holds whichever result arrived last.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the ShearBean it returns is delivered as what 1.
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
     * status is sent as given. The reply's data is an untyped Object and arrives as what 6, so the
     * view learns only that the request succeeded.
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
     * page and limit are strings, sent as the caller formats them; the list arrives as what 8.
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
                            // what 8 is shared with get_video_class_comment_list_new, which sends
                            // a LiveCommentListEntity instead of a List. A view that uses both
                            // must cast obj by which call it made.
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
     * Pages comments by class_type and catalogue_id rather than by class_id; see
     * get_video_class_comment_list for the shared what code.
     */
    public void get_video_class_comment_list_new(Message msg, String page, String limit, String class_type, String catalogue_id) {
        mModel.get_video_class_comment_list_new(page, limit, class_type, catalogue_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveCommentListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveCommentListEntity> json) {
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
     * Deleting answers what 9 with an untyped payload; the comment list is not reloaded here.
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
     * Posts a comment or reply keyed by class_id. On success it sends what 10, the same code as
     * add_video_class_comment_new, so the view handles both alike.
     */
    public void add_video_class_comment(Message msg, String class_id, String content, String is_reply, String reply_id, String class_type) {
        mModel.add_video_class_comment(class_id, content, is_reply, reply_id, class_type).subscribeOn(Schedulers.io())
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

    /**
     * The catalogue-based counterpart of add_video_class_comment: its arguments come in a
     * different order, with content last, and are forwarded to the repository in that order.
     */
    public void add_video_class_comment_new(Message msg, String catalogue_id, String class_type, String is_reply, String reply_id, String content) {
        mModel.add_video_class_comment_new(catalogue_id, class_type, is_reply, reply_id, content).subscribeOn(Schedulers.io())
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

    /**
     * The directory for course_id arrives as a GetDirectoryEntity with what 12.
     */
    public void get_directory(Message msg, String course_id) {
        mModel.get_directory(course_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<GetDirectoryEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<GetDirectoryEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 12;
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
        // Cleared after super.onDestroy so the presenter holds no handler once destroyed.
        this.mErrorHandler = null;
    }
}
