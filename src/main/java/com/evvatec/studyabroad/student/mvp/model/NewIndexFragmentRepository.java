/*
 * Wraps the home screen's server calls in one model object. Each public method asks the injected
 * repository manager for a Retrofit service interface and returns that interface's Observable
 * unchanged, so parameters pass straight through and nothing is cached or transformed here.
 * Requests go to three interfaces: IndexService for banners, today's courses, news, subjects and
 * live class details; UserService for the small class list and the home video; and
 * PersonalDataService for the unread message count. The manager must be supplied at construction,
 * the methods need no call order among themselves, and threading and subscription are left to the
 * caller.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotEventsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewIndexFragmentRepository implements IModel {
    /**
     * Every method reads this field and none writes it after the constructor, so each call gets
     * its service from the same manager.
     */
    private IRepositoryManager mManager;

    public NewIndexFragmentRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 获取首页banner
     */
    public Observable<BaseJson<List<BannerBean>>> get_banner(String type) {
        // The type string is forwarded as given. The question bank repository reaches the same
        // getbanner endpoint, so a change to that service method affects both screens.
        return mManager.createRetrofitService(IndexService.class).getbanner(type);
    }

    /**
     * 今日课程
     *
     * @return
     */
    public Observable<BaseJson<List<NewIndextodayclassBean>>> todays_course() {
        return mManager.createRetrofitService(IndexService.class).todays_course();
    }

    /**
     * 获取资讯分类
     *
     * @return
     */
    public Observable<BaseJson<List<HotAdviceTypeBean>>> get_news_type() {
        return mManager.createRetrofitService(IndexService.class).get_news_type();
    }

    /**
     * 获取资讯列表
     *
     * @param typeId
     * @param page
     * @param pageSize
     * @param title
     * @param navigationTags
     * @return
     */
    public Observable<BaseJson<List<HotAdviceListBean>>> get_news_list(String typeId,
                                                                       String page,
                                                                       String pageSize,
                                                                       String title,
                                                                       String navigationTags) {
        // All five arguments are strings, page and pageSize included, so a caller asking for the
        // first page of ten passes "1" and "10" as text. Nothing here validates, trims or defaults
        // any of them.
        return mManager.createRetrofitService(IndexService.class).get_news_list(typeId, page, pageSize, title, navigationTags);
    }

    /**
     * 获取首页广告轮播图
     *
     * @param type
     * @return
     */
    public Observable<BaseJson<List<HotEventsBean>>> get_active_banner(String type) {
        return mManager.createRetrofitService(IndexService.class).get_active_banner(type);
    }

    /**
     * 获取科目列表
     *
     * @return
     */
    public Observable<BaseJson<List<SubjectBean>>> get_subject_list() {
        return mManager.createRetrofitService(IndexService.class).get_subject_list();
    }

    /**
     * 获取小班课列表
     * @param subject_id
     * @param teacher_id
     * @return
     */
    public Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list(String subject_id, String teacher_id) {
        // Only subject and teacher come from the caller. The service method's remaining three
        // parameters always get an empty string and two newly created empty lists, so callers
        // cannot set them through this repository.
        return mManager.createRetrofitService(UserService.class).get_little_class_list(subject_id, teacher_id, "", new ArrayList<>(), new ArrayList<>());
    }

    /**
     * 首页视频
     */
    public Observable<BaseJson<HomeVideoEntity>> get_home_video() {
        return mManager.createRetrofitService(UserService.class).get_home_video();
    }

    /**
     * 获取未读信息数量
     *
     * @return
     */
    public Observable<BaseJson<UnderMessageCountBean>> get_unread_system_msg_count() {
        // Makes the same PersonalDataService call as the method of the same name in the message
        // repository, so both screens read one count endpoint.
        return mManager.createRetrofitService(PersonalDataService.class).get_unread_system_msg_count();
    }

    /**
     * 直播课详情
     *
     * @param live_class_id
     * @return
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String live_class_id) {
        // The small class repository makes an identical call through its own get_live_class_info.
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(live_class_id);
    }

    /**
     * Nothing to release: the repository holds only a reference to the manager it was given and
     * opens nothing of its own.
     */
    @Override
    public void onDestroy() {

    }
}
