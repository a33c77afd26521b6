/*
 * Backs the detail screen of a points-shop live course: loading its info, collecting it, fetching
 * share data, buying it and fetching a trial date. Each goes through the same Rx chain on the
 * repository built in the constructor. Requests run on an io thread with one retry two seconds
 * after an error. Loading is shown on subscribe on the main thread, results come back on the main
 * thread, and loading is hidden in doFinally. A successful body goes into the caller's Message
 * under a what code and is dispatched without recycling. Failures reported in the body are shown
 * as text, and thrown errors go to mErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.IntegralShopCourseLiveDetailRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Points-shop live course: info (what 0), collected (1), share data (5), bought with points (6),
 * trial date (7); get_live_class_info2 loads the info again as what 8, to open the course after buying.
 */
public class IntegralShopCourseLiveDetailPresenter extends BasePresenter<IntegralShopCourseLiveDetailRepository> {
    /**
     * Shared by every subscriber in this presenter for errors left after the retry; cleared in
     * onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public IntegralShopCourseLiveDetailPresenter(AppComponent appComponent) {
        // The repository manager creates the repository from its interface class, and it becomes
        // mModel for all request methods.
        super(appComponent.repositoryManager().createRepository(IntegralShopCourseLiveDetailRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Makes the same repository call as get_live_class_info2. The two differ only in the what code
     * they write.
     */
    public void get_live_class_info(Message msg, String id) {
        // The first subscribeOn sends the request to an io thread. The retry sits above
        // doOnSubscribe, so a second attempt does not show loading again or add another
        // disposable.
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Adding the Disposable lets the presenter dispose the request together with
                    // itself. doFinally still hides loading then, since it also runs on disposal.
                    addDispose(l);
                    // The subscribeOn(mainThread) below moves this step to the main thread, where
                    // the view may be touched.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    // Only onNext is written here; ErrorHandleSubscriber passes thrown errors to
                    // mErrorHandler.
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        // The body's own success flag decides the branch; a reply that parsed but
                        // reports failure never reaches handleMessage.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The Message is not recycled after dispatch, so the view can keep
                            // reading what and obj.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * status is forwarded unchanged, and the presenter keeps no collected flag of its own.
     */
    public void collect_live_class(Message msg, String class_id, String status) {
        mModel.collect_live_class(class_id, status).subscribeOn(Schedulers.io())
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
     * Sends no class id; the ShearBean reply is forwarded as it is.
     */
    public void register(Message msg) {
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
                            msg.what = 5;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * The pay type and class id go to the repository as given; the AliPayBean reply is passed on
     * without being read.
     */
    public void buy_live_class(Message msg, String pay_type, String class_id) {
        mModel.buy_live_class(pay_type, class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AliPayBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AliPayBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the TrialDateBean goes to the view in msg.obj.
     */
    public void get_trial_date(Message msg) {
        mModel.get_trial_date().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TrialDateBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TrialDateBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 7;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request and chain as get_live_class_info, with a different result code.
     */
    public void get_live_class_info2(Message msg, String id) {
        mModel.get_live_class_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        if (json.isSuccess()) {
                            // If this were 0, the view could not tell this reload from the first
                            // load, since both carry a LiveInfoBean.
                            msg.what = 8;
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
        // Cleared after the base cleanup. No request may start afterwards, because its subscriber
        // would be built with a null handler.
        this.mErrorHandler = null;
    }
}
