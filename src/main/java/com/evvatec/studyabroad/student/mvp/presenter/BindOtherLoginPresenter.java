/*
 * Sends a third-party login binding request and, on success, passes the returned User to the view
 * in the caller's Message. The call runs on an io thread with one retry two seconds after a
 * failure. Loading is shown on the main thread when subscribed and hidden when the stream
 * completes, errors or is disposed. A reply with isSuccess false shows only the server's message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.BindOtherLoginRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Binds a WeChat/QQ login to a phone account with its password: the bound User (what 0).
 */
public class BindOtherLoginPresenter extends BasePresenter<BindOtherLoginRepository> {
    /**
     * Set in the constructor and cleared in onDestroy; the subscriber in bind_other_login takes
     * it, so binding must be requested before destroy.
     */
    private RxErrorHandler mErrorHandler;

    public BindOtherLoginPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(BindOtherLoginRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void bind_other_login(Message msg, String account, String password, String type, String other_id, String other_name, String open_id) {
        // The six strings go to the repository unchanged and in this order; the presenter neither
        // checks nor trims them, so empty values are sent as they are.
        mModel.bind_other_login(account, password, type, other_id, other_name, open_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<User> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The view receives the Message itself, with obj holding the User;
                            // because it is not recycled, the view may keep reading it.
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
