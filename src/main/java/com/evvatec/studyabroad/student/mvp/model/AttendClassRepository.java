/*
 * Gathers the calls used while attending a class: a course introduction, paged recommendations for
 * a course, a directory lookup and posting a chat message. Three go through LearnService and the
 * directory lookup through PersonalDataService, each built from the shared manager per call.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 *上课
 */
public class AttendClassRepository implements IModel {
    private IRepositoryManager mManager;

    public AttendClassRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Returns only the nested CourseManagementBean part of the course details type, not a full
     * NewCourseDetailsEntity.
     */
    public Observable<BaseJson<NewCourseDetailsEntity.CourseManagementBean>> get_course_introduction(String courseId) {
        return mManager.createRetrofitService(LearnService.class).get_course_introduction(courseId);
    }

    public Observable<BaseJson<List<FreeAuditionEntity>>> recommend(String page, String pageSize, String courseId) {
        return mManager.createRetrofitService(LearnService.class).recommend(page, pageSize, courseId);
    }

    /**
     * Keyed by a subject id, unlike the other methods here, which take a course id.
     */
    public Observable<BaseJson<GetDirectoryEntity>> get_directory(String subjectId) {
        return mManager.createRetrofitService(PersonalDataService.class).get_directory(subjectId);
    }

    /**
     * The payload is typed Object; callers get no typed result from posting a message.
     */
    public Observable<BaseJson<Object>> save_chat(String courseId, String msg) {
        return mManager.createRetrofitService(LearnService.class).save_chat(courseId, msg);
    }

    @Override
    public void onDestroy() {

    }

}
