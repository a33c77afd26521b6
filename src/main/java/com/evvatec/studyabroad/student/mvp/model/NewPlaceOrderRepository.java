/*
 * Holds the injected repository manager to meet the model contract, defines no request methods,
 * and does nothing in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewPlaceOrderRepository implements IModel {
    private IRepositoryManager mManager;

    public NewPlaceOrderRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }
}
