/*
 * Loads the stored student info through InputInformationRepository and gives it to the view that
 * the Message targets. The constructor builds the repository with the app's repository manager and
 * keeps the app-wide RxErrorHandler. get_student_info runs the call on an io thread with one retry
 * and shows loading while it runs. On a successful reply it fills the Message and dispatches it
 * without recycling. onDestroy clears the handler after the base cleanup.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.InputInformationRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Questionnaire first step and the profile page: the stored student info (what 0).
 */
public class InputInformationPresenter extends BasePresenter<InputInformationRepository> {
    /**
     * Given to the ErrorHandleSubscriber, so errors still thrown after the retry go to it instead
     * of reaching onNext.
     */
    private RxErrorHandler mErrorHandler;

    public InputInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InputInformationRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_student_info(Message msg) {
        mModel.get_student_info().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<StudentInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<StudentInfoBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A reply that arrived but reports failure is shown as its message
                            // text, and the target gets no what code.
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
