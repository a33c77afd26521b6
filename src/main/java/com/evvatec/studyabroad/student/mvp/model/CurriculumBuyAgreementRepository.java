/*
 * Model for the course purchase agreement screen. It stores only the repository manager and
 * declares no remote calls.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CurriculumBuyAgreementRepository implements IModel {
    private IRepositoryManager mManager;


    public CurriculumBuyAgreementRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

}
