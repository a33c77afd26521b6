/*
 * Gathers what a recommendation home page loads: banners, news types and lists, audition and
 * course lists, small-class lists, a home video, tips and a day's schedule. Every method creates a
 * Retrofit proxy for IndexService or UserService through the shared repository manager and returns
 * that call's Observable. The class adds no state, mapping or caching of its own, so the methods
 * can be called in any order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetFlipperListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class HomeRecommendRepository implements IModel
{
    /**
     * This is the only state; it is set once in the constructor and used by every request method.
     */
    private IRepositoryManager mManager;

    public HomeRecommendRepository(IRepositoryManager repositoryManager)
    {
        mManager = repositoryManager;
    }

    public Observable<BaseJson<List<BannerBean>>> get_banner(String positin){
        // positin is passed straight through, and the repository's get_banner maps onto the
        // service method getbanner.
        return mManager.createRetrofitService(IndexService.class).getbanner(positin);
    }
    
    public Observable<BaseJson<List<HotAdviceTypeBean>>> get_news_type(){
        return mManager.createRetrofitService(IndexService.class).get_news_type();
    }
    
    
    public Observable<BaseJson<List<HotAdviceListBean>>> get_news_list(String type_id, String page, String size, String keyword, String sort){
        // All five filters are forwarded by position as strings, in the order type_id, page, size,
        // keyword, sort, so swapping two arguments would silently change the query.
        return mManager.createRetrofitService(IndexService.class).get_news_list(type_id, page, size, keyword, sort);
    }
    /**
     * 名师团
     * @param subjectId
     * @param gradeId
     * @param page
     * @param size
     * @return
     */
    public Observable<BaseJson<List<FreeAuditionEntity>>> free_audition(String subjectId, String gradeId, String page, String size) {
        return mManager.createRetrofitService(IndexService.class).free_audition(subjectId, gradeId, page, size);
    }
    /**
     * 名师团
     * @param grade
     * @param subject
     * @param page
     * @param size
     * @param service_id 课程id
     * @return
     */
    public Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list_new(String grade, String subject, String page, String size, String service_id) {
        // Unlike the other list calls here, this one goes through UserService and also filters by
        // service_id.
        return mManager.createRetrofitService(UserService.class).get_little_class_list_new(grade, subject, page, size, service_id);
    }
    /**
     * 学霸
     * @param subjectId
     * @param gradeId
     * @param page
     * @param size
     * @return
     */
    public Observable<BaseJson<List<FreeAuditionEntity>>> get_course_list(String subjectId, String gradeId, String page, String size) {
        // Sends the same request as HomeElseRepository.get_course_list; only the page-size
        // parameter name differs.
        return mManager.createRetrofitService(IndexService.class).get_course_list(subjectId, gradeId, page, size);
    }

    /**
     * 获取视频播放地址
     * @return
     */
    public Observable<BaseJson<HomeVideoEntity>> get_home_video() {
        return mManager.createRetrofitService(UserService.class).get_home_video();
    }
    /**
     * 通知
     * @return
     */
    public Observable<BaseJson<GetFlipperListEntity>> get_tips() {
        // Returns a single GetFlipperListEntity rather than a list.
        return mManager.createRetrofitService(IndexService.class).get_tips();
    }

    /**
     * 今日日程
     * @param grade
     * @param subject
     * @return
     */
    public Observable<BaseJson<List<NewIndextodayclassBean>>> todays_course(String grade, String subject,String date) {
        // Forwards to the service's todays_course_new endpoint and adds the date argument to grade
        // and subject.
        return mManager.createRetrofitService(IndexService.class).todays_course_new(grade, subject,date);
    }

    /**
     * Empty because the class holds no resources beyond the manager reference.
     */
    @Override
    public void onDestroy()
    {

    }
}
