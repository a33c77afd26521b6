/*
 * Requests one guide entry by id and hands its data to the view that owns the caller's Message
 * when the body reports success. The call runs on an IO thread, and loading state and results
 * reach the view on the main thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.EmployGuideDetailsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideDetailsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Employment guide entry: its title and HTML content by id (what 0).
 */
public class EmployGuideDetailsPresenter extends BasePresenter<EmployGuideDetailsRepository> {
    /**
     * Comes from the app component and is handed to each ErrorHandleSubscriber, which reports
     * failed requests through it.
     */
    private RxErrorHandler mErrorHandler;

    public EmployGuideDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(EmployGuideDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_problem_info(Message msg, String id) {
        // RetryWithDelay(1, 2) resubscribes once, two seconds after a failure. The later
        // subscribeOn runs doOnSubscribe, and so showLoading, on the main thread. doFinally hides
        // loading after success, error or dispose.
        mModel.get_problem_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Added to the presenter's disposables so the request can be disposed along
                    // with it.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<EmployGuideDetailsBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<EmployGuideDetailsBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Only the server's text is shown here; msg is not sent, so the view
                            // receives no entry.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribers created earlier keep their own reference to the handler.
        this.mErrorHandler = null;
    }
}
