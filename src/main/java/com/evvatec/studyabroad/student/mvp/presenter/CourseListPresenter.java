package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseListRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Course list page: it makes no request through this presenter.
 */
public class CourseListPresenter extends BasePresenter<CourseListRepository> {
    public CourseListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseListRepository.class));
    }
}
