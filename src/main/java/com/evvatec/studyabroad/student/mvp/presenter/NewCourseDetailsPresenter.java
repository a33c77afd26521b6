/*
 * Backs the detail screens for courses, open classes and workbooks. Each public method issues one
 * repository request and reports the result by setting what and obj on the Message the caller
 * passes in, then delivering it to its target. Every request uses the same chain: the call runs on
 * an IO thread with one retry after two seconds, and loading is shown on the main thread at
 * subscribe and hidden in doFinally however the stream ends. Unsuccessful replies only show the
 * server's text and deliver nothing. Several methods share a what value, so the target must know
 * which request it made before reading msg.obj.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.NewCourseDetailsRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BookDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;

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
 * Course, open class and workbook details: course (what 0), comments page (1), comment added (2),
 * deleted (3), liked (4), open class (5), want-to-learn (6), coupon (7), coupon claimed (8), workbook (9).
 */
public class NewCourseDetailsPresenter extends BasePresenter<NewCourseDetailsRepository> {
    /**
     * Given to every ErrorHandleSubscriber below, so stream errors that survive the single retry
     * go to the app-wide handler instead of the Message.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository comes from the app component's repository manager and is held by the base
     * class as mModel; the error handler comes from the same component.
     */
    public NewCourseDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewCourseDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches one course's details by id; on success the NewCourseDetailsEntity is delivered under
     * what 0.
     */
    public void get_new_course_info(Message msg, String id) {
        // subscribeOn(Schedulers.io()) sits nearest the source, so the network call runs there;
        // the later subscribeOn(mainThread) only moves the subscribe steps below it, such as
        // doOnSubscribe.
        mModel.get_new_course_info(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registers the subscription with the base presenter so its teardown can
                    // dispose a request still in flight.
                    addDispose(l);
                    // Runs once per call: retryWhen sits above doOnSubscribe, so a retry
                    // resubscribes only the source and does not show loading a second time.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewCourseDetailsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NewCourseDetailsEntity> json) {
                        // isSuccess is the flag carried in the reply body; stream errors never
                        // reach onNext and go to onError through the error handler instead.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivers msg to its target without recycling it, so the caller can
                            // reuse the same Message for its next request.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Nothing is delivered on this branch, so msg.what and msg.obj keep
                            // whatever they held before and the target only gets the server text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads a page of comments for a class; page, limit, class_type, class_id and teacher_id go to
     * the repository unchanged. The list arrives under what 1, the same what the workbook comment
     * list uses.
     */
    public void get_live_class_comment_list_detail_new(Message msg, String page, String limit, String class_type, String class_id, String teacher_id) {
        mModel.get_live_class_comment_list_detail_new(page, limit, class_type, class_id, teacher_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentBeanTwo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentBeanTwo>> json) {
                        if (json.isSuccess()) {
                            // Because what 1 is shared with get_book_class_comment_list, the
                            // target tells the two lists apart only by which one it asked for.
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
     * Loads a page of comments for one workbook by book_id; the list is delivered under what 1,
     * exactly like the class comment list.
     */
    public void get_book_class_comment_list(Message msg, String page, String limit, String book_id) {
        mModel.get_book_class_comment_list(page, limit, book_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CommentBeanTwo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<CommentBeanTwo>> json) {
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
     * Posts a comment on a class; content, is_reply, reply_id and class_type are passed through as
     * given. Success is delivered under what 2, which the workbook comment post also uses.
     */
    public void add_video_class_comment_public(Message msg, String class_id, String content, String is_reply, String reply_id, int class_type) {
        mModel.add_video_class_comment_public(class_id, content, is_reply, reply_id, class_type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    // Loading stays up until doFinally, which also runs when the subscription is
                    // disposed, so a request dropped at teardown does not leave the indicator
                    // showing.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        if (json.isSuccess()) {
                            // The payload is typed only as Object, so the target should treat what
                            // 2 itself as the success signal rather than depend on msg.obj's
                            // shape.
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
     * Workbook counterpart of the class comment post: it takes a book_id and has no class type.
     * Success is also reported as what 2.
     */
    public void add_video_class_comment_book(Message msg, String book_id, String content, String is_reply, String reply_id) {
        mModel.add_video_class_comment_book(book_id, content, is_reply, reply_id).subscribeOn(Schedulers.io())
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
                            // Same what as the class comment post, so one branch on the target
                            // handles a new comment from either screen.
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
     * Deletes one comment by its id and reports success under what 3 with an untyped payload.
     */
    public void del_video_class_comment(Message msg, String class_comment_id) {
        mModel.del_video_class_comment(class_comment_id).subscribeOn(Schedulers.io())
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
                            // Set only on success; if the server refuses the delete, what stays at
                            // its previous value and no message is delivered.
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
     * Sends a like state for one comment; status is passed through unchanged and success comes
     * back under what 4.
     */
    public void like_video_class_comment(Message msg, String class_comment_id, String status) {
        mModel.like_video_class_comment(class_comment_id, status).subscribeOn(Schedulers.io())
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
     * Fetches open class details by id, delivered as an OpenClassDetailsEntity under what 5.
     */
    public void open_class_details(Message msg, String id) {
        mModel.open_class_details(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenClassDetailsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenClassDetailsEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 5;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets the want-to-learn state for a course of the given type; success is what 6, the same
     * what that want_to_learn_book reports.
     */
    public void want_to_learn_public(Message msg, String course_id, String status, String type) {
        mModel.want_to_learn_public(course_id, status, type).subscribeOn(Schedulers.io())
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
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Workbook version of want-to-learn with no type argument; it also reports what 6, so the
     * target's what 6 handling covers both.
     */
    public void want_to_learn_book(Message msg, String book_id, String status) {
        mModel.want_to_learn_book(book_id, status).subscribeOn(Schedulers.io())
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
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the coupon offer for a class and coupon type; the PopUpCouponEntity is delivered
     * under what 7.
     */
    public void get_coupon(Message msg, String class_id, String coupon_type) {
        mModel.get_coupon(class_id, coupon_type).subscribeOn(Schedulers.io())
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
                            msg.what = 7;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims a coupon identified by the three ids, which are passed to the repository in order;
     * success is what 8 with an untyped payload.
     */
    public void get_the_details_coupon(Message msg, String id, String coupon_id, String coupon_preferential_id) {
        mModel.get_the_details_coupon(id, coupon_id, coupon_preferential_id).subscribeOn(Schedulers.io())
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
                            msg.what = 8;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches workbook details by id; the BookDetailsEntity is delivered under what 9, the highest
     * value this presenter sets.
     */
    public void book_details(Message msg, String id) {
        mModel.book_details(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BookDetailsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BookDetailsEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 9;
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
        // Cleared after the base teardown; each request method builds its subscriber from this
        // field, so none should be called after onDestroy.
        this.mErrorHandler = null;
    }
}
