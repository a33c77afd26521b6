/*
 * Wraps the ConsultRepository from the AppComponent's repository manager and nothing else: no
 * request methods, no error handler, no onDestroy override.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ConsultRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Consult tab: it makes no request through this presenter.
 */
public class ConsultPresenter extends BasePresenter<ConsultRepository> {
    public ConsultPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ConsultRepository.class));
    }
}
