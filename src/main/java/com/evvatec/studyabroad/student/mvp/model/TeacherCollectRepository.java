/*
 * Fetches the collected teacher list one page at a time through the learn service and returns that
 * Observable to the caller unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class TeacherCollectRepository implements IModel {
    private IRepositoryManager mManager;

    public TeacherCollectRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * page and page_size are strings and are forwarded as given; the caller tracks the current
     * page and detects the end, for example from a short or empty list.
     */
    public Observable<BaseJson<List<SmallClassesBean>>> get_teacher_collect_list(String page, String page_size) {
        Observable<BaseJson<List<SmallClassesBean>>> observable = mManager.createRetrofitService(LearnService.class).get_teacher_collect_list(page,page_size);
        return observable;
    }
}
