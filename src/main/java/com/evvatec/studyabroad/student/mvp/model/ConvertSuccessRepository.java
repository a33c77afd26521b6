/*
 * Keeps only the injected repository manager; it defines no calls that use it, and it frees
 * nothing in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ConvertSuccessRepository implements IModel {
    private IRepositoryManager mManager;

    public ConvertSuccessRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }
}
