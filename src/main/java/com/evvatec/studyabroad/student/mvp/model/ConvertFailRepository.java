/*
 * Model with no requests of its own: it stores the repository manager it receives and does nothing
 * when destroyed.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ConvertFailRepository implements IModel {
    private IRepositoryManager mManager;

    public ConvertFailRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }
}
