/*
 * Loads a filtered page of small classes, plus the subject and grade lists, as three independent
 * requests that follow the same path. The repository call runs on the IO thread with one delayed
 * retry. Loading is shown when it subscribes and hidden when it ends. A successful reply is
 * delivered through the caller's Message under its own code, and a failed reply shows the server
 * text. Each request hides loading when it alone finishes, even if another is still running, and
 * each overwrites what and obj of the Message it was given.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AllPrimaryClassRepository;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;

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
 * All small classes: the filtered class list (what 0), the subject list (what 1) and the grade
 * list (what 2).
 */
public class AllPrimaryClassPresenter extends BasePresenter<AllPrimaryClassRepository> {
    /**
     * Shared by all three subscribers; nulled in onDestroy, after which no request may start.
     */
    private RxErrorHandler mErrorHandler;

    public AllPrimaryClassPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AllPrimaryClassRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Only this method takes filters. page and limit are strings, country is a single string, and
     * grade_id and subject_id are lists of ids. All five go to the repository unchanged, with no
     * check for null or empty lists.
     */
    public void get_little_class_list(Message msg, String page, String limit, String country, List<String> grade_id, List<String> subject_id) {
        mModel.get_little_class_list(page, limit, country, grade_id, subject_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SmallClassesBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SmallClassesBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivered without recycling the Message, so the view may keep
                            // reading what and obj after handling it.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes no input. The result arrives under code 1, so a view that also loads classes (code 0)
     * and grades (code 2) tells the replies apart by msg.what.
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
     * Mirror of get_subject_list, with GeadeBean items under code 2.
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
        this.mErrorHandler = null;
    }
}
