/*
 * Loads the user's coupons filtered by a status string, one page at a time, and returns them as
 * PopUpCouponEntity items in the caller's Message under what 0. my_offer hands status, page and
 * limit to the repository unchanged and runs the call on the io scheduler with one retry after two
 * seconds. Loading is shown on the main thread until the stream completes, fails or is disposed.
 * The error handler from AppComponent is cleared in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CouponRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;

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
 * My coupons of one status, a page at a time (what 0).
 */
public class CouponPresenter extends BasePresenter<CouponRepository> {
    private RxErrorHandler mErrorHandler;

    public CouponPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CouponRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void my_offer(Message msg, String status, String page, String limit) {
        // No value is checked here: an unknown status or a zero limit still goes to the server,
        // whose reply alone decides what the view shows.
        mModel.my_offer(status, page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PopUpCouponEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<PopUpCouponEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // The failure text from the reply is shown, and the target receives no
                            // what 0 for that page.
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
