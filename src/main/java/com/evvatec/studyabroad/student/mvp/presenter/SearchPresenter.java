/*
 * Fetches the hot search words from SearchRepository and delivers them to the view through the
 * caller's Message under what 2. The request runs on an IO thread with one retry after a delay. It
 * toggles the view's loading state on the main thread and either dispatches the list or shows the
 * server's failure message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SearchRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchHotEntity;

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
 * Search page: the hot search words (what 2).
 */
public class SearchPresenter extends BasePresenter<SearchRepository> {
    private RxErrorHandler mErrorHandler;

    public SearchPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SearchRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loading is shown once on subscribe and hidden in doFinally on completion, error or disposal;
     * the retry resubscribes only the part above doOnSubscribe.
     */
    public void search_discovery(Message msg) {
        mModel.search_discovery().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SearchHotEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SearchHotEntity>> json) {
                        if (json.isSuccess()) {
                            // The code is 2 although this presenter has no other request, so the
                            // view's handler must switch on 2.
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
        // Cleared after base cleanup, so search_discovery must not be called after onDestroy.
        this.mErrorHandler = null;
    }
}
