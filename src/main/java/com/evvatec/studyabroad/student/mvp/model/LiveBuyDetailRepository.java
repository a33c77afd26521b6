/*
 * Backs a live-course detail screen that also handles video comments. It loads live and video
 * course info, share data and the trial date, starts a trial and adds a live class record. It also
 * lists, posts, likes and deletes comments. Each method obtains IndexService or UserService from
 * the IRepositoryManager and returns its Observable unchanged. Comment listing and posting append
 * a fixed "2", the same value LiveBuyDetailTwoRepository uses and different from the "1" in
 * LearnDetailRepository.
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

public class LiveBuyDetailRepository implements IModel {

    private IRepositoryManager mManager;


    public LiveBuyDetailRepository(IRepositoryManager repositoryManager) {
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
     * Always sends an empty string, as every get_trial_date wrapper in this package does.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class)
                .get_trial_date("");
    }

    /**
     * Goes through UserService, not IndexService, even though the argument is a courseId.
     */
    public Observable<BaseJson<Object>> trial_live_class(String courseId) {
        return mManager.createRetrofitService(UserService.class)
                .trial_live_class(courseId);
    }

    /**
     * The second argument is named fee here but fills the same slot LearnDetailRepository fills
     * with contfee.
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String courseId, String fee) {
        return mManager.createRetrofitService(IndexService.class)
                .like_video_class_comment(courseId, fee);
    }

    public Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_info(courseId);
    }

    /**
     * Appends "2" after page. Posting below uses the same value, so any change must be made in
     * both methods.
     */
    public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String courseId,
                                                                                    String fee,
                                                                                    String page) {
        return mManager.createRetrofitService(IndexService.class).
                get_video_class_comment_list(courseId, fee, page, "2");
    }

    /**
     * Takes a comment id and forwards it as the only delete argument.
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String commentId) {
        return mManager.createRetrofitService(IndexService.class)
                .del_video_class_comment(commentId);
    }

    /**
     * Four caller values plus the fixed "2"; apart from that constant it matches
     * LearnDetailRepository.add_video_class_comment.
     */
    public Observable<BaseJson<Object>> add_video_class_comment(String courseId,
                                                                String comment,
                                                                String comfee,
                                                                String courseId1) {

        return mManager.createRetrofitService(IndexService.class)
                .add_video_class_comment(courseId, comment, comfee, courseId1, "2");

    }

    /**
     * Forwards courseId and comment to IndexService.add_live_class_record. This is the one call
     * that LiveBuyDetailTwoRepository does not have.
     */
    public Observable<BaseJson<Object>> add_live_class_record(String courseId,
                                                              String comment) {
        return mManager.createRetrofitService(IndexService.class)
                .add_live_class_record(courseId, comment);
    }
}
