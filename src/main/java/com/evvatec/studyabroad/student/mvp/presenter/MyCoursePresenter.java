package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyCourseRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * My courses screen: it makes no request through this presenter.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseRepository> {
    public MyCoursePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyCourseRepository.class));
    }
}
