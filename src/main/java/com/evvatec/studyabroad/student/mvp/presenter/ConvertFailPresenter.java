package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ConvertFailRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Points exchange failed screen: it makes no request through this presenter.
 */
public class ConvertFailPresenter extends BasePresenter<ConvertFailRepository> {
    public ConvertFailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ConvertFailRepository.class));
    }
}
