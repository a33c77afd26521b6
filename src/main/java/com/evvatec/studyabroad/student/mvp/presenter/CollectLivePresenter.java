/*
 * Loads the live classes the student wants to learn, the info for one live class and the trial
 * period, and passes each successful result to the view through the caller's Message. Three
 * request methods share one pipeline. The repository call runs on an io thread with one retry two
 * seconds after a failure. Loading is shown on the main thread at subscribe time and hidden on
 * completion, error or disposal. A reply with isSuccess false shows only the server's text and
 * sends no message. The three results have different types, and the what code tells the view which
 * one obj holds.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CollectLiveRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveWantLearnBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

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
 * Live classes the student wants to learn: the list (what 0), a class's info before opening it
 * (what 1) and the trial period (what 2).
 */
public class CollectLivePresenter extends BasePresenter<CollectLiveRepository> {
    /**
     * App-wide error handler taken in the constructor, used by all three subscribers and released
     * in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public CollectLivePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CollectLiveRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_want_to_learn_lists(Message msg) {
        // Takes no arguments, so the list returned is whatever the repository call selects. It
        // arrives as a List of CollectLiveWantLearnBean.
        mModel.get_want_to_learn_lists().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Adding the disposable to the base presenter ties the request to the
                    // presenter's lifetime; disposal also hides loading through doFinally.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CollectLiveWantLearnBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CollectLiveWantLearnBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_live_class_info(Message msg, String live_class_id) {
        // Only the live class id is sent; the result is a single LiveInfoBean, not a list.
        mModel.get_live_class_info(live_class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            msg.obj = json.getData();
                            // The Message is not recycled after delivery, so the view may still
                            // read obj when it opens the class.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A rejected reply shows the server text and sends no message.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_trial_date(Message msg) {
        // No arguments; the trial period comes back as one TrialDateBean.
        mModel.get_trial_date().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TrialDateBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TrialDateBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            // Same delivery as the other two methods; only what and the type of
                            // obj differ.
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
        // Every request method builds its subscriber from this field, so none should run after
        // destroy.
        this.mErrorHandler = null;
    }
}
