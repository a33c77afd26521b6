/*
 * Runs three independent order requests, each going from repository call to view callback the same
 * way. The call runs on the IO thread with one retry after a delay. Loading is shown on subscribe
 * and hidden at the end, then the reply's data goes into msg.obj under its own msg.what code.
 * Every method writes into the Message it is given, so two requests started with the same Message
 * object would overwrite each other's what and obj. Each request also hides loading when it ends,
 * even if another is still running. Server failures show json.getMsg(), and thrown errors go to
 * the RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AllOrderRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AllOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity;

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
 * Orders: a page of all orders (what 0), a course teacher's QR code (1), one order's details (2).
 */
public class AllOrderPresenter extends BasePresenter<AllOrderRepository> {
    /**
     * Shared by all three subscribers and nulled in onDestroy, after which none of the request
     * methods may be called.
     */
    private RxErrorHandler mErrorHandler;

    public AllOrderPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AllOrderRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page and pageSize are passed as strings, unchanged; converting them and advancing the page
     * is the caller's job.
     */
    public void all_orders(Message msg, String page, String pageSize) {
        mModel.all_orders(page, pageSize).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AllOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<AllOrderEntity>> json) {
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

    /**
     * Takes a course id, not an order id, and returns a PurchaseSucceedsEntity rather than an
     * order.
     */
    public void teacher_qr_code(Message msg, String course_id) {
        mModel.teacher_qr_code(course_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseSucceedsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<PurchaseSucceedsEntity> json) {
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
     * Reuses AllOrderEntity for a single order, so the view receives one object under code 2
     * rather than a list as with code 0.
     */
    public void order_details(Message msg, String orderId) {
        mModel.order_details(orderId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AllOrderEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AllOrderEntity> json) {
                        // Only a success flag leads to delivery; otherwise the view gets
                        // showMessage, and no code-2 message is sent.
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
        this.mErrorHandler = null;
    }
}
