/*
 * Loads the subject list to choose from and saves the chosen subjects, using one request chain for
 * both. The call runs on an io thread, with one retry after two seconds on a thrown error. Loading
 * is shown at subscribe and hidden in doFinally, and the reply is read on the main thread. Results
 * go through the caller's Message, what 0 for the list and what 1 for the save; an unsuccessful
 * reply only shows the server's text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.HobbyRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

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
 * Interests: the subjects to choose from (what 0) and saving the chosen ones (what 1).
 */
public class HobbyPresenter extends BasePresenter<HobbyRepository> {
    /**
     * Set from the AppComponent; each ErrorHandleSubscriber reports thrown errors to it.
     */
    private RxErrorHandler mErrorHandler;

    public HobbyPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(HobbyRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The list reaches the view unfiltered, null or empty included.
     */
    public void get_subject(Message msg) {
        mModel.get_subject().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectEntity>> json) {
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

    /**
     * subjectId is sent as one string exactly as given; any joining of several chosen subjects
     * into it is up to the caller. Because a thrown error triggers one retry, the setting may be
     * sent twice.
     */
    public void subject_setting(Message msg, String subjectId) {
        mModel.subject_setting(subjectId).subscribeOn(Schedulers.io())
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
                            msg.what = 1;
                            // The save reply's data is passed on as it comes, typed only as
                            // Object.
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
        // Cleared after super.onDestroy() has disposed the requests added through addDispose.
        this.mErrorHandler = null;
    }
}
