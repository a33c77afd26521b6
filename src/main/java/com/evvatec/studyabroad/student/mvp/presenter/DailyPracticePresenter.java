/*
 * Drives the question-answering screen: it loads question sets, uploads answer images, submits
 * answers and fetches analysis, answer sheets and paper starts, each through one repository
 * request. Every method follows the same path. The request runs on an IO thread with one retry two
 * seconds after an error, and loading is shown on subscribe and hidden in doFinally. On the main
 * thread a successful BaseJson has its data written into the caller's Message and sent to the
 * view, while an unsuccessful one only shows its message. Several methods share a what code, so
 * the view must know which request it made to tell their results apart.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.DailyPracticeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BeginAnswerQuestionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkbookBean;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Answering daily practice, workbooks and wrong questions: questions (what 0), image uploaded (1),
 * answers sent (2), analysis (3), question removed (4), paper started (5), answer sheet (6).
 */
public class DailyPracticePresenter extends BasePresenter<DailyPracticeRepository> {
    /**
     * Receives thrown request errors from every subscriber below; replies with isSuccess false
     * never reach it.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Builds the repository behind mModel and takes the app-wide error handler, both from the same
     * AppComponent.
     */
    public DailyPracticePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DailyPracticeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches the practice set for type; the DailyPracticeEntity arrives with what 0.
     */
    public void daily_practice(Message msg, String type) {
        // The request runs on IO, while the subscribe side effects and onNext run on the main
        // thread, as in every method below. RetryWithDelay(1, 2) resubscribes once, so a request
        // that fails twice ends in the error handler and doFinally.
        mModel.daily_practice(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Passed to the base presenter's disposables so destroying the presenter can
                    // cancel the pending request.
                    addDispose(l);
                    // Shown before the request starts; every path, including a second failure or a
                    // disposal, reaches hideLoading in doFinally once.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DailyPracticeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<DailyPracticeEntity> json) {
                        // isSuccess picks the branch: data and what 0 on success, only the
                        // server's text otherwise.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Dispatched without recycling, so the caller's Message stays valid
                            // and the next request may reuse it.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads questions by book, chapter and column id, and reports with what 0 and the same
     * DailyPracticeEntity type as daily_practice, so the view receives both alike.
     */
    public void get_chapter_title(Message msg, String book_id, String book_chapter_id, String special_column_id) {
        mModel.get_chapter_title(book_id, book_chapter_id, special_column_id).subscribeOn(Schedulers.io())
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
     * Loads wrong questions for a subject and topic type; also what 0 with a DailyPracticeEntity.
     */
    public void wrong_topic(Message msg, String subject, String topic_type) {
        mModel.wrong_topic(subject, topic_type).subscribeOn(Schedulers.io())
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
     * Loads solutions for the workbook answer record answer_book_record_id together with its book,
     * chapter and column; again delivered as what 0.
     */
    public void get_workbook_resolution(Message msg, String book_id, String book_chapter_id, String special_column_id, String answer_book_record_id) {
        mModel.get_workbook_resolution(book_id, book_chapter_id, special_column_id, answer_book_record_id).subscribeOn(Schedulers.io())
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
     * Uploads one image file and delivers the ImageBean from the reply with what 1.
     */
    public void uploadImg(Message msg, File file) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
        RequestBody.create(MediaType.parse("image/*"), file));
        mModel.uploadImg(body).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ImageBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ImageBean> json) {
                        if (json.isSuccess()) {
                            // what 1 is used only for the upload result.
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits the answers for the daily question set daily_questions_id; the AnswerQuestionsEntity
     * result comes back with what 2.
     */
    public void answer_questions_once_day(Message msg, String daily_questions_id, List<AnswerQuestionsBean> answers) {
        mModel.answer_questions_once_day(daily_questions_id, answers).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AnswerQuestionsEntity> json) {
                        if (json.isSuccess()) {
                            // what 2 is shared by all three submit methods, which all return
                            // AnswerQuestionsEntity.
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits answers for the wrong-question record wrong_questions_answer_id, with the same
     * result type and what code as the daily submission.
     */
    public void submit_wrong_question(Message msg, String wrong_questions_answer_id, List<AnswerQuestionsBean> answers) {
        mModel.submit_wrong_question(wrong_questions_answer_id, answers).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AnswerQuestionsEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits workbook answers, given as WorkbookBean rather than AnswerQuestionsBean, for answer
     * record answer_book_record_id; the result arrives as what 2.
     */
    public void exercise_book_answers(Message msg, String answer_book_record_id, List<WorkbookBean> answers) {
        mModel.exercise_book_answers(answer_book_record_id, answers).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<AnswerQuestionsEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the analysis for a wrong-question record; the data is a list of
     * DailyPracticeEntity.ListBean, not a whole DailyPracticeEntity, sent as what 3.
     */
    public void wrong_analysis(Message msg, String wrong_questions_answer_id) {
        mModel.wrong_analysis(wrong_questions_answer_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<DailyPracticeEntity.ListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<DailyPracticeEntity.ListBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 3;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes a question by topic_management_id; the reply data is untyped, so the view learns of
     * success from what 4, and obj is whatever the server sent.
     */
    public void remove_problem_sets(Message msg, String topic_management_id) {
        mModel.remove_problem_sets(topic_management_id).subscribeOn(Schedulers.io())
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
                            msg.what = 4;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts a workbook paper for book_id and special_column_id, sending the logged-in user's
     * access token with it; the BeginAnswerQuestionEntity arrives as what 5.
     */
    public void begin_answer_question(Message msg, String book_id, String special_column_id) {
        // The token is read from LoginUserInfoUtils when this method is called, before
        // subscription, so a retry sends the same token.
        mModel.begin_answer_question(LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token(), book_id, special_column_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BeginAnswerQuestionEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BeginAnswerQuestionEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 5;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the answer sheet for workbook record answer_book_record_id, also with the current
     * access token; a list of DailyPracticeEntity arrives as what 6.
     */
    public void workbook_answer_sheet(Message msg, String answer_book_record_id) {
        mModel.workbook_answer_sheet(LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token(), answer_book_record_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<DailyPracticeEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<DailyPracticeEntity>> json) {
                        if (json.isSuccess()) {
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Only the text is shown on failure; the view gets no what 6 message.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Releases the error handler after the base class has been torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
