/*
 * Uploads pictures one at a time and sends the feedback text together with the paths the caller
 * collected. Each upload answers with the code the caller chose, so the view knows where the
 * returned ImageBean belongs. The order of uploads and submission is up to the caller, since
 * nothing here links them. Requests run on an IO thread, and results reach the view on the main
 * thread.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FeedbackRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;

import java.io.File;
import java.util.List;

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
 * Feedback form: uploads a picture into the slot the caller names (what = that slot, 1 to 3, the
 * ImageBean) and sends the text with the uploaded paths (what 0).
 */
public class FeedbackPresenter extends BasePresenter<FeedbackRepository> {
    /**
     * Shared handler from the app component; ErrorHandleSubscriber reports failed uploads and
     * submissions through it.
     */
    private RxErrorHandler mErrorHandler;

    public FeedbackPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FeedbackRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * content and the imgs list go to the repository as given; on success obj holds the body's
     * untyped data.
     */
    public void add_feedback(Message msg, String content, List<String> imgs) {
        mModel.add_feedback(content, imgs).subscribeOn(Schedulers.io())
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
     * msg_what is copied into msg.what on success. For example, passing 2 for the second picture
     * tells the view which slot the returned ImageBean fills.
     */
    public void uploadImg(Message msg, File file, int msg_what) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The same part is sent again on the single retry two seconds after a failure; its body
        // reads from the file each time it is written.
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
                            msg.what = msg_what;
                            msg.obj = json.getData();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // An unsuccessful body shows its text, and the slot is not filled.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler reference after the base teardown.
        this.mErrorHandler = null;
    }
}
