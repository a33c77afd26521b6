/*
 * Loads one page of collected entries from TeacherCollectRepository as List<SmallClassesBean> and
 * hands it to the view under what 0. The request runs on an IO thread with one delayed retry.
 * Loading is shown on subscribe and hidden in doFinally on the main thread. A failing reply shows
 * the server's message instead of dispatching.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.TeacherCollectRepository;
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
 * Collected teachers, one page at a time (what 0).
 */
public class TeacherCollectPresenter extends BasePresenter<TeacherCollectRepository> {
    /**
     * onError sink for the single subscriber; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public TeacherCollectPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TeacherCollectRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page and limit are Strings passed straight through. The presenter tracks no page, so the
     * caller advances it, for example asking for page 2 after page 1 arrives.
     */
    public void get_teacher_collect_list(Message msg, String page, String limit) {
        mModel.get_teacher_collect_list(page, limit).subscribeOn(Schedulers.io())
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
        // Cleared after base cleanup; the request method must not run after onDestroy.
        this.mErrorHandler = null;
    }
}
