package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SetRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Settings entry screen: it makes no request through this presenter.
 */
public class SetPresenter extends BasePresenter<SetRepository> {
    public SetPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SetRepository.class));
    }
}
