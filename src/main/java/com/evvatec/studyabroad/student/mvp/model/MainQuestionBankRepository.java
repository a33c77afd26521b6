/*
 * Fetches the subjects that belong to one grade through IndexService.get_grade_subjects, using the
 * service created by the injected IRepositoryManager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MainQuestionBankRepository implements IModel {

    private IRepositoryManager mManager;


    public MainQuestionBankRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * gradeId is the only filter. The response is a list of SubjectEntity, not the adapter
     * SubjectBean used by LearnRepository.
     */
    public Observable<BaseJson<List<SubjectEntity>>> get_grade_subjects(String gradeId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_grade_subjects(gradeId);
    }

}
