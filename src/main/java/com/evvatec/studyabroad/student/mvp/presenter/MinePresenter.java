/*
 * Backs the Me tab with six independent requests: the unread system message count, the user
 * record, the trial date, the course message count, the membership info and the student info.
 * Every request follows the same chain: it runs on an IO thread, retries once, shows loading when
 * subscribed, hides it when finished, and delivers a successful reply to the Message's target
 * under its own what code, 0 through 5. Only isSuccess decides delivery, other replies show the
 * server text, and errors go to the shared RxErrorHandler. Apart from that handler the requests
 * share no state, so they can be called in any order.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MineRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Me tab: unread system messages (what 0), the User (1), trial end date (2), course message count (3),
 * membership (4) and student info (5).
 */
public class MinePresenter extends BasePresenter<MineRepository> {
    /**
     * Shared by all six requests, and each ErrorHandleSubscriber receives it when subscribe is
     * called.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * createRepository builds the MineRepository that the base class keeps as mModel, which is the
     * source of every request below.
     */
    public MinePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_unread_system_msg_count(Message msg) {
        // Schedulers.io() is the first subscribeOn in the chain, so it decides the thread the
        // repository call runs on, and the later main-thread subscribeOn only moves the
        // subscription step.
        mModel.get_unread_system_msg_count().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // The presenter keeps the Disposable, so leaving the screen can cancel this
                    // count request.
                    addDispose(l);
                    // Each request shows loading here and hides it in its own doFinally, which
                    // runs after success, error or disposal. With several of these requests in
                    // flight, each one hides loading when it alone ends.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UnderMessageCountBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<UnderMessageCountBean> json) {
                        // A reply can arrive but still fail. Only isSuccess true reaches the
                        // view's message handler, and other replies produce just a text through
                        // showMessage.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // The Unrecycle variant hands the message to its target without
                            // recycling it, so what and obj stay readable after handling.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_info(Message msg) {
        mModel.get_info().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<User> json) {
                        if (json.isSuccess()) {
                            // 1 marks the User reply, and the view's handler tells it apart from
                            // the other five results by this code alone.
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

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
                            // 2 carries the TrialDateBean, the same bean that MoreCoursesPresenter
                            // sends under code 4.
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void get_course_information_num(Message msg) {
        mModel.get_course_information_num().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewMessageEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NewMessageEntity> json) {
                        if (json.isSuccess()) {
                            // 3 carries the course message count as a NewMessageEntity, separate
                            // from the system message count under 0.
                            msg.what = 3;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void my_members(Message msg) {
        mModel.my_members().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MyMemberInfoEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MyMemberInfoEntity> json) {
                        if (json.isSuccess()) {
                            // 4 carries the MyMemberInfoEntity from my_members.
                            msg.what = 4;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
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
                            // 5 carries the StudentInfoBean. Since every code is distinct, one
                            // Message handler can serve all six calls.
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
        // The handler reference is released only after super.onDestroy() has finished its own
        // teardown.
        this.mErrorHandler = null;
    }
}
