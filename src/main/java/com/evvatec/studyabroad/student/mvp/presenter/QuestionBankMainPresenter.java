/*
 * Drives the question bank pages with six requests, each a repository call that runs on io, is
 * retried once after a delay, shows a loading view and is answered on the main thread. Results
 * reach the screen through the caller's Message with what 12 to 17, one code per request, so the
 * target can branch on what alone. Three of them deliver SubjectAcquisitionBookEntity data:
 * subject_acquisition_book (12) and my_study_books (15) deliver a list, but workbook_progress (17)
 * delivers a single entity, so obj must be cast according to what. Failed replies show the server
 * text instead.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.QuestionBankMainRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.MyWrongProblemEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;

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
 * Question bank pages: books of a grade and subject (what 12), banner (13), daily practice (14),
 * my books (15), my wrong questions (16), one book's progress (17).
 */
public class QuestionBankMainPresenter extends BasePresenter<QuestionBankMainRepository> {
    /**
     * Passed to each subscriber for thrown errors; set in the constructor and nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public QuestionBankMainPresenter(AppComponent appComponent) {
        // Builds the repository that serves all six requests as mModel.
        super(appComponent.repositoryManager().createRepository(QuestionBankMainRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * grade, subject, page and limit are passed in that order, as strings; the page of books
     * arrives as a list with what 12.
     */
    public void subject_acquisition_book(Message msg, String grade, String subject, String page, String limit) {
        // subscribeOn(Schedulers.io()) is closest to the request and so decides its thread; the
        // later subscribeOn(mainThread) only governs doOnSubscribe.
        mModel.subject_acquisition_book(grade, subject, page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the subscription lets the base presenter dispose it. The loading
                    // view is shown once even if RetryWithDelay resubscribes, because the retry
                    // sits above this step.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectAcquisitionBookEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectAcquisitionBookEntity>> json) {
                        if (json.isSuccess()) {
                            // Worked case: a successful reply with three books sets what to 12 and
                            // obj to that three-item list before delivery.
                            msg.what = 12;
                            msg.obj = json.getData();
                            // Delivery goes to the same target that showed the loading view.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * type is passed on as given; the banners arrive as a list with what 13.
     */
    public void get_banner(Message msg, String type) {
        mModel.get_banner(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<BannerBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<BannerBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 13;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes the same type argument as get_banner but returns a single DailyPracticeEntity, as what
     * 14.
     */
    public void daily_practice(Message msg, String type) {
        mModel.daily_practice(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DailyPracticeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<DailyPracticeEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 14;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns the same list type as subject_acquisition_book, but is only paged, not filtered by
     * grade or subject; what 15 tells the two apart.
     */
    public void my_study_books(Message msg, String page, String limit) {
        mModel.my_study_books(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectAcquisitionBookEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectAcquisitionBookEntity>> json) {
                        if (json.isSuccess()) {
                            // Both book lists share one type, so this code is the only sign that
                            // obj holds this list rather than the one from what 12.
                            msg.what = 15;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * No arguments; the result is one MyWrongProblemEntity with what 16.
     */
    public void my_wrong_problem(Message msg) {
        mModel.my_wrong_problem().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MyWrongProblemEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MyWrongProblemEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 16;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns one SubjectAcquisitionBookEntity for the given id, not a list, as what 17.
     */
    public void workbook_progress(Message msg, String id) {
        mModel.workbook_progress(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SubjectAcquisitionBookEntity>>(mErrorHandler) {
                    // onNext runs on the main thread because of observeOn, so it may call the
                    // target directly.
                    @Override
                    public void onNext(BaseJson<SubjectAcquisitionBookEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 17;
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
        // Nulled after super.onDestroy(), so requests belong before this call.
        this.mErrorHandler = null;
    }
}
