/*
 * Wraps two remote calls used for course search: a keyword search of trial-lesson listings and a
 * workbook progress check. Each method gets its service from the shared repository manager on
 * every call and returns that service's Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.ExerciseService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseSearchRepository implements IModel {
    private IRepositoryManager mManager;


    public CourseSearchRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    //搜索试听课表
    public Observable<BaseJson<List<FreeAuditionEntity>>> get_course_list(String teacher_id, String page, String page_size, String keyword) {
        // The four strings go to the index service in this order. Paging values are strings, so
        // the caller must convert numbers to text first.
        return mManager.createRetrofitService(IndexService.class).get_course_list(teacher_id, page, page_size, keyword);
    }

    /**
     * 监测题库是否变更
     * @param workbookIds
     */
    public Observable<BaseJson<SubjectAcquisitionBookEntity>> workbook_progress(String workbookIds) {
        // The workbook ids arrive as one string and are forwarded as is. This call uses the
        // exercise service, not the index service used by the search above.
        return mManager.createRetrofitService(ExerciseService.class).workbook_progress(workbookIds);
    }

}
