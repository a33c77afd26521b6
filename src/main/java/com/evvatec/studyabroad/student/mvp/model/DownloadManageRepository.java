/*
 * Model for the download management screen. Apart from storing the repository manager, it has no
 * behaviour and no remote calls.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class DownloadManageRepository implements IModel {
    private IRepositoryManager mManager;


    public DownloadManageRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }
}
