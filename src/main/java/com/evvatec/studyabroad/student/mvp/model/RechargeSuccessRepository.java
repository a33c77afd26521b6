/*
 * Keeps the repository manager for its presenter but defines no requests yet, and onDestroy has
 * nothing to release.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RechargeSuccessRepository implements IModel {
    private IRepositoryManager mManager;

    public RechargeSuccessRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
