/*
 * Loads the wrong-question book in two steps. wrong_subject fetches the subjects, and
 * wrong_questions fetches the questions for one subject the view passes in. Both answer on the
 * caller's Message, and what tells them apart. Each request runs on an IO thread, shows the view's
 * loading indicator on subscribe, and hides it when the request completes, fails or is disposed. A
 * reply marked unsuccessful becomes a toast and is not delivered; transport errors go to the
 * shared RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.WrongTopicSetRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongSubjectEntity;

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
 * Wrong questions: the subjects that have some (what 0), the wrong questions of a subject (what
 * 1).
 */
public class WrongTopicSetPresenter extends BasePresenter<WrongTopicSetRepository> {
    /**
     * Shared by every request's ErrorHandleSubscriber; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public WrongTopicSetPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(WrongTopicSetRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void wrong_subject(Message msg) {
        // subscribeOn(io), nearest the source, decides where the request runs. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        // observeOn(mainThread) brings onNext and doFinally back there.
        mModel.wrong_subject().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable with the presenter ties the request to it, so it
                    // can be cancelled along with the presenter.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<WrongSubjectEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<WrongSubjectEntity>> json) {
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

    public void wrong_questions(Message msg, String subject) {
        // subject is passed through unchanged. The result arrives as what 1 with a List of
        // WrongQuestionsEntity, so the same target can take both calls.
        mModel.wrong_questions(subject).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<WrongQuestionsEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<WrongQuestionsEntity>> json) {
                        if (json.isSuccess()) {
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
        this.mErrorHandler = null;
    }
}
