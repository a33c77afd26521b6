/*
 * Model for the full-screen playback view. It holds only the repository manager and performs no
 * requests.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class FullPlayRepository implements IModel {
    private IRepositoryManager mManager;


    public FullPlayRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }
}
