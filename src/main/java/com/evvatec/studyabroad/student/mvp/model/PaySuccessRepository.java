package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Holds the repository manager handed in at construction, exposes no requests, and does nothing in
 * onDestroy.
 */
public class PaySuccessRepository implements IModel {
    private IRepositoryManager mManager;

    public PaySuccessRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
