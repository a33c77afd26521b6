/*
 * Binds the download-manage repository to its screen and keeps no state beyond what the base
 * presenter holds.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.DownloadManageRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Download manager screen: it makes no request through this presenter.
 */
public class DownloadManagePresenter extends BasePresenter<DownloadManageRepository> {
    /**
     * Built from its class by the app's repository manager.
     */
    public DownloadManagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DownloadManageRepository.class));
    }
}
