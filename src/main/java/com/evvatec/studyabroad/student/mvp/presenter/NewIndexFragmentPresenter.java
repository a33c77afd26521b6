/*
 * Feeds the home page. Each public method makes one repository request and, on success, puts the
 * reply on the caller's Message under a fixed what value before delivering it. All requests share
 * one chain: the network call runs on an IO thread with one retry after two seconds, showLoading
 * runs on the main thread at subscribe, and hideLoading runs in doFinally on completion, error or
 * dispose. A reply flagged unsuccessful shows its text and delivers nothing. The what values run
 * from 0 to 7 and then 9; what 8 is never produced here.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.NewIndexFragmentRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotEventsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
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
 * New home page: banners (what 0), today's classes (what 1), news types (what 2) and a page of
 * news (what 3), the activity floors (what 4), subjects (what 5), small classes (what 6), the home
 * video (what 7) and a live class's info before opening it (what 9).
 */
public class NewIndexFragmentPresenter extends BasePresenter<NewIndexFragmentRepository> {
    /**
     * Handed to every ErrorHandleSubscriber, so stream errors that outlast the single retry go to
     * the app-wide handler and never reach the Message.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository is created through the app component's repository manager and kept by the
     * base class as mModel.
     */
    public NewIndexFragmentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewIndexFragmentRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loads the banners for one position and delivers the list under what 0.
     */
    public void get_banner(Message msg, String position) {
        // The first subscribeOn wins for the source, so the request runs on IO; RetryWithDelay(1,
        // 2) resubscribes it once after two seconds before an error is passed on.
        mModel.get_banner(position).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Adds the subscription to the base presenter's disposables so a request still
                    // running at teardown is cut off.
                    addDispose(l);
                    // Called on the main thread because of the later subscribeOn(mainThread); a
                    // retry resubscribes only the part above this step, so loading is shown once.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<BannerBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<BannerBean>> json) {
                        // Only the body's success flag is checked here; transport or parse errors
                        // take the onError path instead.
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivers without recycling, so the fragment can pass the same
                            // Message to its other requests.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads today's classes with no parameters; the list is delivered under what 1.
     */
    public void todays_course(Message msg) {
        mModel.todays_course().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<NewIndextodayclassBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<NewIndextodayclassBean>> json) {
                        if (json.isSuccess()) {
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Nothing is delivered here, so the target keeps whatever it last
                            // showed and only sees the server text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the news categories and delivers them under what 2.
     */
    public void get_news_type(Message msg) {
        mModel.get_news_type().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HotAdviceTypeBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<HotAdviceTypeBean>> json) {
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

    /**
     * Loads a page of news; page, limit, search, recommend and type go to the repository
     * unchanged, and the list arrives under what 3.
     */
    public void get_news_list(Message msg, String page, String limit, String search, String recommend, String type) {
        mModel.get_news_list(page, limit, search, recommend, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HotAdviceListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<HotAdviceListBean>> json) {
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
     * Loads the activity banners for one floor; every floor's reply arrives under what 4 alike, so
     * a caller loading several floors must tell them apart by itself.
     */
    public void get_active_banner(Message msg, String floor) {
        mModel.get_active_banner(floor).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HotEventsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<HotEventsBean>> json) {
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
     * Loads the subject list with no parameters, delivered under what 5.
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
     * Loads one page of small classes, delivered under what 6.
     */
    public void get_little_class_list(Message msg, String page, String limit) {
        mModel.get_little_class_list(page, limit).subscribeOn(Schedulers.io())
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
     * Loads the single home video entry, delivered as a HomeVideoEntity under what 7.
     */
    public void get_home_video(Message msg) {
        mModel.get_home_video().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<HomeVideoEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<HomeVideoEntity> json) {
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
     * Fetches one live class's info by id and delivers the LiveInfoBean under what 9.
     */
    public void get_live_class_info(Message msg, String live_class_id) {
        mModel.get_live_class_info(live_class_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LiveInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LiveInfoBean> json) {
                        if (json.isSuccess()) {
                            // This presenter never uses what 8, so the target's switch goes
                            // straight from 7 to 9.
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
        // Cleared after the base teardown; each request builds its subscriber from this field, so
        // no request should be started after onDestroy.
        this.mErrorHandler = null;
    }
}
