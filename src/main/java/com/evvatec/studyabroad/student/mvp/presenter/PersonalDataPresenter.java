/*
 * Uploads an avatar image, saves the profile and removes the user binding, returning each server
 * answer to the view through the caller's Message. uploadImg first wraps the File in a multipart
 * part. After that, all three methods share one pipeline: the request on the io scheduler with one
 * delayed retry, the loading calls on the main thread, and success delivered under a what code or
 * the server's message shown.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PersonalDataRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Personal data: avatar uploaded (what 0, the ImageBean), profile saved (what 1), WeChat unbound (what 3).
 */
public class PersonalDataPresenter extends BasePresenter<PersonalDataRepository> {
    /**
     * Error handler for all three subscribers.
     */
    private RxErrorHandler mErrorHandler;

    public PersonalDataPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PersonalDataRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void uploadImg(Message msg, File file) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The part is built before the chain, so a retry resends the same part and reads the file
        // again.
        mModel.uploadImg(body).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ImageBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ImageBean> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            // obj holds the ImageBean as parsed, null included.
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void updateUserInfo(Message msg, String avatar, String nickname, int sex) {
        // All three fields are sent on every save, whichever of them changed.
        mModel.updateUserInfo(avatar, nickname, sex).subscribeOn(Schedulers.io())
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
                            msg.what = 1;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    public void remove_user_binding(Message msg) {
        // Sends no parameters from this presenter.
        mModel.remove_user_binding().subscribeOn(Schedulers.io())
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
                            // Delivered as what 3. No method here uses what 2, so a view switch
                            // over these replies sees 0, 1 and 3.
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
        super.onDestroy();
        // Cleared once the base teardown has run.
        this.mErrorHandler = null;
    }
}
