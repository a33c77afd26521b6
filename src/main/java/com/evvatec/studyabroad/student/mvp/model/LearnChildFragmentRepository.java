/*
 * Provides one paged course-list query, delegating to IndexService.get_video_class_list through
 * the injected IRepositoryManager. It repeats the same call in LearnRepository and
 * IntegralShopRepository. Only the parameter names differ; the argument order sent to the service
 * is identical.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LearnChildFragmentRepository  implements IModel{
    private IRepositoryManager mManager;


    public LearnChildFragmentRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * All seven values are forwarded in their declared order. Because each is a String, passing
     * pageSize where page belongs compiles but requests the wrong page, so keep call sites aligned
     * with this signature.
     */
    public Observable<BaseJson<List<CourseBean>>> get_video_class_list(String gradeId,
                                                                       String subjectId,
                                                                       String keyword,
                                                                       String page,
                                                                       String pageSize,
                                                                       String listType,
                                                                       String vipCourse) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_list(gradeId, subjectId, keyword,
                        page, pageSize, listType, vipCourse);
    }
}
