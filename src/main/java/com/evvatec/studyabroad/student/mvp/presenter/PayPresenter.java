/*
 * Creates and pays for course orders and passes the server's answer to the view through the
 * caller's Message. Every method runs the same pipeline: the repository call on the io scheduler
 * with one delayed retry, and loading shown on subscribe and hidden in doFinally on the main
 * thread. The BaseJson's success flag then chooses between delivering its data under a what code
 * and showing the server's message. Five of the six request methods answer with an AliPayBean
 * under what 0, so the view cannot tell from the Message alone which of them replied.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PayRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ConfirmOrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Course orders: the server's answer to buying or paying (what 0), the order to confirm (1). The
 * buy_* calls send the pay type first, as the order endpoints take it.
 */
public class PayPresenter extends BasePresenter<PayRepository> {
    /**
     * Error sink for every subscription here; transport and parse errors never reach onNext.
     */
    private RxErrorHandler mErrorHandler;

    public PayPresenter(AppComponent appComponent) {
        // mModel is the PayRepository the manager creates, and every request below goes through
        // it.
        super(appComponent.repositoryManager().createRepository(PayRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void confirm_order(Message msg, String course_id, String sku_attr_id, String type) {
        // Its ConfirmOrderEntity reply is the only one in this class not typed AliPayBean, so the
        // view's handler for what 1 is the one place obj holds that type.
        mModel.confirm_order(course_id, sku_attr_id, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // doOnSubscribe runs on the main thread because of the subscribeOn(mainThread)
                    // below it, while the first subscribeOn keeps the request itself on io.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ConfirmOrderEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ConfirmOrderEntity> json) {
                        // A false flag means the reply did arrive, so no retry happens. The
                        // server's message is shown instead and no what code is sent.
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

    public void buy_live_class_new2(Message msg, String pay_type, String course_id, String sku_attr_id, String type, String order_id) {
        // Sends the three order fields that confirm_order takes, together with an order_id and the
        // pay type. All are passed to the repository unchanged; none is checked here.
        mModel.buy_live_class_new2(pay_type, course_id, sku_attr_id, type, order_id).subscribeOn(Schedulers.io())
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
                            msg.what = 0;
                            // Nothing else is done with the AliPayBean in this presenter; the
                            // view's what 0 handler receives it as parsed.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void payment(Message msg, String pay_type, String order_id) {
        // Pays for an order by its id alone; the view sees the reply in the same form as a fresh
        // purchase.
        mModel.payment(pay_type, order_id).subscribeOn(Schedulers.io())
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
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void buy_video_class(Message msg, String pay_type, String class_id) {
        // Buys a video class by class_id alone; no SKU attribute or order id is sent for this
        // request.
        mModel.buy_video_class(pay_type, class_id).subscribeOn(Schedulers.io())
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
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void buy_live_class(Message msg, String pay_type, String class_id) {
        // Same request shape as buy_video_class, but through the repository's live-class method.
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
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void buy_live_class_new(Message msg, String pay_type, String course_id, String sku_attr_id) {
        // Live-class purchase keyed by course_id and sku_attr_id, without the type and order_id
        // that buy_live_class_new2 adds.
        mModel.buy_live_class_new(pay_type, course_id, sku_attr_id).subscribeOn(Schedulers.io())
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
                        // A refused purchase or payment sends no Message to the view; only the
                        // server's text and then hideLoading follow.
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
        // Runs after super.onDestroy(), so the base teardown still sees the presenter intact.
        this.mErrorHandler = null;
    }
}
