/*
 * Fetches two message-centre counts and returns each to the view through the given Message, with
 * the request on the io scheduler, one delayed retry and the loading calls on the main thread. The
 * two requests are independent and may run at the same time. Each one shows loading on subscribe
 * and hides it in its own doFinally, so when both run together the first to finish hides the
 * loading view while the other is still pending.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.NewMssageRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Message centre badges: course message count (what 0), unread system messages (1).
 */
public class NewMssagePresenter extends BasePresenter<NewMssageRepository> {
    /**
     * Held only to build the subscribers below; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public NewMssagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewMssageRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_course_information_num(Message msg) {
        // RetryWithDelay(1, 2) resubscribes this request once after an error, waiting two seconds,
        // before the error reaches mErrorHandler.
        mModel.get_course_information_num().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Ties the request to the presenter, so the base class can dispose it when the
                    // presenter is destroyed.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewMessageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NewMessageEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            // obj is whatever getData returns, null included, and it is delivered
                            // either way once isSuccess holds.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_unread_system_msg_count(Message msg) {
        mModel.get_unread_system_msg_count().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UnderMessageCountBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<UnderMessageCountBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            // The payload type differs from the what 0 reply, so the view has to
                            // pick its cast of obj by what before reading it.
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
        // Subscribers created earlier took the handler in their constructor and are unaffected by
        // this.
        this.mErrorHandler = null;
    }
}
