/*
 * Supplies the filters and listings for a course-browsing screen: grade and subject lists, a paged
 * course list and one course's catalog. Each is fetched from IndexService through the injected
 * IRepositoryManager. The grade and subject lists are typed with classes from the adapter.bean
 * package rather than model.entity.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LearnRepository implements IModel {

    private IRepositoryManager mManager;

    public LearnRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * No paging or filter parameters are sent.
     */
    public Observable<BaseJson<List<GeadeBean>>> get_grade_list() {
        return mManager.createRetrofitService(IndexService.class).get_grade_list();
    }

    public Observable<BaseJson<List<SubjectBean>>> get_subject_list() {
        return mManager.createRetrofitService(IndexService.class).get_subject_list();
    }

    /**
     * Same seven-String pass-through as LearnChildFragmentRepository.get_video_class_list, with
     * the same argument order.
     */
    public Observable<BaseJson<List<CourseBean>>> get_video_class_list(String gradeId, String subjectId, String keyword, String page, String pageSize, String listType, String vipCourse) {
        return mManager.createRetrofitService(IndexService.class).get_video_class_list(gradeId, subjectId, keyword, page, pageSize, listType, vipCourse);
    }


    /**
     * Returns a list of NewIndextodayclassBean for the given courseId.
     */
    public Observable<BaseJson<List<NewIndextodayclassBean>>> get_course_catalog(String courseId) {
        return mManager.createRetrofitService(IndexService.class).get_course_catalog(courseId);
    }

}
