package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.NickNameRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Nickname screen: it makes no request; the profile screen saves the name.
 */
public class NickNamePresenter extends BasePresenter<NickNameRepository> {
    public NickNamePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NickNameRepository.class));
    }
}
