/*
 * Requests one page of guide entries for a page number and search text, and hands the list to the
 * view that owns the caller's Message when the body reports success. The call runs on an IO
 * thread. Loading state and results reach the view on the main thread, and failed requests go to
 * the RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.EmployGuideRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideBean;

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
 * Employment guide: one page of entries matching the search text (what 0).
 */
public class EmployGuidePresenter extends BasePresenter<EmployGuideRepository> {
    /**
     * Shared handler from the app component; each ErrorHandleSubscriber reports failed requests
     * through it.
     */
    private RxErrorHandler mErrorHandler;

    public EmployGuidePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(EmployGuideRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page and search go to the repository unchanged as strings. A successful body with an empty
     * list is still delivered to the view.
     */
    public void get_problem_list(Message msg, String page, String search) {
        // One retry, two seconds after a failure. Loading is shown on subscribe and hidden by
        // doFinally however the stream ends.
        mModel.get_problem_list(page, search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<EmployGuideBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<EmployGuideBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // An unsuccessful body only shows its message; the view's
                            // handleMessage is not called.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribers created earlier still hold their own handler reference.
        this.mErrorHandler = null;
    }
}
