/*
 * Sends one live-class record request and reports the outcome through the caller's Message. The
 * request itself runs on an io thread, while the loading indicator and the result callback run on
 * the main thread. A successful reply reaches the view under what 0, a reply the server marks
 * unsuccessful only shows its text, and thrown errors go to the shared RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FullScreenRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Full-screen live class: records leaving the class (what 0, which the screen does not act on).
 */
public class FullScreenPresenter extends BasePresenter<FullScreenRepository> {
    private RxErrorHandler mErrorHandler;

    public FullScreenPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FullScreenRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * catalogue_id and type go to the repository unchanged. A thrown error is retried once after
     * two seconds, so the server may see the request twice.
     */
    public void add_live_class_record(Message msg, String catalogue_id, String type) {
        mModel.add_live_class_record(catalogue_id, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Shown once per call even when the retry runs, because this doOnSubscribe
                    // sits below retryWhen and is not run again on resubscription.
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
        this.mErrorHandler = null;
    }
}
