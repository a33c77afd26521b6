/*
 * Model for the change-password screen that keeps the repository manager it is given but defines
 * no requests and releases nothing on destroy.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ChangePasswordRepository implements IModel {
    private IRepositoryManager mManager;

    public ChangePasswordRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }
}
