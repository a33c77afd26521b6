/*
 * Fetches a page of free-audition courses filtered by type and grade and delivers them through the
 * caller's Message, tagged with a what the caller picks. The call runs on an IO thread with one
 * retry after two seconds, and loading shows on the main thread until the stream ends. A reply
 * flagged unsuccessful only shows its text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.NewCurriculumsTableRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;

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
 * Course table: a page of audition courses of one type and grade, under the what the caller
 * passes.
 */
public class NewCurriculumsTablePresenter extends BasePresenter<NewCurriculumsTableRepository> {
    /**
     * Passed to the subscriber so errors left after the retry are handled app-wide rather than
     * through the Message.
     */
    private RxErrorHandler mErrorHandler;

    public NewCurriculumsTablePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewCurriculumsTableRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * msg_what lets one presenter feed several lists: a caller loading two grades can pass what 0
     * for one and what 1 for the other, and each reply arrives under its own value.
     */
    public void free_audition(Message msg, int msg_what, String page, String limit, String live_type, String grade) {
        mModel.free_audition(page, limit, live_type, grade).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Runs on the main thread because of the later subscribeOn(mainThread), and
                    // only once per call, since the retry sits above this step.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            // Copied into the Message only on success, so a failed reply leaves
                            // the previous what and obj in place.
                            msg.what = msg_what;
                            msg.obj = json.getData();
                            // Delivers without recycling, so the same Message can be passed again
                            // for the next page.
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
        // Cleared after the base teardown, so free_audition should not be called once the
        // presenter is destroyed.
        this.mErrorHandler = null;
    }
}
