/*
 * Builds the home page data from two repositories: IndexRepository for grades, subject tabs and
 * the pop-up coupon, and MineRepository for the student's own info. Each request runs on an io
 * thread, is retried once after two seconds on a thrown error, shows the loading view while
 * running and delivers on the main thread through the caller's Message. get_grade_list is the one
 * call that chains requests: for a signed-in user the info request must finish before the grade
 * request starts.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.IndexRepository;
import com.evvatec.studyabroad.student.mvp.model.MineRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Home page frame: the grades (what 10), a grade's subject tabs (what 11) and the pop-up coupon
 * (what 12). For a signed-in user the student's info is fetched and saved before the grades are
 * handed over, since the view picks the student's grade from it.
 */
public class IndexPresenter extends BasePresenter<IndexRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * A second repository from the same repositoryManager, used only inside get_grade_list to
     * fetch the student's info.
     */
    private final MineRepository mine;

    public IndexPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(IndexRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mine = appComponent.repositoryManager().createRepository(MineRepository.class);
    }

    public void get_grade_list(Message msg) {
        // The sign-in check happens once, when the chain is built. A retry reuses the branch
        // chosen here even if the sign-in state changes meanwhile.
        Observable<BaseJson<List<GeadeBean>>> grades = !LoginUserInfoUtils.isLogin() ? mModel.get_grade_list()
                : mine.get_student_info().flatMap(info -> {
                    // The info is saved only on success, but the grades are requested either way.
                    // A failed info reply still yields grades, with the stored student info left
                    // as it was.
                    if (info.isSuccess()) {
                        LoginUserInfoUtils.setStudentInfoBean(info.getData());
                    }
                    // flatMap makes the grade request wait for the info reply, so the saved info
                    // is already in place when the grades reach the view.
                    return mModel.get_grade_list();
                });
        // retryWhen sits below the flatMap, so a thrown error in either request reruns both, info
        // first, once after two seconds.
        grades.subscribeOn(Schedulers.io())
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
                            // Reached only for the grade reply; the info reply is consumed inside
                            // the flatMap and never delivered to the view.
                            msg.what = 10;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * grade is sent unchanged; the subject tabs come back as what 11.
     */
    public void get_grade_subjects(Message msg, String grade) {
        mModel.get_grade_subjects(grade).subscribeOn(Schedulers.io())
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
                            msg.what = 11;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * The coupon request does not check sign-in; its reply data is passed on as parsed, null
     * included, under what 12.
     */
    public void pop_up_coupon(Message msg) {
        mModel.pop_up_coupon().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PopUpCouponEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<PopUpCouponEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 12;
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
        // Cleared after super.onDestroy() has disposed the requests; mine is final and keeps its
        // reference.
        this.mErrorHandler = null;
    }
}
