/*
 * Loads and acts on a small class detail screen. Class details, teacher favouriting, comment
 * deletion and available trial dates go through UserService, and live class details go through
 * IndexService. Each service comes from the injected repository manager and its Observable is
 * returned unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PrimaryClassRepository implements IModel {
    private IRepositoryManager mManager;

    public PrimaryClassRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 小班课详情
     * @param classInfo_id
     * @return
     */
    public Observable<BaseJson<LittleClassInfoBean>> get_little_class_info(String classInfo_id){
        return mManager.createRetrofitService(UserService.class).get_little_class_info(classInfo_id);
    }

    /**
     * 收藏/取消收藏老师
     *
     * @param teacher_id
     * @param type
     * @return
     */

    public Observable<BaseJson<Object>> collect_teacher(String teacher_id, String type) {
        // teacher_id and type are forwarded untouched, so the caller supplies whatever value the
        // service expects for each action.
        return mManager.createRetrofitService(UserService.class).collect_teacher(teacher_id, type);
    }

    /**
     * 删除小班课评论
     *
     * @return
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String comment_id) {
        // Same request as the comment repository's del_video_class_comment.
        return mManager.createRetrofitService(UserService.class).del_video_class_comment(comment_id);
    }

    /**
     * 直播课详情
     *
     * @param liveId
     * @return
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String liveId) {
        // Same request as get_live_class_info in the home repository.
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(liveId);
    }

    /**
     * 获取可预约试听课日期
     *
     * @return
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        // Always sends an empty string as the service method's only argument, so callers cannot
        // pass a value for it through this repository.
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }

    @Override
    public void onDestroy() {

    }
}
