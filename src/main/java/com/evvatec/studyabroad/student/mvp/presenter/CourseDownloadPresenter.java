/*
 * Keeps only the CourseDownloadRepository that AppComponent's repository manager creates; with no
 * request methods and no error handler, the base presenter provides everything else.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CourseDownloadRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Course download screen: it makes no request through this presenter.
 */
public class CourseDownloadPresenter extends BasePresenter<CourseDownloadRepository> {
    public CourseDownloadPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseDownloadRepository.class));
    }
}
