/*
 * Loads one page of the user's bought video classes and hands it to the view through the Message
 * the caller passes in. The repository call runs on an IO thread and is retried once after a
 * delay. A loading indicator is shown on the main thread while the request is live. A successful
 * reply fills msg.obj and is delivered; a reply flagged unsuccessful only shows its text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyVideoCourseRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;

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
 * My video classes: a page of bought video classes (what 0).
 */
public class MyVideoCoursePresenter extends BasePresenter<MyVideoCourseRepository> {
    /**
     * Each subscriber is built from this handler, so errors still present after the retry go to it
     * and not to the Message.
     */
    private RxErrorHandler mErrorHandler;

    public MyVideoCoursePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyVideoCourseRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_video_class_buy_list(Message msg, String page, String limit) {
        // The first subscribeOn is the one nearest the source, so the request runs on IO;
        // RetryWithDelay(1, 2) resubscribes it once after two seconds, and a second failure
        // reaches onError.
        mModel.get_video_class_buy_list(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // This runs on the main thread because of the later subscribeOn(mainThread),
                    // which is what makes the view call allowed here.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CollectLiveBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CollectLiveBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivers without recycling, so the caller's Message is still usable
                            // afterwards.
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
        // Cleared after the base teardown; request methods pass this field to their subscriber, so
        // none should be started once the presenter is destroyed.
        this.mErrorHandler = null;
    }
}
