/*
 * Requests one page of the points record for a page number, page size and type, and hands the list
 * to the view that owns the caller's Message when the body reports success. The call runs on an IO
 * thread. Loading state and results reach the view on the main thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ForRecordRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ScoreRecordBean;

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
 * Points record, a page at a time (what 0).
 */
public class ForRecordPresenter extends BasePresenter<ForRecordRepository> {
    /**
     * Shared handler from the app component; ErrorHandleSubscriber reports failures through it.
     */
    private RxErrorHandler mErrorHandler;

    public ForRecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ForRecordRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page, limit and type pass to the repository as strings, unchanged.
     */
    public void get_score_record(Message msg, String page, String limit, String type) {
        // One retry, two seconds after a failure. Loading is shown on subscribe and hidden once
        // the stream ends by any route.
        mModel.get_score_record(page, limit, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ScoreRecordBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ScoreRecordBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Unsuccessful body: only the server text is shown, and the view
                            // receives no list.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Earlier subscribers keep their own handler reference.
        this.mErrorHandler = null;
    }
}
