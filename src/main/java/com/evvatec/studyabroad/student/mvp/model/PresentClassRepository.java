/*
 * Fetches the grade list and saves the chosen grade through IndexService, which the repository
 * manager supplies as a Retrofit service on each call. Both methods hand back the service's
 * Observable as is: they neither subscribe nor pick threads, so the caller does both.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Model for the grade picker: the grades offered and the student's grade saved on the server.
 */
public class PresentClassRepository implements IModel {
    /**
     * Set once in the constructor and not reassigned.
     */
    private IRepositoryManager mManager;

    public PresentClassRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 获取年级列表
     */
    public Observable<BaseJson<List<GeadeBean>>> get_grade_list() {
        return mManager.createRetrofitService(IndexService.class).get_grade_list();
    }

    /**
     * 设置年级
     */
    public Observable<BaseJson<Object>> set_grade(String grade_id) {
        return mManager.createRetrofitService(IndexService.class).set_grade(grade_id);
    }

    /**
     * The repository holds nothing of its own to release, so this is empty.
     */
    @Override
    public void onDestroy() {

    }
}
