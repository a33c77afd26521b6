/*
 * Reads the user's score records in pages through the personal data service and returns the
 * service Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ScoreRecordBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ForRecordRepository implements IModel {
    private IRepositoryManager mManager;


    public ForRecordRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 学习记录
     *
     * @param user_id   用户id
     * @param page      页数
     * @param page_size 个数
     */
    public Observable<BaseJson<List<ScoreRecordBean>>> get_score_record(String user_id, String page, String page_size) {
        // Page and page size are strings, so the caller must convert numbers to text.
        return mManager.createRetrofitService(PersonalDataService.class).get_score_record(user_id, page, page_size);
    }
}
