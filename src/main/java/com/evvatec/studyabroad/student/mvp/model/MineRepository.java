/*
 * Gathers the data for a personal profile screen: unread message count, user info, student info,
 * membership info, the trial date and a course-information count. Each call takes
 * PersonalDataService, UserService or IndexService from the IRepositoryManager and returns its
 * Observable as is. None of the methods depends on another's result, so they can be issued in any
 * order or together.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MineRepository implements IModel {

    private IRepositoryManager mManager;


    public MineRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * No arguments; the count arrives wrapped in UnderMessageCountBean.
     */
    public Observable<BaseJson<UnderMessageCountBean>> get_unread_system_msg_count() {
        return mManager.createRetrofitService(PersonalDataService.class)
                .get_unread_system_msg_count();
    }

    /**
     * Returns the same User type that the LoginRepository login calls return.
     */
    public Observable<BaseJson<User>> get_info() {
        return mManager.createRetrofitService(PersonalDataService.class)
                .get_info();
    }

    /**
     * Empty-string argument, as in the other get_trial_date wrappers.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class)
                .get_trial_date("");
    }

    /**
     * Comes from IndexService, unlike the unread system-message count, which uses
     * PersonalDataService.
     */
    public Observable<BaseJson<NewMessageEntity>> get_course_information_num() {
        return mManager.createRetrofitService(IndexService.class)
                .get_course_information_num();
    }

    /**
     * Membership data comes from UserService, with no arguments.
     */
    public Observable<BaseJson<MyMemberInfoEntity>> my_members() {
        return mManager.createRetrofitService(UserService.class)
                .my_members();
    }

    /**
     * Separate from get_info: this returns a StudentInfoBean rather than a User.
     */
    public Observable<BaseJson<StudentInfoBean>> get_student_info() {
        return mManager.createRetrofitService(PersonalDataService.class)
                .get_student_info();
    }
}
