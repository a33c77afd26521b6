/*
 * Model for the feedback success screen. It keeps the repository manager and defines no data
 * calls.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class FeedbackSuccessRepository implements IModel {
    private IRepositoryManager mManager;


    public FeedbackSuccessRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }
}
