package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Holds the manager only; it sends no requests and releases nothing.
 */
public class SearchResultRepository implements IModel {
    private IRepositoryManager mManager;

    public SearchResultRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
