/*
 * Loads the subjects of one grade and passes them to the view through the Message it is given.
 * get_grade_subjects starts the repository request on an IO thread, shows loading once subscribed
 * and hides it however the stream ends. A reply whose isSuccess is true is delivered with what set
 * to 11 and the SubjectEntity list as obj. Any other reply only shows its msg text, and stream
 * errors go to the app's RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MainQuestionBankRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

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
 * Question bank tab: the subjects of a grade (what 11, a SubjectEntity list).
 */
public class MainQuestionBankPresenter extends BasePresenter<MainQuestionBankRepository> {
    private RxErrorHandler mErrorHandler;

    public MainQuestionBankPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MainQuestionBankRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_grade_subjects(Message msg, String grade) {
        mModel.get_grade_subjects(grade).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable with the presenter lets its teardown cancel a
                    // request that is still in flight.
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
                            // 11 is the code the view's message handler checks to learn that the
                            // grade subjects arrived.
                            msg.what = 11;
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
        // Cleared after super.onDestroy(), so no request may be started on this presenter
        // afterwards.
        this.mErrorHandler = null;
    }
}
