/*
 * Supplies the all-small-classes screen: the class list from UserService, plus grade and subject
 * lists from IndexService that the filter choices can be built from. This class keeps no results,
 * so each call returns a new Observable from the manager's service.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * des:全部小班课
 */
public class AllPrimaryClassRepository implements IModel {
    private IRepositoryManager mManager;

    public AllPrimaryClassRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @SuppressWarnings("unchecked")
    public Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list(String types, String order, String page,List<String> classes,List<String> subjects) {
        // The classes and subjects lists are passed straight through; empty and null lists are not
        // normalised here, so the service receives them exactly as the caller built them.
        return mManager.createRetrofitService(UserService.class).get_little_class_list(types, order,page,classes,subjects);
    }
    public Observable<BaseJson<List<GeadeBean>>> get_grade_list() {
        return mManager.createRetrofitService(IndexService.class).get_grade_list();
    }

    public Observable<BaseJson<List<SubjectBean>>> get_subject_list() {
        return mManager.createRetrofitService(IndexService.class).get_subject_list();
    }

    @Override
    public void onDestroy() {

    }

}
