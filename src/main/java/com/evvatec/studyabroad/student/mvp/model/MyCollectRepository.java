/*
 * Keeps the repository manager but defines no requests, so onDestroy has no resources to release.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyCollectRepository implements IModel {
    private IRepositoryManager mManager;

    public MyCollectRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


}
