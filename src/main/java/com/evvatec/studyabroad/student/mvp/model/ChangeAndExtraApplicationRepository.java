/*
 * Handles cancelling, changing and adding classes, plus the lookups those actions use: the user's
 * courses, a judge query per operation type, new-course details and open-class details. Most calls
 * go through LearnService; the two detail calls use IndexService and append a flag computed from
 * LoginUserInfoUtils.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ChangeAndExtraApplicationRepository implements IModel {
    private IRepositoryManager mManager;

    public ChangeAndExtraApplicationRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    /**
     * operation_type is forwarded unchecked; nothing here limits its values.
     */
    public Observable<BaseJson<Object>> cancel(String courseId, String class_id, String operation_type) {
        return mManager.createRetrofitService(LearnService.class).cancel(courseId,class_id,operation_type);
    }
    /**
     * Ids are forwarded in before-then-after order, so swapping them sends the reverse change.
     */
    public Observable<BaseJson<Object>> changing_classes(String courseId, String before_class_id, String after_class_id, String operation_type) {
        return mManager.createRetrofitService(LearnService.class).changing_classes(courseId,before_class_id, after_class_id, operation_type);
    }

    public Observable<BaseJson<List<NewIndextodayclassBean>>> my_courses() {
        return mManager.createRetrofitService(LearnService.class).my_courses();
    }
    public Observable<BaseJson<List<NewIndextodayclassBean>>> judge(String operation_type) {
        return mManager.createRetrofitService(LearnService.class).judge(operation_type);
    }
    /**
     * Same id pair as changing_classes but with no operation type.
     */
    public Observable<BaseJson<Object>> add_classes(String courseId, String before_class_id, String after_class_id) {
        return mManager.createRetrofitService(LearnService.class).add_classes(courseId,before_class_id, after_class_id);
    }
    // second argument: "0" when logged in, "1" otherwise
    public Observable<BaseJson<NewCourseDetailsEntity>> get_new_course_info(String type) {
        // The login check runs when this method is called, not when the Observable is subscribed,
        // so a login or logout in between does not change the flag already built into the request.
        return mManager.createRetrofitService(IndexService.class).
                get_new_course_info(type, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }

    public Observable<BaseJson<OpenClassDetailsEntity>> open_class_details(String type) {
        // Uses the same call-time login flag; the parameter named type becomes the first argument.
        return mManager.createRetrofitService(IndexService.class).
                open_class_details(type, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }
    @Override
    public void onDestroy() {

    }


}
