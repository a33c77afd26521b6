/*
 * Supplies the data for a filtered course search. Two calls fetch the subject and grade lists that
 * a filter UI can offer, and a third fetches one page of courses for the chosen filters. All three
 * go through the index service and return its Observable as is.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchNewEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SearchNewRepository implements IModel {
    private IRepositoryManager mManager;

    public SearchNewRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes no arguments, so it returns the full subject list, which gives the values for
     * subject_id in get_course_list.
     */
    public Observable<BaseJson<List<SubjectBean>>> get_subject_list() {
        Observable<BaseJson<List<SubjectBean>>> observable = mManager.createRetrofitService(IndexService.class).get_subject_list();
        return observable;
    }

    /**
     * Takes no arguments and returns the full grade list, which gives the values for grade_id in
     * get_course_list.
     */
    public Observable<BaseJson<List<GeadeBean>>> get_grade_list() {
        Observable<BaseJson<List<GeadeBean>>> observable = mManager.createRetrofitService(IndexService.class).get_grade_list();
        return observable;
    }

    /**
     * Unlike most paged calls in this package, page and page_size are ints here. The six filter
     * strings are forwarded in the order the service declares them, so swapping two of them still
     * compiles but sends the wrong filter.
     */
    public Observable<BaseJson<SearchNewEntity>> get_course_list(int page, int page_size, String subject_id, String grade_id, String price_sort, String key_word, String is_free, String is_online) {
        Observable<BaseJson<SearchNewEntity>> observable = mManager.createRetrofitService(IndexService.class).get_course_list(page, page_size, subject_id, grade_id, price_sort, key_word, is_free, is_online);
        return observable;
    }

}
