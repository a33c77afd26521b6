/*
 * Gives the purchase agreement screen a presenter that only builds its repository from the app's
 * repository manager.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.CurriculumBuyAgreementRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Purchase agreement screen: it makes no request through this presenter.
 */
public class CurriculumBuyAgreementPresenter extends BasePresenter<CurriculumBuyAgreementRepository> {
    /**
     * No error handler is taken, since nothing here subscribes to a request.
     */
    public CurriculumBuyAgreementPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CurriculumBuyAgreementRepository.class));
    }
}
