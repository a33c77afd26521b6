/*
 * Fetches the courseware list through the repository and hands it to the view that sent the
 * Message. The request runs on an IO thread, while the loading indicator and the result are
 * handled on the main thread. A response with isSuccess false is shown to the user as its message
 * text, and transport or parsing errors go to the shared RxErrorHandler. Requests belong before
 * onDestroy, which cancels them and drops the handler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyCoursewareRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyCoursewareEntity;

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
 * My courseware: the courseware list (what 0, a MyCoursewareEntity list).
 */
public class MyCoursewarePresenter extends BasePresenter<MyCoursewareRepository> {
    /**
     * Shared error handler taken from the AppComponent; each ErrorHandleSubscriber receives it
     * when the request is subscribed, so a request made after onDestroy would be built with the
     * cleared value.
     */
    private RxErrorHandler mErrorHandler;

    public MyCoursewarePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyCoursewareRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_my_course_ware(Message msg) {
        // The first subscribeOn puts the network call on Schedulers.io(). RetryWithDelay(1, 2)
        // resubscribes once, two seconds after a failure, so one call reaches the server at most
        // twice before onError runs.
        mModel.get_my_course_ware().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable lets super.onDestroy() cancel the request if the
                    // screen goes away. The later subscribeOn(mainThread) makes this callback, and
                    // so showLoading, run on the main thread.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MyCoursewareEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MyCoursewareEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The same msg object comes back with what 0 and the list in obj; it
                            // is not recycled, so the target may keep it.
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
