/*
 * Stores the repository manager passed in and does nothing else: it has no data calls, and its
 * destroy hook is empty.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CheckParsingRepository implements IModel {

    private IRepositoryManager mManager;

    public CheckParsingRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }
    @Override
    public void onDestroy() {

    }

}
