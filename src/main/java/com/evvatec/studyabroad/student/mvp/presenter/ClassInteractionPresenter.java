/*
 * Fetches the student's applications one page at a time and withdraws a single application,
 * forwarding each successful result to the view through the caller's Message. Both methods run the
 * repository call on an io thread with one retry two seconds after a failure. Loading is shown on
 * the main thread when subscribed and hidden when the stream completes, errors or is disposed. A
 * reply with isSuccess false shows only the server text and sends nothing to the view.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ClassInteractionRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyApplicationEntity;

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
 * My applications list: a page of applications (what 0), an application withdrawn (what 1).
 */
public class ClassInteractionPresenter extends BasePresenter<ClassInteractionRepository> {
    /**
     * Shared by both subscribers and released in onDestroy; requests must be made before that.
     */
    private RxErrorHandler mErrorHandler;

    public ClassInteractionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ClassInteractionRepository.class));
        // Taken from the same AppComponent that supplied the repository.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void my_application(Message msg, String status, String page, String limit) {
        // status, page and limit are passed as strings unchanged. The presenter keeps no page
        // counter, so the caller must track and advance page itself, e.g. page "2" with limit "10"
        // for the next ten items.
        mModel.my_application(status, page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Each page request gets its own disposable in the base presenter, so several
                    // pages in flight are all dropped on destroy.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MyApplicationEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MyApplicationEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The list for the requested page is handed over as obj, unrecycled,
                            // for the view to read.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void withdraw(Message msg, String my_application_id) {
        // Withdraws one application by id. Only the server's acceptance is reported, and the list
        // is not reloaded here.
        mModel.withdraw(my_application_id).subscribeOn(Schedulers.io())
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
                            // The withdraw result uses its own code, so the view can tell it from
                            // a page of applications.
                            msg.what = 1;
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
        // Cleared after base teardown; neither method should be called afterwards.
        this.mErrorHandler = null;
    }
}
