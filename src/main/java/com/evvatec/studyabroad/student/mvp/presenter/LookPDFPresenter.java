/*
 * Builds a LookPDFRepository through the app's repository manager and adds no requests, messages
 * or error handling of its own.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.LookPDFRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * PDF viewer: it makes no request through this presenter.
 */
public class LookPDFPresenter extends BasePresenter<LookPDFRepository> {
    public LookPDFPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LookPDFRepository.class));
    }
}
