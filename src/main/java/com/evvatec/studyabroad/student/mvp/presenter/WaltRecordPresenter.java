/*
 * Fetches a user's wallet records on an IO thread and hands a successful page to the view through
 * the Message it was given. The view's loading indicator is shown on subscribe and hidden however
 * the request ends. Transport errors go to the shared RxErrorHandler. A reply the server marks as
 * failed becomes a toast instead.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.WaltRecordRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.WalletRecord;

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
 * Wallet records, a page at a time (what 0).
 */
public class WaltRecordPresenter extends BasePresenter<WaltRecordRepository> {
    private RxErrorHandler mErrorHandler;

    public WaltRecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(WaltRecordRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_wallet_record(Message msg, String id, String limit) {
        // RetryWithDelay(1, 2) resubscribes once, 2 seconds after a failure. Since retryWhen sits
        // below doOnSubscribe, a retry does not show the loading indicator a second time.
        mModel.get_wallet_record(id, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<WalletRecord>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<WalletRecord>> json) {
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
        // Dropped once the presenter is torn down, after super.onDestroy has run.
        this.mErrorHandler = null;
    }
}
