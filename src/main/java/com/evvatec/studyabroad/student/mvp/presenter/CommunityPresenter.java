/*
 * Holds only the CommunityRepository made by the AppComponent's repository manager; with no
 * request methods and no error handler, BasePresenter supplies the rest.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CommunityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Community tab: it makes no request through this presenter.
 */
public class CommunityPresenter extends BasePresenter<CommunityRepository> {
    public CommunityPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommunityRepository.class));
    }
}
