/*
 * Loads each section of the home screen through HomeRecommendRepository and returns the result to
 * the view by filling in the caller's Message. Every public method builds the same RxJava chain:
 * the request runs on the io scheduler and is retried once after a delay. The loading indicator is
 * shown on subscribe and hidden in doFinally, and results arrive on the Android main thread. On
 * success msg.what gets a section code and msg.obj the payload before dispatch; otherwise the
 * server's text is shown. Subscriptions are registered with addDispose, and onDestroy drops the
 * shared error handler.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.HomeRecommendRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetFlipperListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomeRecommendPresenter extends BasePresenter<HomeRecommendRepository> {
    /**
     * Taken from the AppComponent and passed to every ErrorHandleSubscriber below. It is set to
     * null in onDestroy, so the fetch methods are meant to be called only before the presenter is
     * destroyed.
     */
    private RxErrorHandler mErrorHandler;

    public HomeRecommendPresenter(AppComponent appComponent) {
        // The repository manager builds the HomeRecommendRepository and hands it to the
        // superclass; it is then reachable as mModel, which every fetch method calls.
        super(appComponent.repositoryManager().createRepository(HomeRecommendRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    //首页 轮播图接口
    public void get_banner(Message msg,String flag) {
        // The first subscribeOn puts the network work on Schedulers.io(). The later
        // subscribeOn(mainThread) only decides where doOnSubscribe runs, so showLoading touches
        // the view on the UI thread. RetryWithDelay(1, 2) re-subscribes at most once, two seconds
        // after a failure, before the error reaches onError.
        mModel.get_banner(flag).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    // Registering the disposable with the presenter lets the request be cut off
                    // together with the presenter instead of outliving it.
                    addDispose(l);
                    // The Message must already carry a target view; showLoading, hideLoading,
                    // showMessage and the final dispatch all go through msg.getTarget().
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<BannerBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<BannerBean>> json) {
                        // A response that arrives but reports failure is not an error for Rx. It
                        // lands here and only shows the server message, leaving msg.what and
                        // msg.obj untouched.
                        if (json.isSuccess()) {
                            // Code 0 marks banner data. The flag argument is passed to the
                            // repository unchanged.
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivers the Message to its target without recycling it, so the
                            // filled-in what and obj stay readable after the view handles them.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // No data is dispatched on this path; the loading indicator is still
                            // hidden by doFinally.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Only reached once the single retry has also failed; the base subscriber
                        // passes the error to mErrorHandler, and doFinally still hides the loading
                        // indicator.
                        super.onError(t);
                    }
                })  ;
    }

    //首页 热门资讯分类
    public void get_news_type(Message msg) {
        mModel.get_news_type().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HotAdviceTypeBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<HotAdviceTypeBean>> json) {
                        if (json.isSuccess()) {
                            // Code 2 marks the list of news categories; this call takes no
                            // parameters.
                            msg.what = 2;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页 热门资讯资讯列表
    public void get_news_list(Message msg,String uuid,String flag,String type_id,String limits, String page) {
        // All paging and filter values are strings passed through as given. For example, limits
        // "10" and page "1" request the first page, and the presenter does no checking or
        // conversion.
        mModel.get_news_list(uuid,flag,type_id,limits,page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HotAdviceListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<HotAdviceListBean>> json) {
                        if (json.isSuccess()) {
                            // Code 3 marks a page of news items, as opposed to code 2 for the
                            // categories they are filtered by.
                            msg.what = 3;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页  免费试听/更多试听
    public void free_audition(Message msg,int msg_what,String uuid,String flag,String limits,String page) {
        // Unlike the other methods, this one leaves the result code to the caller. The same
        // request can then feed both the home-page trial section and the full "more" list, with
        // the view telling them apart by msg_what.
        mModel.free_audition(uuid,flag,limits,page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            // Whatever msg_what the caller passed is used as is; choosing a value
                            // that clashes with a fixed code here, such as 6, would make the view
                            // treat trial lessons as small-class data.
                            msg.what = msg_what;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页 随身小班
    public void get_little_class_list_new(Message msg, String uuid, String flag, String limit, String page, String study_door_id) {
        // study_door_id is sent along with the paging values, so the same page number can return
        // different classes for different ids.
        mModel.get_little_class_list_new( uuid,  flag,  limit,  page,  study_door_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SmallClassesBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<SmallClassesBean>> json) {
                        if (json.isSuccess()) {
                            // Code 6 marks small-class list data.
                            msg.what = 6;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }
    //首页 公开课     精品课程
    public void get_course_list(Message msg,String uuid, String flag, String limits, String page){
        // Returns the same FreeAuditionEntity type as free_audition but always under fixed code 7,
        // so the view can parse both with one item type while still telling them apart.
        mModel.get_course_list( uuid,  flag, limits, page).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FreeAuditionEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<FreeAuditionEntity>> json) {
                        if (json.isSuccess()) {
                            // Code 7 marks the public and featured course list.
                            msg.what = 7;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页  视频信息
    public void get_home_video(Message msg){
        // This endpoint takes no arguments and yields a single HomeVideoEntity rather than a list,
        // so msg.obj holds one object here.
        mModel.get_home_video().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<HomeVideoEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<HomeVideoEntity> json) {
                        if (json.isSuccess()) {
                            // Code 8 marks the home video; the receiving view must cast msg.obj to
                            // HomeVideoEntity, not to a List.
                            msg.what = 8;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页  升学贴士
    public void get_tips(Message msg){
        // Returns one GetFlipperListEntity object for the study-tips section; there are no paging
        // parameters.
        mModel.get_tips().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<GetFlipperListEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<GetFlipperListEntity> json) {
                        if (json.isSuccess()) {
                            // Code 9 marks the tips data.
                            msg.what = 9;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }

    //首页  今日课程
    public void todays_course(Message msg,String uuid,String flag,String study_door_id){
        // Fetches today's courses for the given user, flag and study_door_id without paging; the
        // whole day's list comes back in one response.
        mModel.todays_course(uuid, flag,study_door_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<NewIndextodayclassBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<NewIndextodayclassBean>> json) {
                        if (json.isSuccess()) {
                            // Code 10 marks today's course list, the highest fixed code used by
                            // this presenter.
                            msg.what = 10;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })  ;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field means a fetch started after this point would give the subscriber a
        // null handler, so the view must not call these methods once the presenter is destroyed.
        this.mErrorHandler = null;
    }

}
