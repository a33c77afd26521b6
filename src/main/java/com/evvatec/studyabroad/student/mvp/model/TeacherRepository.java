/*
 * Wraps the repository manager without any requests of its own; its onDestroy method has nothing
 * to release.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class TeacherRepository implements IModel {
    private IRepositoryManager mManager;

    public TeacherRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
