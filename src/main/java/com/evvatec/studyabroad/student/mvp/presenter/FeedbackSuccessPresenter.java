/*
 * Binds its repository to the screen shown after feedback is sent; nothing else is held or
 * released here.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FeedbackSuccessRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Feedback sent screen: it makes no request through this presenter.
 */
public class FeedbackSuccessPresenter extends BasePresenter<FeedbackSuccessRepository> {
    /**
     * The app component's repository manager supplies the repository by class.
     */
    public FeedbackSuccessPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FeedbackSuccessRepository.class));
    }
}
