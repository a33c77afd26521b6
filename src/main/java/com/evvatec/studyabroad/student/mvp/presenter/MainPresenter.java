/*
 * Fetches the list of app versions from the server and delivers it to the main screen under what
 * 0. The request runs on an IO thread, with showLoading and hideLoading around it on the main
 * thread. A failed BaseJson only shows the server's text, and thrown errors go to the
 * RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MainRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;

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
 * Main screen: the versions on the server, for the update check at start (what 0).
 */
public class MainPresenter extends BasePresenter<MainRepository> {
    private RxErrorHandler mErrorHandler;

    public MainPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MainRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Delivers the whole List of VersionsBean as msg.obj. Nothing here filters or compares
     * versions, so choosing which one applies is left to the receiver.
     */
    public void getVersionUpdating(Message msg) {
        mModel.getVersionUpdating().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<VersionsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<VersionsBean>> json) {
                        // A successful reply with an empty list is still delivered as what 0.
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
        // Base cleanup runs before the handler is cleared.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
