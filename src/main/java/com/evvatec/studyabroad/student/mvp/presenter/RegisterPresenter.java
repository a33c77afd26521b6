package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.RegisterRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Register / find password screen: it makes no request through this presenter.
 */
public class RegisterPresenter extends BasePresenter<RegisterRepository> {
    public RegisterPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RegisterRepository.class));
    }
}
