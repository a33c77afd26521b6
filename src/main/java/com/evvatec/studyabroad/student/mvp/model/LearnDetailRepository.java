/*
 * Backs a course-detail screen. It loads a video course and its purchase details, reads and writes
 * that course's comments, and sends collect and want-to-learn requests. It also updates watch
 * status and fetches share data and the trial date. Every method is a one-line pass-through that
 * builds the Retrofit service from the IRepositoryManager at call time and returns its Observable,
 * so no results are cached here.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class LearnDetailRepository implements IModel {

    private IRepositoryManager mManager;


    public LearnDetailRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_info(courseId);
    }

    /**
     * Forwards the four caller arguments and appends a fixed "1". LiveBuyDetailRepository sends
     * "2" in the same slot, and that constant is the only difference between the two add-comment
     * paths.
     */
    public Observable<BaseJson<Object>> add_video_class_comment(String courseId,
                                                                String comment,
                                                                String comfee,
                                                                String courseId1) {
        return mManager.createRetrofitService(IndexService.class)
                .add_video_class_comment(courseId, comment, comfee, courseId1, "1");
    }

    /**
     * Appends the same fixed "1" as add_video_class_comment, so listing and posting send matching
     * values; change both together. page is the caller's page number as a String.
     */
    public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String courseId,
                                                                                    String fee,
                                                                                    String page) {
        return mManager.createRetrofitService(IndexService.class)
                .get_video_class_comment_list(courseId, fee, page, "1");
    }

    /**
     * Unlike the video comment list above, no constant is appended; the three caller arguments go
     * through unchanged.
     */
    public Observable<BaseJson<List<CommentListBean>>> get_live_class_comment_list(String courseId,
                                                                                   String comment,
                                                                                   String comfee) {
        return mManager.createRetrofitService(IndexService.class)
                .get_live_class_comment_list(courseId, comment, comfee);
    }

    /**
     * The single argument is passed on as the delete target, and the response carries no typed
     * payload.
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String courseId) {
        return mManager.createRetrofitService(IndexService.class)
                .del_video_class_comment(courseId);
    }

    /**
     * Forwards both values to IndexService.like_video_class_comment in the order given.
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String courseId, String contfee) {
        return mManager.createRetrofitService(IndexService.class).like_video_class_comment(courseId, contfee);
    }

    /**
     * Both arguments reach IndexService.collect_video_class unchanged; the result body is an
     * untyped Object.
     */
    public Observable<BaseJson<Object>> collect_video_class(String courseId, String title) {
        return mManager.createRetrofitService(IndexService.class)
                .collect_video_class(courseId, title);
    }

    /**
     * courseId and userId are sent as given, with no checks here.
     */
    public Observable<BaseJson<Object>> want_to_learn(String courseId, String userId) {
        return mManager.createRetrofitService(IndexService.class)
                .want_to_learn(courseId, userId);
    }

    /**
     * Sends courseId, userId and ff as given. The repository does not check or default any of
     * them.
     */
    public Observable<BaseJson<Object>> update_video_class_watch_status(String courseId,
                                                                        String userId,
                                                                        String ff) {
        return mManager.createRetrofitService(IndexService.class)
                .update_video_class_watch_status(courseId, userId, ff);
    }

    /**
     * Takes no arguments and yields a ShearBean payload from IndexService.register.
     */
    public Observable<BaseJson<ShearBean>> register() {
        return mManager.createRetrofitService(IndexService.class)
                .register();
    }

    /**
     * Same call as in the other repositories in this package: UserService.get_trial_date with an
     * empty string.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class)
                .get_trial_date("");
    }

    /**
     * vipId is forwarded alongside courseId, and both reach the service untouched.
     */
    public Observable<BaseJson<PurchaseCourseDetailsEntity>> get_course_info(String courseId, String vipId) {
        return mManager.createRetrofitService(IndexService.class)
                .get_course_info(courseId, vipId);
    }
}
