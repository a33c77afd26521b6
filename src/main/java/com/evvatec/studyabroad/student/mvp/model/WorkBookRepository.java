/*
 * Stores the injected repository manager but declares no request methods, and its onDestroy has
 * nothing to release.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class WorkBookRepository implements IModel {
    private IRepositoryManager mManager;

    public WorkBookRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

}
