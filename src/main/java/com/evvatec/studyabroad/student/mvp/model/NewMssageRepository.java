/*
 * Fetches two counts for a message screen. The course information number comes from IndexService
 * and the unread system message count from PersonalDataService. Each service comes from the
 * injected repository manager and its Observable is returned untouched. The two calls do not
 * depend on each other, so a caller may subscribe to them in any order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewMssageRepository implements IModel {
    private IRepositoryManager mManager;

    public NewMssageRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 获取课程信息数量
     *
     * @return
     */
    public Observable<BaseJson<NewMessageEntity>> get_course_information_num() {
        return mManager.createRetrofitService(IndexService.class).get_course_information_num();
    }

    /**
     * 获取未读信息数量
     *
     * @return
     */
    public Observable<BaseJson<UnderMessageCountBean>> get_unread_system_msg_count() {
        // Identical to the unread count call in the home repository, so a change to that endpoint
        // affects both.
        return mManager.createRetrofitService(PersonalDataService.class).get_unread_system_msg_count();
    }

    @Override
    public void onDestroy() {

    }
}
