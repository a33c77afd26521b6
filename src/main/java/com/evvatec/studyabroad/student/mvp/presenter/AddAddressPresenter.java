/*
 * Sends the four address parts to the repository and returns the updated User to the view as code
 * 1, through the Message it was given. The call runs on the IO thread with one delayed retry.
 * Loading is shown on subscribe and hidden when the stream ends in any way. A server-side failure
 * shows its message, and thrown errors go to the RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AddAddressRepository;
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
 * Address form: saves the user's country, province, city and detail address (what 1, the User).
 */
public class AddAddressPresenter extends BasePresenter<AddAddressRepository> {
    private RxErrorHandler mErrorHandler;

    public AddAddressPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AddAddressRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All four strings go to the repository in this order and unchanged, with no check for null or
     * empty values.
     */
    public void set_user_address_info(Message msg, String country, String province, String city, String county) {
        mModel.set_user_address_info(country, province, city, county).subscribeOn(Schedulers.io())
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
                            msg.what = 1;
                            msg.obj = json.getData();
                            // Delivered without recycling, so the Message stays usable after the
                            // view handles it; msg.obj may be null if the server sends no data.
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
