/*
 * Drives the comment thread of one news item: listing comments by page, adding a comment, deleting
 * one and liking one. Each method sends one repository request through the same RxJava chain and
 * shows loading on the main thread while it runs. On success it writes a distinct what code (0 to
 * 3) and the reply's data into the caller's Message before passing it back, so a single handler on
 * the target can tell the four replies apart. The RxErrorHandler from AppComponent is shared by
 * all four subscribers and cleared in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CommentDetailsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBean;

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
 * Comments on a news item: the list (what 0), adding one (what 1), deleting one (what 2) and
 * liking one (what 3).
 */
public class CommentDetailsPresenter extends BasePresenter<CommentDetailsRepository> {
    /**
     * Shared by the four ErrorHandleSubscribers; stream errors go to it and never reach onNext.
     */
    private RxErrorHandler mErrorHandler;

    public CommentDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommentDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_news_comment_list(Message msg, String news_id, String page, String page_size) {
        // The request runs on the io scheduler. The second subscribeOn applies only to
        // doOnSubscribe, which registers the Disposable through addDispose and shows loading on
        // the main thread. observeOn delivers onNext there too, and doFinally hides loading on
        // success, error or disposal.
        mModel.get_news_comment_list(news_id, page, page_size).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentBean>> json) {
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

    /**
     * news_id, content, fa_comment_id and to_user_id go to the repository as given. Nothing is
     * checked here, so empty content reaches the server and its reply decides the outcome.
     */
    public void add_news_comment(Message msg, String news_id, String content, String fa_comment_id, String to_user_id) {
        mModel.add_news_comment(news_id, content, fa_comment_id, to_user_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        // The reply's data is an untyped Object, passed on in obj as is with what
                        // 1.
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
     * Deleting sends only comment_id. The view learns of success by what 2, and no list reload is
     * started here.
     */
    public void del_news_comment(Message msg, String comment_id) {
        mModel.del_news_comment(comment_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        if (json.isSuccess()) {
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // A failed delete leaves what untouched and only shows the server's
                            // message.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Liking likewise sends only comment_id and, with the same single retry after two seconds,
     * reports what 3 on success.
     */
    public void like_news_comment(Message msg, String comment_id) {
        mModel.like_news_comment(comment_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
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

    /**
     * super.onDestroy runs first and the handler is then set to null, so every request method must
     * be called before this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
