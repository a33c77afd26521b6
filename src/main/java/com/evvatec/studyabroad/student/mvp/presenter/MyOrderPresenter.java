/*
 * Loads one page of course orders filtered by course type and sends it back to the requesting
 * view. The repository call runs on an IO thread and is retried once after two seconds. The
 * loading indicator is shown when the request is subscribed and hidden when it ends, fails or is
 * cancelled. On success the list goes back on the caller's Message; on failure the response's text
 * is shown.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyOrderRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseOrderEntity;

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
 * Course orders of one type, a page at a time (what 0).
 */
public class MyOrderPresenter extends BasePresenter<MyOrderRepository> {
    /**
     * Shared error handler given to the subscriber; network and parsing errors reach it instead of
     * onNext.
     */
    private RxErrorHandler mErrorHandler;

    public MyOrderPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyOrderRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page, limit and course_type are forwarded unchanged; the caller owns paging and chooses the
     * type filter.
     */
    public void get_course_order(Message msg, String page, String limit, String course_type) {
        mModel.get_course_order(page, limit, course_type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable lets super.onDestroy() cancel the request; the
                    // later subscribeOn(mainThread) keeps showLoading on the main thread.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CourseOrderEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CourseOrderEntity>> json) {
                        if (json.isSuccess()) {
                            // The page returns as a CourseOrderEntity list in obj with what 0; an
                            // empty list still counts as success.
                            msg.what = 0;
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
        // Cancels the registered request before the handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
