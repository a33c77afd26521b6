/*
 * Only creates its repository through the AppComponent; no request, error handler or Message
 * handling lives here.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.InputAbilityInformationRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Questionnaire, ability step: it makes no request through this presenter.
 */
public class InputAbilityInformationPresenter extends BasePresenter<InputAbilityInformationRepository> {
    /**
     * The repository is held by the base class as mModel and is not used by any method in this
     * class.
     */
    public InputAbilityInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InputAbilityInformationRepository.class));
    }
}
