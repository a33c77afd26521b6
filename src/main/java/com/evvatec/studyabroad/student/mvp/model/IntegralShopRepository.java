/*
 * Supplies the network calls for a screen that lists video classes and live classes, loads one
 * live class's details and reads the trial date. Each method asks the shared IRepositoryManager
 * for a Retrofit service interface (IndexService or UserService) at call time and returns that
 * service's Observable unchanged. Parameters pass straight through in the order given, and no
 * scheduling, mapping or error handling happens here. The manager reference is the only state the
 * class keeps.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class IntegralShopRepository implements IModel {

    /**
     * The framework manager from which every method obtains its Retrofit service; it is set once
     * in the constructor and never replaced.
     */
    private IRepositoryManager mManager;


    public IntegralShopRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Nothing to release: the class holds no subscriptions or caches, only the manager reference.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Forwards all seven strings by position to IndexService.get_video_class_list. Every paging
     * and filter value is a String, so swapping page and pageSize still compiles but sends the
     * wrong values; call sites must follow this exact order.
     */
    public Observable<BaseJson<List<CourseBean>>> get_video_class_list(String dayi_grade,
                                                                       String dayi_subject,
                                                                       String search_key,
                                                                       String page,
                                                                       String pageSize,
                                                                       String listType,
                                                                       String vipCourse) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_list(dayi_grade,
                        dayi_subject, search_key,
                        page, pageSize, listType,
                        vipCourse);
    }

    /**
     * tagList is the only argument that is not a String. The same List reference is passed on
     * between page and pageSize, so the argument order here must match IndexService exactly.
     */
    public Observable<BaseJson<List<LiveBean>>> get_live_class_list(String dayi_grade,
                                                                    String dayi_subject,
                                                                    String form,
                                                                    String page,
                                                                    List<String> tagList,
                                                                    String pageSize,
                                                                    String listType,
                                                                    String keyword,
                                                                    String vipCourse) {
        return mManager.createRetrofitService(IndexService.class)
                .get_live_class_list(dayi_grade,
                        dayi_subject,
                        form,
                        page,
                        tagList,
                        pageSize,
                        listType,
                        keyword,
                        vipCourse);
    }

    /**
     * Fetches one live class's detail response, keyed only by courseId.
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_live_class_info(courseId);
    }

    /**
     * Uses UserService rather than IndexService and always sends an empty string as the single
     * argument, so callers cannot vary it.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class)
                .get_trial_date("");
    }
}
