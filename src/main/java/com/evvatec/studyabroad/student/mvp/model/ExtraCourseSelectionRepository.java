/*
 * Model for the extra course selection screen. It stores the repository manager and exposes no
 * requests of its own.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ExtraCourseSelectionRepository implements IModel {
    private IRepositoryManager mManager;


    public ExtraCourseSelectionRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

}
