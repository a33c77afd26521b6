package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Keeps the repository manager passed in at construction, exposes no requests, and does nothing in
 * onDestroy.
 */
public class QuestionBankRepository implements IModel {
    private IRepositoryManager mManager;

    public QuestionBankRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
