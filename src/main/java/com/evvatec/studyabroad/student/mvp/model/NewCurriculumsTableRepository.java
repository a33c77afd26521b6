/*
 * Loads a page of free-audition course entries from the index service, filtered by course type and
 * a newest flag, and returns the request as an Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewCurriculumsTableRepository implements IModel {
    private IRepositoryManager mManager;

    public NewCurriculumsTableRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * All four strings are forwarded unchanged in order; no default is filled in for is_newest.
     */
    public Observable<BaseJson<List<FreeAuditionEntity>>> free_audition(String user_id,String page,String course_type,String is_newest) {
        return mManager.createRetrofitService(IndexService.class).free_audition(user_id, page,course_type,is_newest);
    }
}
