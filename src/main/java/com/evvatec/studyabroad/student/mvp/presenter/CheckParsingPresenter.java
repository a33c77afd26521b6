package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CheckParsingRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Answer analysis screen: it makes no request through this presenter.
 */
public class CheckParsingPresenter extends BasePresenter<CheckParsingRepository> {
    public CheckParsingPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CheckParsingRepository.class));
    }
}
