package com.evvatec.studyabroad.student.mvp.presenter;

import com.evvatec.studyabroad.student.mvp.model.SearchResultRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Search result page: it makes no request through this presenter.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultRepository> {
    public SearchResultPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SearchResultRepository.class));
    }
}
