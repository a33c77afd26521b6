/*
 * Only builds the repository for its screen; it has no request methods, no error handler and
 * nothing extra to release on destroy.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ChangePasswordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Change-password screen: it makes no request through this presenter.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordRepository> {
    public ChangePasswordPresenter(AppComponent appComponent) {
        // The repository comes from the app's repository manager, as in the other presenters.
        super(appComponent.repositoryManager().createRepository(ChangePasswordRepository.class));
    }
}
