package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.DownloadVideoRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Downloaded videos list: it makes no request through this presenter.
 */
public class DownloadVideoPresenter extends BasePresenter<DownloadVideoRepository> {
    public DownloadVideoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DownloadVideoRepository.class));
    }
}
