package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.PaySuccessRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Payment success screen: it makes no request through this presenter.
 */
public class PaySuccessPresenter extends BasePresenter<PaySuccessRepository> {
    public PaySuccessPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PaySuccessRepository.class));
    }
}
