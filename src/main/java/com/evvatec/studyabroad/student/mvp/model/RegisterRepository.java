/*
 * Stores the injected repository manager only; it offers no request methods, and its onDestroy has
 * nothing to clean up.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RegisterRepository implements IModel {
    private IRepositoryManager mManager;

    public RegisterRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
