/*
 * Fetches the student's offline class schedule in one request with no parameters. The request runs
 * on an IO thread with one retry after 2 seconds and shows loading while pending. On success it
 * delivers the MyClassScheduleBean list to the view as what 0, and an unsuccessful reply only
 * shows its message.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyClassScheduleRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyClassScheduleBean;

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
 * My class schedule: the offline classes (what 0, a MyClassScheduleBean list).
 */
public class MyClassSchedulePresenter extends BasePresenter<MyClassScheduleRepository> {
    private RxErrorHandler mErrorHandler;

    public MyClassSchedulePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyClassScheduleRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void offline_class_management(Message msg) {
        // Nothing is cached, so each call starts a new request and a new loading cycle.
        mModel.offline_class_management().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MyClassScheduleBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MyClassScheduleBean>> json) {
                        // isSuccess alone decides delivery, so an empty schedule list is still
                        // sent under code 0.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Sent without recycling, so the list in obj stays readable after the
                            // handler returns.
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
        // Released after super.onDestroy(), so the schedule must not be requested after teardown.
        this.mErrorHandler = null;
    }
}
