/*
 * Loads the data of a course search screen from SearchNewRepository and hands each result to the
 * view through the caller's Message. The three request methods share one chain. The repository
 * call runs on an IO thread and is retried once, while the view's loading state wraps it on the
 * main thread. A successful reply is put into msg and sent to its target under a fixed what code.
 * A reply with a failing status shows its message instead, and errors go to the shared
 * RxErrorHandler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.SearchNewRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchNewEntity;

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
 * Course search: the subjects (what 0), the grades (what 1) and a page of found courses
 * (what 2).
 */
public class SearchNewPresenter extends BasePresenter<SearchNewRepository> {
    /**
     * Error handler taken from the app component; every subscriber here sends onError to it, and
     * onDestroy drops it.
     */
    private RxErrorHandler mErrorHandler;

    public SearchNewPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SearchNewRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_subject_list(Message msg) {
        // The subscribeOn closest to the source wins, so the request runs on Schedulers.io(). The
        // later subscribeOn(mainThread) only moves doOnSubscribe to the main thread, where
        // showLoading may touch views. retryWhen sits above doOnSubscribe, so its one retry after
        // 2 seconds resubscribes the request without showing loading again.
        mModel.get_subject_list().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the Disposable lets the base class dispose the request; disposal
                    // also triggers doFinally, which hides the loading state.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SubjectBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SubjectBean>> json) {
                        // Only a successful reply reaches the target; otherwise the server's
                        // message is shown and msg is not sent, while doFinally still hides
                        // loading.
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
                            // Code 1 marks grades, so a view handling one Message for both list
                            // calls can tell them apart.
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
     * All filters go to the repository unchanged, and the presenter keeps no paging state, so the
     * caller must pass the next page number itself.
     */
    public void get_course_list(Message msg, int page, int limit, String course_type, String grade, String subject, String live_type, String order, String keyword) {
        mModel.get_course_list(page, limit, course_type, grade, subject, live_type, order, keyword).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SearchNewEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<SearchNewEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            // Here the data is a SearchNewEntity, not a list as under codes 0 and
                            // 1.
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
        // Dropped after base cleanup; no request method may be called after onDestroy.
        this.mErrorHandler = null;
    }
}
