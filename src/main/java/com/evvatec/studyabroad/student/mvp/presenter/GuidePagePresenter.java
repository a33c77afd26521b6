/*
 * Loads the intro banner list once per call. The request runs on an io thread with one retry after
 * two seconds on a thrown error, and the list is delivered on the main thread to the Message's
 * target under what 0. An unsuccessful reply shows only the server's text; thrown errors are
 * passed to RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.GuidePageRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GuidePageBean;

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
 * Intro pages shown on first run: their images from the server (what 0).
 */
public class GuidePagePresenter extends BasePresenter<GuidePageRepository> {
    private RxErrorHandler mErrorHandler;

    public GuidePagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(GuidePageRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Takes no parameters besides the Message. The loading view is shown at subscribe and hidden
     * in doFinally, which also runs if the request is disposed.
     */
    public void get_guide_banner(Message msg) {
        mModel.get_guide_banner().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<GuidePageBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<GuidePageBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            // The list is passed on as parsed, with no check for null or empty, so
                            // the view must handle both.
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
