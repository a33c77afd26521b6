/*
 * Changes the login password by sending the old and new passwords through the repository on an IO
 * thread. Loading is shown on subscribe and hidden when the stream ends. A successful reply is
 * sent to the view as what 0 with its untyped data, and an unsuccessful one only shows the server
 * text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ModifyPasswordRepository;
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
 * Login password change (what 0).
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordRepository> {
    private RxErrorHandler mErrorHandler;

    public ModifyPasswordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ModifyPasswordRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Both passwords go to the repository as given, so comparing them or checking their form is
     * left to the caller and the server.
     */
    public void edit_password(Message msg, String old_password, String password) {
        mModel.edit_password(old_password, password).subscribeOn(Schedulers.io())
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
                            // 0 is the only code this presenter sends, so the view needs no other
                            // branch to learn that the change succeeded.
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
        // Released after super.onDestroy(), so no change request may start afterwards.
        this.mErrorHandler = null;
    }
}
