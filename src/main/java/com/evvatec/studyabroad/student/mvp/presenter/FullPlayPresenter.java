/*
 * Binds the player repository to the full-screen view; it adds no error handler, requests or
 * teardown.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.FullPlayRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Full-screen player: it makes no request through this presenter.
 */
public class FullPlayPresenter extends BasePresenter<FullPlayRepository> {
    /**
     * The repository comes from the repository manager by class.
     */
    public FullPlayPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FullPlayRepository.class));
    }
}
