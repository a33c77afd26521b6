/*
 * Loads one system message by id and marks a message read, reporting both to the view through the
 * given Message. Each request runs on an IO thread, is retried once after a failure, and toggles
 * the view's loading state around its life. A successful detail reply arrives as what 0 with a
 * MessageListBean. A successful read arrives as what 1 with whatever data the server returned, and
 * unsuccessful replies only show their text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MessageDetailRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;
import com.evvatec.studyabroad.student.utils.RequestBodyUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import okhttp3.RequestBody;

/**
 * One system message (what 0) and its being marked read (what 1).
 */
public class MessageDetailPresenter extends BasePresenter<MessageDetailRepository> {
    private RxErrorHandler mErrorHandler;

    public MessageDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MessageDetailRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_system_msg_info(Message msg, String id) {
        // RetryWithDelay(1, 2) resubscribes once, 2 seconds after the first failure. It sits
        // upstream of doOnSubscribe, so the retry does not call showLoading a second time.
        mModel.get_system_msg_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // This runs on the main thread because the second subscribeOn moves the
                    // subscription step there, while the earlier Schedulers.io() still decides
                    // where the request itself runs.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MessageListBean> json) {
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

    /** Marks the one message read; the body is {"msg_id_list":[id]} like the list's batch calls. */
    public void read_system_msg_batch(Message msg, int id) {
        // The int id is boxed to an Integer inside an immutable one-element list, so id 42 gives a
        // map whose msg_id_list holds the single Integer 42.
        RequestBody body = RequestBodyUitl.createRequestBody(RequestBodyUitl.getRequestBody(
                Collections.<String, Object>singletonMap("msg_id_list", Collections.singletonList(id))));
        mModel.read_system_msg_batch(body).subscribeOn(Schedulers.io())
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
                            // The read call is typed BaseJson<Object>, so obj holds the reply's
                            // data untyped, and the view can tell this result from the detail only
                            // by what 1.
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
        // Dropped after super.onDestroy() has run, so a request started after this would hand a
        // null handler to ErrorHandleSubscriber.
        this.mErrorHandler = null;
    }
}
