/*
 * Holds an IRepositoryManager but defines no requests, so it only meets the IModel contract.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LookPDFRepository implements IModel {

    private IRepositoryManager mManager;


    public LookPDFRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
