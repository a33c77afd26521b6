/*
 * Only obtains its repository from the AppComponent; there is no request, error handler or Message
 * handling here.
 */
package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.InputCityInformationRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Questionnaire, city step: it makes no request through this presenter.
 */
public class InputCityInformationPresenter extends BasePresenter<InputCityInformationRepository> {
    /**
     * The repository becomes the base class's mModel, which no method of this class reads.
     */
    public InputCityInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InputCityInformationRepository.class));
    }
}
