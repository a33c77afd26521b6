/*
 * Manages system messages: loading a page, deleting one, deleting several and marking several as
 * read. Every method sends its repository call on an IO thread with one delayed retry. Each shows
 * loading while the call runs and hides it when it ends, fails or is cancelled, and returns a
 * successful result to the requesting view on the same Message, with what naming the action. Both
 * batch methods turn their id list into a request body through idList before calling the
 * repository.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyMessageRepository;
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
 * System messages: a page (what 0), one deleted (1), several deleted (2), several marked read (3).
 */
public class MyMessagePresenter extends BasePresenter<MyMessageRepository> {
    /**
     * Passed to each subscriber so network and parsing failures go to the shared handler;
     * onDestroy clears it.
     */
    private RxErrorHandler mErrorHandler;

    public MyMessagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyMessageRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page, limit and type are sent unchanged; the caller chooses the type filter and the paging,
     * for example page "1" with limit "20".
     */
    public void get_system_msg_list(Message msg, String page, String limit, String type) {
        mModel.get_system_msg_list(page, limit, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Lets super.onDestroy() cancel the request, so a page cannot be delivered to
                    // a view that is already gone.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MessageListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MessageListBean>> json) {
                        if (json.isSuccess()) {
                            // A page returns with what 0 and a MessageListBean list in obj; an
                            // empty page is still a success, so the target decides when to stop
                            // paging.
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
     * Deletes a single message by its id string, while the batch methods take Integer ids inside a
     * JSON body.
     */
    public void del_get_system_msg(Message msg, String id) {
        mModel.del_get_system_msg(id).subscribeOn(Schedulers.io())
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
                            // The delete calls pass on getData() whatever it holds; the what code
                            // alone tells the target which action succeeded.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void del_get_system_msg_batch(Message msg, List<Integer> ids) {
        // The body is built before the request is subscribed; an empty id list is not checked here
        // and is still sent.
        mModel.del_get_system_msg_batch(idList(ids)).subscribeOn(Schedulers.io())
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
                            // what 2 marks a batch delete; the target is not told which ids were
                            // removed and must update its own list from the ids it passed.
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void read_system_msg_batch(Message msg, List<Integer> ids) {
        // Uses the same body shape as the batch delete; only the repository method differs.
        mModel.read_system_msg_batch(idList(ids)).subscribeOn(Schedulers.io())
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
                            // what 3 marks a batch read; success here means the server accepted
                            // the whole list, with no per-id result.
                            msg.what = 3;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    // The batch calls send their ids as a JSON body: {"msg_id_list":[3,5]}.
    private static RequestBody idList(List<Integer> ids) {
        // singletonMap gives a one-entry map whose single key the server reads; the id list is
        // placed in it as it is.
        return RequestBodyUitl.createRequestBody(RequestBodyUitl.getRequestBody(Collections.<String, Object>singletonMap("msg_id_list", ids)));
    }

    @Override
    public void onDestroy() {
        // Disposing the registered requests first means no subscriber is left holding the handler
        // when it is cleared.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
