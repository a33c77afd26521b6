/*
 * Requests a textbook's directory for a book and special column and hands the
 * TextbookDirectoryEntity to the view. The call runs on an io thread with one retry two seconds
 * after a failure. Loading is shown on the main thread when subscribed and hidden when the stream
 * ends for any reason. A reply with isSuccess false shows only the server text.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ChoosePracticeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.TextbookDirectoryEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Workbook chapter choice: the textbook directory (what 0, a TextbookDirectoryEntity).
 */
public class ChoosePracticePresenter extends BasePresenter<ChoosePracticeRepository> {
    /**
     * Given to the subscriber in get_the_textbook_directory and released in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public ChoosePracticePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ChoosePracticeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void get_the_textbook_directory(Message msg, String book_id, String special_column_id) {
        // book_id and special_column_id are forwarded unchanged; the presenter keeps no state
        // between calls, so each call fetches again.
        mModel.get_the_textbook_directory(book_id, special_column_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe((l) -> {
                    addDispose(l);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TextbookDirectoryEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TextbookDirectoryEntity> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.obj = json.getData();
                            // Delivered without recycling, so the view can keep reading obj after
                            // handling.
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // On a rejected reply the view gets no message, only the server's
                            // text.
                            msg.getTarget().showMessage(json.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens after base teardown; requesting the directory after this would build a
        // subscriber from a null handler.
        this.mErrorHandler = null;
    }
}
