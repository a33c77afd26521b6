/*
 * Loads banner data through the repository and passes each successful result to the view through
 * the caller's Message. The what code is the only thing that tells the results apart. Every
 * request method uses one pipeline. The repository call runs on an io thread and is retried once
 * after a delay. Loading is shown on the main thread when the stream is subscribed and hidden
 * however it ends. A reply with isSuccess false shows only the server's text and sends no message,
 * while transport errors go to the shared RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.BannerDetailRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerDetailBean;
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
 * Banner page: the banner (what 0), an activity banner (what 2) and the share data (what 1).
 */
public class BannerDetailPresenter extends BasePresenter<BannerDetailRepository> {
    /**
     * App-wide error handler given to every ErrorHandleSubscriber here; it receives any error
     * still left after the single retry.
     */
    private RxErrorHandler mErrorHandler;

    public BannerDetailPresenter(AppComponent appComponent) {
        // The repository is made by the app's repository manager and becomes mModel in the base
        // presenter, which every request method calls.
        super(appComponent.repositoryManager().createRepository(BannerDetailRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_banner_info(Message msg, String bannerId) {
        // The subscribeOn nearest the source wins for the request itself, so Schedulers.io() keeps
        // the network call off the main thread. The later subscribeOn(mainThread) only moves the
        // doOnSubscribe callback, which touches the view.
        mModel.get_banner_info(bannerId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the disposable with the base presenter lets it be disposed on
                    // destroy; disposal also runs doFinally, so the loading view is hidden then
                    // too.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BannerDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BannerDetailBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The Message is handed to its target without being recycled, so what
                            // and obj are still readable by the view after delivery.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply with isSuccess false arrives as a normal item, not an error.
                            // The server text is shown, no message is sent, and the view gets
                            // nothing to react to.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void register(Message msg) {
        // RetryWithDelay(1, 2) resubscribes once, two seconds after the first error. For example,
        // the call fails, waits 2 s and fails again, and only then does the error reach the
        // handler.
        mModel.register().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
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
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_active_banner_info(Message msg, String bannerId) {
        // Same pipeline as get_banner_info against a different repository call that yields the
        // same BannerDetailBean type.
        mModel.get_active_banner_info(bannerId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BannerDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BannerDetailBean> json) {
                        if (json.isSuccess()) {
                            // Both banner requests put a BannerDetailBean in obj, so the view can
                            // tell an activity banner from a plain one only by this code.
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
        // Cleared after super.onDestroy so the presenter stops holding the app-wide handler. Every
        // request method builds its subscriber from this field, so none should be called after
        // destroy.
        this.mErrorHandler = null;
    }
}
