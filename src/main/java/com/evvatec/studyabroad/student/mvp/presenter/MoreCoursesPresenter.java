/*
 * Loads data for a screen listing one teacher's other classes: the trial period and one page of
 * that teacher's classes. Each call runs the repository request on an IO thread with a single
 * delayed retry and shows loading while it runs. On a successful reply it sends the result to the
 * view under what 4 or 5. Unsuccessful replies only show their text, and errors go to the shared
 * RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MoreCoursesRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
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
 * A teacher's further classes: the trial period (what 4) and a page of the teacher's classes
 * (what 5).
 */
public class MoreCoursesPresenter extends BasePresenter<MoreCoursesRepository> {
    private RxErrorHandler mErrorHandler;

    public MoreCoursesPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MoreCoursesRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Same request as MinePresenter.get_trial_date, but reported under code 4 instead of 2, so a
     * view must match the code of the presenter it uses.
     */
    public void get_trial_date(Message msg) {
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
     * page, limit and teacher_id are strings passed through untouched, so page "2" and limit "10"
     * reach the repository as exactly those strings.
     */
    public void get_class_list(Message msg, String page, String limit, String teacher_id) {
        mModel.get_class_list(page, limit, teacher_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<LittleClassInfoBean.ClassBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<LittleClassInfoBean.ClassBean>> json) {
                        if (json.isSuccess()) {
                            // 5 carries the page as a list of LittleClassInfoBean.ClassBean. An
                            // empty list still counts as success and is delivered under 5.
                            msg.what = 5;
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
        // Released after the base teardown, so neither request may start once the presenter is
        // destroyed.
        this.mErrorHandler = null;
    }
}
