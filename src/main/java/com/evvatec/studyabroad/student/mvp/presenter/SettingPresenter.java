/*
 * Serves a settings screen from SettingRepository: it reads the version list, reads the
 * mobile-data alert value and writes a new alert status. All three calls share one pipeline. The
 * request runs on an IO thread with one retry after a delay, and the view's loading indicator
 * wraps it on the main thread. A successful reply is dispatched through the caller's Message under
 * its own what code, while a failed one shows the server's text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SettingRepository;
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
 * Settings: app versions for the update check (what 0), the mobile-data alert switch (what 1) and
 * setting it (what 2).
 */
public class SettingPresenter extends BasePresenter<SettingRepository> {
    /**
     * onError sink shared by all three subscribers; set in the constructor and cleared in
     * onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public SettingPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SettingRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getVersionUpdating(Message msg) {
        // The version list arrives as List<VersionsBean> under what 0; this method makes no
        // comparison with the installed version and only passes the list on.
        mModel.getVersionUpdating().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registered so the base class can dispose the request; disposing also fires
                    // doFinally, which hides the loading state.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<VersionsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<VersionsBean>> json) {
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

    public void get_traffic_alert(Message msg) {
        mModel.get_traffic_alert().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        if (json.isSuccess()) {
                            // Code 1 carries an Integer, the alert value as the server returns it;
                            // the presenter does not interpret it.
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
     * status goes to the repository as a String without checks. The reply data is only
     * BaseJson<Object>, so what 2 works as a success signal rather than a typed payload.
     */
    public void set_traffic_alert(Message msg, String status) {
        mModel.set_traffic_alert(status).subscribeOn(Schedulers.io())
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
                        // A rejected write sends no what 2, so a view waiting for that code to
                        // confirm the new status never receives it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after base cleanup; none of the three request methods should run after
        // onDestroy.
        this.mErrorHandler = null;
    }
}
