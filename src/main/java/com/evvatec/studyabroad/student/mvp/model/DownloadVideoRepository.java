/*
 * Model for the video download screen. It keeps the repository manager but declares no network
 * methods.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class DownloadVideoRepository implements IModel {
    private IRepositoryManager mManager;


    public DownloadVideoRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }
}
