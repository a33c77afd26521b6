/*
 * Fetches one page of the user's collected news posts and returns it to the view inside the
 * Message the caller passes. The constructor takes the repository and the shared RxErrorHandler
 * from AppComponent. get_news_collect_list wraps the repository call in an RxJava chain. onDestroy
 * drops the handler, so requests must be made before it runs.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CollectPostRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Collected news posts, one page at a time (what 0).
 */
public class CollectPostPresenter extends BasePresenter<CollectPostRepository> {
    private RxErrorHandler mErrorHandler;

    public CollectPostPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CollectPostRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_news_collect_list(Message msg, String page, String page_size) {
        // The first subscribeOn, closest to the source, runs the request on the io scheduler. The
        // later subscribeOn(mainThread) only moves doOnSubscribe, so addDispose and showLoading
        // run on the main thread. RetryWithDelay(1, 2) resubscribes once after two seconds before
        // an error reaches the handler.
        mModel.get_news_collect_list(page, page_size).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<NewListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<NewListBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // When a reply has isSuccess false, the target never gets what 0 and
                            // only sees the server's message text.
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
