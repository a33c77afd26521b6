/*
 * Sends class schedule requests to the repository and forwards each successful result to the view
 * through the caller's Message. The requests change a class time, add a class, cancel a class,
 * list the student's courses and run a check by live class id. All five methods share one
 * pipeline. The call runs on an io thread and is retried once two seconds after a failure. Loading
 * is shown on the main thread when subscribed and hidden however the stream ends, and a reply with
 * isSuccess false shows only the server's text. The three write requests decode into
 * BaseJson<Object>, so their obj is whatever data the server returns. The two reads carry a list
 * of NewIndextodayclassBean.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ChangeAndExtraApplicationRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;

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
 * Change, extra and cancel class requests: changed (what 0), added (what 1), my courses (what 2),
 * cancelled (what 3), postponement check (what 4); the lists are NewIndextodayclassBean.
 */
public class ChangeAndExtraApplicationPresenter extends BasePresenter<ChangeAndExtraApplicationRepository> {
    /**
     * Error handler shared by the five subscribers; it gets transport errors left after the retry,
     * never replies with isSuccess false.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Each presenter instance gets its own repository from the app's repository manager, and
     * onDestroy later releases the handler taken here.
     */
    public ChangeAndExtraApplicationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ChangeAndExtraApplicationRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void changing_classes(Message msg, String catalogue_id, String now_start_time, String remark, String my_course_id) {
        // The four strings pass through unchanged. now_start_time is sent exactly as the caller
        // formatted it, because the presenter does no date handling.
        mModel.changing_classes(catalogue_id, now_start_time, remark, my_course_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // The disposable goes to the base presenter so a pending change request is
                    // dropped when the presenter is destroyed.
                    addDispose(l);
                    // This runs on the main thread because of the subscribeOn(mainThread) placed
                    // after doOnSubscribe, which is why the view can be touched here.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Not recycled after delivery, so the same Message keeps what and obj
                            // for the view to read.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A rejected change sends no message, so the view's change branch runs
                            // only when the server accepted it.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void add_classes(Message msg, String live_id, String class_time, String remark) {
        // Adds a class for a live id at class_time with a remark. The pipeline is the same as
        // changing_classes, and the result is forwarded on a code of its own.
        mModel.add_classes(live_id, class_time, remark).subscribeOn(Schedulers.io())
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

    public void my_courses(Message msg) {
        // Takes no arguments, so any paging or filtering is left to the repository call. The
        // result is a list of NewIndextodayclassBean.
        mModel.my_courses().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<NewIndextodayclassBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<NewIndextodayclassBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            // my_courses and judge both deliver a List of NewIndextodayclassBean,
                            // so the view must branch on this code and not on the type of obj.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void cancel(Message msg, String catalogue_id, String remark, String my_course_id) {
        // Cancels by catalogue and course ids with a remark; its arguments match changing_classes
        // except that no new start time is sent.
        mModel.cancel(catalogue_id, remark, my_course_id).subscribeOn(Schedulers.io())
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

    public void judge(Message msg, String live_class_id) {
        // Sends only the live class id; its list result reaches the view on a code of its own.
        mModel.judge(live_class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<NewIndextodayclassBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<NewIndextodayclassBean>> json) {
                        if (json.isSuccess()) {
                            // Same payload type as my_courses; the code keeps the two apart.
                            msg.what = 4;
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
        // After this no request method should run, since each builds its ErrorHandleSubscriber
        // from this field.
        this.mErrorHandler = null;
    }
}
