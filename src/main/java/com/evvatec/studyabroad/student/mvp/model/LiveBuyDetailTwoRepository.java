/*
 * Provides the same live-course detail calls as LiveBuyDetailRepository, except
 * add_live_class_record. These cover live and video course info, share data, the trial date and
 * trial start, plus listing, posting, liking and deleting comments. Every method passes the
 * service's Observable, built through the IRepositoryManager, straight to the caller, and the
 * comment calls append a fixed "2". Because the two classes duplicate each other, any edit to a
 * shared call must be made in both to keep them matching.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LiveBuyDetailTwoRepository implements IModel {

    private IRepositoryManager mManager;


    public LiveBuyDetailTwoRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Fetches the live class detail for courseId.
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_live_class_info(courseId);
    }

    /**
     * Takes no arguments and returns share data as a ShearBean.
     */
    public Observable<BaseJson<ShearBean>> register() {
        return mManager.createRetrofitService(IndexService.class)
                .register();
    }

    /**
     * Empty-string argument, as in the other get_trial_date wrappers.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class)
                .get_trial_date("");
    }

    /**
     * UserService call keyed by courseId; it returns only the BaseJson envelope.
     */
    public Observable<BaseJson<Object>> trial_live_class(String courseId) {
        return mManager.createRetrofitService(UserService.class)
                .trial_live_class(courseId);
    }

    /**
     * The second argument is named comment here, yet it fills the same slot as fee in
     * LiveBuyDetailRepository.
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String courseId, String comment) {
        return mManager.createRetrofitService(IndexService.class)
                .like_video_class_comment(courseId, comment);
    }

    public Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_info(courseId);
    }

    /**
     * The fixed "2" keeps this list in step with add_video_class_comment below.
     */
    public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String courseId, String fee, String page) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_comment_list(courseId, fee,
                        page, "2");
    }

    /**
     * The comment id is the only value sent.
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String commentId) {
        return mManager.createRetrofitService(IndexService.class)
                .del_video_class_comment(commentId);
    }

    /**
     * Same four arguments as the other add-comment methods, followed by "2".
     */
    public Observable<BaseJson<Object>> add_video_class_comment(String courseId,
                                                                String comment,
                                                                String comfee,
                                                                String courseId1) {
        return mManager.createRetrofitService(IndexService.class)
                .add_video_class_comment(courseId, comment, comfee, courseId1, "2");
    }
}
