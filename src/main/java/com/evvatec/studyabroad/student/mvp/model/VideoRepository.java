/*
 * Holds only the repository manager for its presenter; there are no requests, and its onDestroy
 * method does nothing.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class VideoRepository implements IModel {
    private IRepositoryManager mManager;

    public VideoRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
