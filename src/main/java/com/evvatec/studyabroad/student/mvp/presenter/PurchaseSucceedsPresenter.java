/*
 * Fetches the course teacher's QR code for a course and hands it to the screen as what 0. It uses
 * the same io request, single delayed retry and main-thread delivery as the other presenters, and
 * a failed reply only shows its text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PurchaseSucceedsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Purchase success: the course teacher's QR code (what 0).
 */
public class PurchaseSucceedsPresenter extends BasePresenter<PurchaseSucceedsRepository> {
    /**
     * Handles errors thrown by the request; null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public PurchaseSucceedsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PurchaseSucceedsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * course_id goes to the repository unchanged; the result is a PurchaseSucceedsEntity.
     */
    public void teacher_qr_code(Message msg, String course_id) {
        mModel.teacher_qr_code(course_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // addDispose ties the subscription to this presenter so the base class can
                    // dispose it.
                    addDispose(l);
                    // The loading view shows here, on the main thread, and doFinally hides it on
                    // completion, error or disposal.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseSucceedsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<PurchaseSucceedsEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // what and obj are left untouched here, so the target's handler is not
                            // called.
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
