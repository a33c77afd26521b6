/*
 * Runs the membership requests: reading member info, placing a membership order and cancelling a
 * contract. Each method sends its repository call on an IO thread, retries once after two seconds,
 * shows loading while it runs and hides it when it ends, and delivers results on the main thread.
 * A successful response goes back to the requesting view on the same Message, with the what code
 * telling which request answered; an unsuccessful one shows its message text. The three methods
 * share the error handler and the presenter's disposables, which onDestroy releases.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyMemberRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Membership: member info (what 0), member order to pay (1), auto-renewal cancelled (2).
 */
public class MyMemberPresenter extends BasePresenter<MyMemberRepository> {
    /**
     * Given to each ErrorHandleSubscriber so transport and parsing failures reach the app-wide
     * handler instead of onNext.
     */
    private RxErrorHandler mErrorHandler;

    public MyMemberPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyMemberRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Takes no arguments; the repository decides which member is asked for.
     */
    public void my_members(Message msg) {
        mModel.my_members().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable lets super.onDestroy() cancel the request if the
                    // view is destroyed first.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MyMemberInfoEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MyMemberInfoEntity> json) {
                        if (json.isSuccess()) {
                            // Member info returns as a MyMemberInfoEntity in obj with what 0; the
                            // message is not recycled, so the target may keep it.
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
     * card_type and pay_type are forwarded as given, with no check here; the answer is an
     * AliPayBean, which the target receives in obj under what 1.
     */
    public void submit_member_order(Message msg, String card_type, String pay_type) {
        mModel.submit_member_order(card_type, pay_type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Because retryWhen sits below this operator, a retry resubscribes only to the
                    // call and does not show the loading indicator a second time.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AliPayBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AliPayBean> json) {
                        if (json.isSuccess()) {
                            // Only a response with isSuccess true reaches the target, so what 1
                            // means the server accepted the order and returned its payment data.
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
     * Sends the cancel request with no arguments; any data in the response, whatever it holds, is
     * passed on in obj.
     */
    public void rescission_contract(Message msg) {
        mModel.rescission_contract().subscribeOn(Schedulers.io())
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
                            // what 2 tells the target the cancellation succeeded; a refused
                            // request shows the server's text and sends nothing.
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
        // Disposes the requests registered through addDispose before clearing the handler, so none
        // is left running against it.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
