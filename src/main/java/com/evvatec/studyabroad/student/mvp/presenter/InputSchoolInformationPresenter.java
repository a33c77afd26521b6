/*
 * Serves the school step of a questionnaire with three repository requests: school types, school
 * areas, and the schools that match a type id and an area id. All three return a list of
 * SchoolTypeBean. Every method uses the same chain: the request runs on an io thread with one
 * delayed retry, loading is shown on subscribe and hidden in doFinally, and the result is written
 * onto the caller's Message and dispatched to its target. mErrorHandler is set in the constructor,
 * used by every subscriber and cleared in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.InputSchoolInformationRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;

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
 * Questionnaire, school step: school types (what 0), areas (what 1) and the schools of a type
 * and area (what 2).
 */
public class InputSchoolInformationPresenter extends BasePresenter<InputSchoolInformationRepository> {
    /**
     * Receives the errors that are still thrown after the retry; ErrorHandleSubscriber forwards
     * them here, so onNext only handles parsed replies.
     */
    private RxErrorHandler mErrorHandler;

    public InputSchoolInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InputSchoolInformationRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_school_type(Message msg) {
        // This subscribeOn comes first in the chain, so it decides where the repository call runs,
        // an io thread. The later subscribeOn(mainThread) only moves the doOnSubscribe step, whose
        // showLoading touches the view.
        mModel.get_school_type().subscribeOn(Schedulers.io())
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
                        // isSuccess reads the status inside the body. A reply that parsed but
                        // reports failure takes the else branch and never reaches the target's
                        // handleMessage.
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

    public void get_school_area(Message msg) {
        mModel.get_school_area().subscribeOn(Schedulers.io())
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
                            // This call has the same list type as get_school_type, so the code (1
                            // against 0) is the only thing that tells the view which list it
                            // received.
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_school_list(Message msg, String type_id, String area_id) {
        // The type and area ids go to the repository as given; null or empty values are not
        // checked here.
        mModel.get_school_list(type_id, area_id).subscribeOn(Schedulers.io())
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the base cleanup, so no request may be started afterwards: a new
        // subscriber would be built with a null handler.
        this.mErrorHandler = null;
    }
}
