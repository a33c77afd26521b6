/*
 * Supplies front-page data: banners, sign-in, live and video course lists, account and live-course
 * info, config, news, trial dates, small classes, grades and subjects, coupon and pop-up ads,
 * share info and task completion. Each method builds a proxy for IndexService, UserService,
 * CommonService or PersonalDataService through the repository manager passed to the constructor
 * and returns the call's Observable directly. The class keeps no other state, so calls are
 * independent and can be made in any order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SignBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class IndexRepository implements IModel
{
    private IRepositoryManager mManager;

    public IndexRepository(IRepositoryManager repositoryManager)
    {
        mManager = repositoryManager;
    }

    public Observable<BaseJson<List<BannerBean>>> get_banner(String position){
        return mManager.createRetrofitService(IndexService.class).getbanner(position);
    }

    /**
     *
     * 完善信息/签到
     * @return
     */
    public Observable<BaseJson<SignBean>> sign_in()
    {
        // Takes no arguments, so this method cannot choose which user or day the sign-in applies
        // to.
        return mManager.createRetrofitService(IndexService.class).sign_in();
    }

    /**
     *
     * 获取直播课程列表
     */
    public Observable<BaseJson<List<LiveBean>>> get_live_class_list(String gradeId,String subjectId, String page,String size,
                                                                    List<String> live_tag_arr,String sort_field,String sort_value,
                                                                    String ratify,String search){
        // live_tag_arr is handed to the service as a List, unlike the other filters, which are
        // plain strings; the list is passed by reference without being copied here.
        return mManager.createRetrofitService(IndexService.class).get_live_class_list(gradeId,subjectId, page,size,
                live_tag_arr,sort_field,sort_value,ratify,search);
    }

    /**
     * 视频课程列表
     * @return
     */
    public Observable<BaseJson<List<CourseBean>>> get_video_class_list(String gradeId, String type, String subjectId,
                                                                       String low,String high,String sort,
                                                                       String keyword){
        // The seven string filters are forwarded in declared order with no defaults filled in, so
        // null arguments reach the service unchanged.
        return mManager.createRetrofitService(IndexService.class).get_video_class_list(gradeId,type,subjectId, low,high,sort, keyword);
    }

    /**
     * 账号信息
     * @return
     */
    public Observable<BaseJson<User>>get_info(){
        // This is the same PersonalDataService call that InputCourseInformationRepository.get_info
        // makes.
        return mManager.createRetrofitService(PersonalDataService.class).get_info();

    }

    /**
     * 直播课程信息
     * @return
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String id){
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(id);

    }

    /**
     * 获取常规配置
     * @return
     */
    public Observable<BaseJson<List<SignConfig>>> get_config(String type){
        // The type string is the only argument and goes unchanged to CommonService, the one call
        // in this class that uses that service.
        return mManager.createRetrofitService(CommonService.class).get_config(type);

    }

    /**
     * 获取热门资讯列表
     * @return
     */
    public Observable<BaseJson<List<HotAdviceListBean>>> get_news_list(String typeId, String page, String size, String age, String keyword) {
        // Arguments are forwarded by position in the order typeId, page, size, age, keyword.
        return mManager.createRetrofitService(IndexService.class).get_news_list(typeId, page, size, age, keyword);
    }

    /**
     * 获取在线直播首页体验课
     * @return
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        // The service's single argument is fixed to an empty string, so callers have no way to
        // pass a value.
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }
    /**
     * 获取在线直播首页小班信息
     * @return
     */
    public Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list(String grade,String subject) {
        // Only grade and subject come from the caller. The third argument is an empty string, and
        // the last two are new empty ArrayLists created on every call.
        return mManager.createRetrofitService(UserService.class).get_little_class_list(grade,subject,"",new ArrayList<String>(),new ArrayList<String>());
    }

    /**
     * 获取年级列表
     * @return
     */
    public Observable<BaseJson<List<GeadeBean>>> get_grade_list() {
        return mManager.createRetrofitService(IndexService.class).get_grade_list();
    }
    /**
     * 获取课程信息
     * @return
     */
    public Observable<BaseJson<List<SubjectEntity>>> get_grade_subjects(String grade) {
        return mManager.createRetrofitService(IndexService.class).get_grade_subjects(grade);
    }
    /**
     * 优惠券
     * @return
     */
    public Observable<BaseJson<PopUpCouponEntity>> pop_up_coupon() {
        return mManager.createRetrofitService(IndexService.class).pop_up_coupon();
    }
    /**
     * 蒙层广告
     * @return
     */
    public Observable<BaseJson<Object>> get_pop_ups() {
        // The payload is typed Object, so the caller must interpret it.
        return mManager.createRetrofitService(IndexService.class).get_pop_ups();
    }

    /**
     * 分享信息
     * @param type  1在线学习，2在线直播，3小班直播
     * @param class_id 课程id
     * @return
     */
    public Observable<BaseJson<NewCourseDetailsEntity.CourseManagementBean>> share(String type, String class_id) {
        // The result is the nested CourseManagementBean of NewCourseDetailsEntity; type and
        // class_id are forwarded unchanged.
        return mManager.createRetrofitService(IndexService.class).share(type, class_id);
    }
    /**
     * 任务完成
     *
     * @param id 任务id
     * @return
     */
    public Observable<BaseJson<Object>> finish_the_task(String id) {
        // The payload is untyped, so only the BaseJson envelope can be used without casting.
        return mManager.createRetrofitService(IndexService.class).finish_the_task(id);
    }


    /**
     * Nothing to release; mManager is not cleared.
     */
    @Override
    public void onDestroy()
    {

    }




}
