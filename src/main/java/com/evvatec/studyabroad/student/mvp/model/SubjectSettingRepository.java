/*
 * Loads subject lists for a given grade with two separate index service calls. Both return the
 * same SubjectEntity list type and pass the response through unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SubjectSettingRepository implements IModel {
    private IRepositoryManager mManager;

    public SubjectSettingRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes grade_id as a string and forwards it to get_grade_subjects; the reply is a list that
     * may be empty.
     */
    public Observable<BaseJson<List<SubjectEntity>>> get_grade_subjects(String grade_id) {
        Observable<BaseJson<List<SubjectEntity>>> observable = mManager.createRetrofitService(IndexService.class).get_grade_subjects(grade_id);
        return observable;
    }

    /**
     * Has the same signature and return type as get_grade_subjects but calls a different service
     * method, so the two cannot be told apart by type and must be chosen by name.
     */
    public Observable<BaseJson<List<SubjectEntity>>> get_subject(String grade_id) {
        Observable<BaseJson<List<SubjectEntity>>> observable = mManager.createRetrofitService(IndexService.class).get_subject(grade_id);
        return observable;
    }

}
