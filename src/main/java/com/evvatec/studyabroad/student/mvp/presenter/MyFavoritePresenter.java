/*
 * Loads four favourites lists, one page at a time, and hands each result back on the Message the
 * view passed in. Every method follows the same path: the repository call runs on an IO thread and
 * is retried once after a delay. The loading indicator is shown when the request is subscribed and
 * hidden when it ends, errors or is cancelled, and results arrive on the main thread. Only a
 * successful response reaches the target; a failed one shows its message text. All requests share
 * one error handler and one set of disposables, and both are released in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyFavoriteRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkBookEntity;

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
 * Favourites tabs, a page at a time: videos (what 0), courses (what 1), classes the student wants
 * to learn (what 2) and workbooks (what 3).
 */
public class MyFavoritePresenter extends BasePresenter<MyFavoriteRepository> {
    /**
     * Handed to every ErrorHandleSubscriber so network and parsing failures are reported in one
     * place instead of reaching onNext.
     */
    private RxErrorHandler mErrorHandler;

    public MyFavoritePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyFavoriteRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * page and limit are passed to the repository as they are, with no range check here; the
     * caller owns the paging, for example asking for page "2" with limit "10" after the first ten
     * items.
     */
    public void get_video_class_collect_list(Message msg, String page, String limit) {
        mModel.get_video_class_collect_list(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the subscription lets super.onDestroy() cancel an unfinished
                    // request so a result cannot reach a view that is gone.
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CollectLiveBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CollectLiveBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The target reads what and obj from this same msg, so one Message
                            // must not carry two favourites requests at once, or the later answer
                            // overwrites the earlier.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns FreeAuditionEntity items, as get_want_to_learn_lists does, so the target can tell
     * the two lists apart only by what: 1 here, 2 there.
     */
    public void get_course_collection(Message msg, String page, String limit) {
        mModel.get_course_collection(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            // what 1 marks the course page; an empty page still arrives here as
                            // success, so the target decides when paging has ended.
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_want_to_learn_lists(Message msg, String page, String limit) {
        mModel.get_want_to_learn_lists(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            // what 2 marks the wish-to-learn page, with the same
                            // FreeAuditionEntity list type as what 1.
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
     * Same paging contract as the others, but the list holds WorkBookEntity items and success is
     * reported as what 3.
     */
    public void book_collection(Message msg, String page, String limit) {
        mModel.book_collection(page, limit).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<WorkBookEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<WorkBookEntity>> json) {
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

    @Override
    public void onDestroy() {
        // Calling super first disposes every request registered through addDispose before the
        // handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
