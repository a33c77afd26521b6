/*
 * Holds the repository manager but offers no requests, and its onDestroy method intentionally does
 * nothing at all.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class StudentsCommentRepository implements IModel {
    private IRepositoryManager mManager;

    public StudentsCommentRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
