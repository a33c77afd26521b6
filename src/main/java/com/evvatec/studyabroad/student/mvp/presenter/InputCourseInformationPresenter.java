/*
 * Serves the final questionnaire step with five server calls sharing one chain. Each request runs
 * on an io thread, is retried once after two seconds if it throws, shows the loading view from
 * subscribe until doFinally, and is read on the main thread. A successful reply fills the caller's
 * Message with a distinct what, 0 through 4, and its data, then delivers it; an unsuccessful reply
 * only shows the server's text, and thrown errors go to RxErrorHandler. The presenter keeps no
 * answers between calls; the caller supplies all of them to write_questionnaire at once.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.InputCourseInformationRepository;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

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
 * Questionnaire, last step: grades (what 0), subjects (what 1), main directions of a grade (what 2),
 * sending the answers (what 3) and the updated User (what 4).
 */
public class InputCourseInformationPresenter extends BasePresenter<InputCourseInformationRepository> {
    /**
     * From the AppComponent, shared by the five subscribers below and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public InputCourseInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InputCourseInformationRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The grade list arrives as a List of GeadeBean under what 0; it is passed on without a null
     * or empty check.
     */
    public void get_grade_list(Message msg) {
        mModel.get_grade_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<GeadeBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<GeadeBean>> json) {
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
     * Independent of the chosen grade: no parameter is sent, and the List of SubjectBean comes
     * back under what 1.
     */
    public void get_subject_list(Message msg) {
        mModel.get_subject_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectBean>> json) {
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

    /**
     * grade_id is sent unchanged. Calling again for another grade starts a second request while
     * the first may still be running, and each reply is delivered under what 2 in the order it
     * arrives.
     */
    public void get_main_direction_list(Message msg, String grade_id) {
        mModel.get_main_direction_list(grade_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SchoolTypeBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SchoolTypeBean>> json) {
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
     * All thirteen answers are strings sent to the repository in this exact order. Since every
     * parameter has the same type, swapping two arguments still compiles and sends the wrong
     * field. A thrown error repeats the submission once after two seconds, so the server may
     * receive it twice.
     */
    public void write_questionnaire(Message msg, String sex, String birthday, String country, String province, String city, String study_abroad_day, String japanese_ability, String apply_school_type, String apply_school_area, String apply_school, String interest_grade, String interest_subject, String main_direction) {
        mModel.write_questionnaire(sex, birthday, country, province, city, study_abroad_day, japanese_ability, apply_school_type, apply_school_area, apply_school, interest_grade, interest_subject, main_direction).subscribeOn(Schedulers.io())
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
                        // Only a successful submit sends what 3; an unsuccessful reply shows the
                        // server's text and gives the view no what code to move on with.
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
     * Takes only the Message; on success obj is the server's User under what 4, with no copy kept
     * here.
     */
    public void get_info(Message msg) {
        mModel.get_info().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Shown once per call even when the retry runs, because doOnSubscribe sits
                    // below retryWhen.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<User> json) {
                        if (json.isSuccess()) {
                            msg.what = 4;
                            msg.obj = json.getData();
                            // Delivered without recycling, so msg keeps the what and obj written
                            // just above.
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
