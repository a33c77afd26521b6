package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.ModifyBindPhoneSuccessRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * New phone bound screen: it makes no request through this presenter.
 */
public class ModifyBindPhoneSuccessPresenter extends BasePresenter<ModifyBindPhoneSuccessRepository> {
    public ModifyBindPhoneSuccessPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ModifyBindPhoneSuccessRepository.class));
    }
}
