package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Holds the manager only; no requests, and onDestroy has nothing to do.
 */
public class SetRepository implements IModel {
    private IRepositoryManager mManager;

    public SetRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
