/*
 * Loads the user's courseware as a list from the user service and returns the request as an
 * Observable. The repository holds no state besides the manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyCoursewareEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyCoursewareRepository implements IModel {
    private IRepositoryManager mManager;

    public MyCoursewareRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Takes no arguments, so there is no page or filter to pass.
     */
    public Observable<BaseJson<List<MyCoursewareEntity>>> get_my_course_ware() {
        return mManager.createRetrofitService(UserService.class).get_my_course_ware();
    }
}
