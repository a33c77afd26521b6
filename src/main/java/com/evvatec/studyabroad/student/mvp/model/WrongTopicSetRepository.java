/*
 * Reads wrong-answer data from the exercise service: a list of subjects, and the questions for one
 * subject. The two calls are linked only through the caller, which supplies the subject_id.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.ExerciseService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongSubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class WrongTopicSetRepository implements IModel {
    private IRepositoryManager mManager;

    public WrongTopicSetRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes no arguments and returns the subject list the service holds for the current session.
     */
    public Observable<BaseJson<List<WrongSubjectEntity>>> wrong_subject() {
        Observable<BaseJson<List<WrongSubjectEntity>>> observable = mManager.createRetrofitService(ExerciseService.class).wrong_subject();
        return observable;
    }
    /**
     * subject_id is forwarded unchanged; this class does not look it up, so the caller must pass
     * one it already has.
     */
    public Observable<BaseJson<List<WrongQuestionsEntity>>> wrong_questions(String subject_id) {
        Observable<BaseJson<List<WrongQuestionsEntity>>> observable = mManager.createRetrofitService(ExerciseService.class).wrong_questions(subject_id);
        return observable;
    }
}
