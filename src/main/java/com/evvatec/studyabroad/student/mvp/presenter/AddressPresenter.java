package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.AddressRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Address list: the screen shows the stored user and makes no request through this presenter.
 */
public class AddressPresenter extends BasePresenter<AddressRepository> {
    public AddressPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AddressRepository.class));
    }
}
