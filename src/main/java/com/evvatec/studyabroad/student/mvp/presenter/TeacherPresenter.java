/*
 * Binds a TeacherRepository, made by the app component's repository manager, to the base presenter
 * as its model; it holds no error handler and overrides no lifecycle method.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.TeacherRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Teacher tab: it makes no request through this presenter.
 */
public class TeacherPresenter extends BasePresenter<TeacherRepository> {
    public TeacherPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
    }
}
