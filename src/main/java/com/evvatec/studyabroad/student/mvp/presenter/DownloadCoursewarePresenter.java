/*
 * Binds the courseware repository to its screen; it holds no error handler and makes no requests.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.DownloadCoursewareRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Downloaded courseware lists: they make no request through this presenter.
 */
public class DownloadCoursewarePresenter extends BasePresenter<DownloadCoursewareRepository> {
    /**
     * The app's repository manager creates the repository from its class.
     */
    public DownloadCoursewarePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DownloadCoursewareRepository.class));
    }
}
