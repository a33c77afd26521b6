package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ConvertSuccessRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Points exchange done screen: it makes no request through this presenter.
 */
public class ConvertSuccessPresenter extends BasePresenter<ConvertSuccessRepository> {
    public ConvertSuccessPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ConvertSuccessRepository.class));
    }
}
