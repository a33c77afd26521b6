/*
 * Loads four kinds of saved items for a user, one page at a time: collected video classes,
 * collected courses, want-to-learn courses and collected books. Each method asks the manager for
 * the personal-data service, forwards user_id and page unchanged, and returns an Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkBookEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyFavoriteRepository implements IModel {
    private IRepositoryManager mManager;

    public MyFavoriteRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<List<CollectLiveBean>>> get_video_class_collect_list(String user_id, String page) {
        return mManager.createRetrofitService(PersonalDataService.class).get_video_class_collect_list(user_id, page);
    }

    /**
     * Uses the FreeAuditionEntity item type, the same as get_want_to_learn_lists, so both lists
     * parse into the same shape.
     */
    public Observable<BaseJson<List<FreeAuditionEntity>>> get_course_collection(String user_id, String page) {
        return mManager.createRetrofitService(PersonalDataService.class).get_course_collection(user_id, page);
    }

    public Observable<BaseJson<List<FreeAuditionEntity>>> get_want_to_learn_lists(String user_id, String page) {
        return mManager.createRetrofitService(PersonalDataService.class).get_want_to_learn_lists(user_id, page);
    }

    /**
     * page is a string; a caller loading the second page passes "2".
     */
    public Observable<BaseJson<List<WorkBookEntity>>> book_collection(String user_id, String page) {
        return mManager.createRetrofitService(PersonalDataService.class).book_collection(user_id, page);
    }

}
