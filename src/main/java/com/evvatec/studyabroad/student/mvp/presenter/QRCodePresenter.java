/*
 * Makes one request with no arguments and passes its ShearBean result to the screen through the
 * given Message. It follows the shared pattern: the request runs on io with one delayed retry, the
 * loading view is shown and hidden around it, and the reply is read on the main thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.QRCodeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The sign-up share of the user (what 0, a ShearBean).
 */
public class QRCodePresenter extends BasePresenter<QRCodeRepository> {
    /**
     * Receives the errors the subscriber catches; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public QRCodePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(QRCodeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void register(Message msg) {
        // The first subscribeOn decides that the request runs on io; the second only moves
        // doOnSubscribe onto the main thread.
        mModel.register().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // retryWhen is above this step, so a retry does not show the loading view
                    // again.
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
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply that is not a success shows its message and is not
                            // delivered.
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
