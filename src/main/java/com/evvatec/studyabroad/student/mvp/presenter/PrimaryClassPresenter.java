/*
 * Loads a small-class teacher's page and acts on it through four requests, each delivering its
 * result to the screen through the Message it is given. The requests share one shape: they run on
 * io with one delayed retry, show the loading view on subscribe, hide it in doFinally and handle
 * the reply on the main thread. Success codes are 0, 1, 2 and 4, and 3 is not sent by this
 * presenter, so a target switching on what sees only those four. Failed replies show the server
 * text and are not delivered.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PrimaryClassRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Small-class teacher page: the teacher and classes (what 0), collecting (what 1), deleting the
 * shown comment (what 2) and the trial period (what 4).
 */
public class PrimaryClassPresenter extends BasePresenter<PrimaryClassRepository> {
    /**
     * Used by each subscriber for errors thrown by a request; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public PrimaryClassPresenter(AppComponent appComponent) {
        // The repository created here becomes mModel, the source of every request below.
        super(appComponent.repositoryManager().createRepository(PrimaryClassRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches the teacher and classes for one id; the data arrives in msg.obj as a
     * LittleClassInfoBean.
     */
    public void get_little_class_info(Message msg, String id) {
        // RetryWithDelay(1, 2) gives the request one more attempt, two seconds after a failure,
        // before the error reaches the handler.
        mModel.get_little_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LittleClassInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LittleClassInfoBean> json) {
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

    /**
     * status is passed first, before teacher_id, both here and in the repository call.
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
     * Same delete request as on the comment screen, but reported here as what 2, since what 1
     * belongs to collect_teacher.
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
     * Takes no arguments; the trial period arrives as a TrialDateBean with what 4.
     */
    public void get_trial_date(Message msg) {
        mModel.get_trial_date().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Shown on the main thread because of the later subscribeOn, and hidden again
                    // by doFinally whether the request completes, fails or is disposed.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TrialDateBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TrialDateBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 4;
                            msg.obj = json.getData();
                            // handleMessageToTargetUnrecycle passes msg straight to its target's
                            // handler, with what 4 and the bean already set.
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
        // Runs after the base teardown; no request may start after this.
        this.mErrorHandler = null;
    }
}
