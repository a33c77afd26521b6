/*
 * Loads the user's points task data through IntegralTaskRepository and reports it to the view
 * behind the caller's Message. The request runs on an io thread with one retry. The loading
 * indicator is shown when the request starts and hidden when it ends, both on the main thread. A
 * reply flagged successful is written into the same Message, as what 0 with the data in obj, and
 * sent to its target.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.IntegralTaskRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.InteralTaskEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Points tasks and the user's points (what 0).
 */
public class IntegralTaskPresenter extends BasePresenter<IntegralTaskRepository> {
    private RxErrorHandler mErrorHandler;

    public IntegralTaskPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(IntegralTaskRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_integral(Message msg) {
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the main
        // thread. RetryWithDelay(1, 2) allows one retry after two seconds before the error reaches
        // mErrorHandler.
        mModel.get_integral().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<InteralTaskEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<InteralTaskEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply flagged unsuccessful never reaches the target's handler;
                            // only its server text is shown.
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
