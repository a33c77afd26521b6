package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.MyCollectRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * My collections page: it makes no request through this presenter.
 */
public class MyCollectPresenter extends BasePresenter<MyCollectRepository> {
    public MyCollectPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyCollectRepository.class));
    }
}
