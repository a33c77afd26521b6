/*
 * Backs the teacher page. Each public method sends one repository request, and on a successful
 * body writes its own what code and the data into the caller's Message, then hands that Message to
 * its target. Every request runs on an IO thread with one delayed retry. It shows loading on the
 * main thread while active, hides it when the stream ends, and reports failures through the shared
 * RxErrorHandler. A body that is not successful only shows its server message. Since what and obj
 * are written into the passed Message, the view tells the answers apart by what.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FamousTeacherDetailsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;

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
 * Teacher page and its tabs: the teacher (what 0), a page of comments (what 1), deleting (what 2),
 * adding (what 3) and liking (what 4) a comment, past classes (what 5) and collecting (what 6).
 */
public class FamousTeacherDetailsPresenter extends BasePresenter<FamousTeacherDetailsRepository> {
    /**
     * Shared error handler from the app component, passed to every subscriber the request methods
     * create.
     */
    private RxErrorHandler mErrorHandler;

    public FamousTeacherDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FamousTeacherDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches the teacher by id; on success obj becomes the LittleClassInfoBean from the body.
     */
    public void get_little_class_info_new(Message msg, String id) {
        // RetryWithDelay(1, 2) resubscribes once, two seconds after a failure. The second
        // subscribeOn moves doOnSubscribe onto the main thread, so showLoading touches the view
        // there.
        mModel.get_little_class_info_new(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Added to the presenter's disposables so the request can end with the
                    // presenter.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LittleClassInfoBean>>(mErrorHandler) {
                    // onNext runs on the main thread because of observeOn. Errors never reach it;
                    // ErrorHandleSubscriber passes them to the handler instead.
                    @Override
                    public void onNext(BaseJson<LittleClassInfoBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            // The body's data is passed on as it is, without any check.
                            msg.obj = json.getData();
                            // Delivers msg to its target, where what tells the view which request
                            // this answer belongs to.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // The body reports failure: the server text is shown and the view gets
                            // no message.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches one page of comments. page, limit, teacher_id and class_type pass through as
     * strings, and on success obj becomes the List<CommentBeanTwo>.
     */
    public void get_video_class_comment_list(Message msg, String page, String limit, String teacher_id, String class_type) {
        mModel.get_video_class_comment_list(page, limit, teacher_id, class_type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Each request shows loading on its own. With two requests in flight, each
                    // doFinally calls hideLoading, so the first one to finish hides the indicator
                    // while the other is still running.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentBeanTwo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentBeanTwo>> json) {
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
     * Deletes one comment by id. obj holds the body's untyped data, so the view learns the outcome
     * from what 2 alone.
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
     * Posts a comment on class_id, sending content, is_reply, reply_id and class_type as given;
     * obj holds the body's untyped data.
     */
    public void add_video_class_comment_public(Message msg, String class_id, String content, String is_reply, String reply_id, String class_type) {
        mModel.add_video_class_comment_public(class_id, content, is_reply, reply_id, class_type).subscribeOn(Schedulers.io())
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
     * Sends the like state for one comment as the status string. The presenter does not flip it,
     * so the caller chooses the new value.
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
     * Fetches one page of the teacher's earlier classes; on success obj becomes the
     * List<FreeAuditionEntity>.
     */
    public void get_old_class_list(Message msg, String page, String limit, String teacher_id) {
        mModel.get_old_class_list(page, limit, teacher_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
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
     * Sends the collect status for the teacher. As with likes, the caller supplies the status
     * string, and obj holds the body's untyped data.
     */
    public void collect_teacher(Message msg, String status, String teacher_id) {
        mModel.collect_teacher(status, teacher_id).subscribeOn(Schedulers.io())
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's handler reference after the base teardown; subscribers created
        // earlier still hold theirs.
        this.mErrorHandler = null;
    }
}
