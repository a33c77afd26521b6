/*
 * Gathers the requests for a live or video class screen: class info, a registration call, the
 * current user, a course directory, and reading, liking, adding and deleting comments. Most calls
 * go through the index service, while get_info and get_directory use the personal data service.
 * There are two comment list methods and two add methods with different parameter sets, so the
 * caller must pick the pair its screen uses. The methods keep no state and return each Observable
 * unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCommentListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class XiaoYuAttendRepository implements IModel {
    private IRepositoryManager mManager;

    public XiaoYuAttendRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * liveClassId is forwarded as given; the reply is a single LiveInfoBean for that class.
     */
    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String liveClassId) {
        Observable<BaseJson<LiveInfoBean>> observable = mManager.createRetrofitService(IndexService.class).get_live_class_info(liveClassId);
        return observable;
    }
    /**
     * Takes no arguments, so the service works out the context itself; the body is a ShearBean.
     */
    public Observable<BaseJson<ShearBean>> register() {
        Observable<BaseJson<ShearBean>> observable = mManager.createRetrofitService(IndexService.class).register();
        return observable;
    }

    /**
     * status is sent as a string alongside the comment id; its allowed values are set by the
     * service, not checked here.
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String video_class_comment_id, String status) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).like_video_class_comment(video_class_comment_id, status);
        return observable;
    }

    /**
     * The last service argument is always "2", so every call through here requests the same kind
     * of list and callers cannot change it.
     */
    public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String video_class_id, String page, String page_size) {
        Observable<BaseJson<List<CommentListBean>>> observable = mManager.createRetrofitService(IndexService.class).get_video_class_comment_list(video_class_id, page, page_size,"2");
        return observable;
    }

    /**
     * Adds last_id to the paging arguments and returns one LiveCommentListEntity wrapper instead
     * of a plain list, so results are read from inside that entity.
     */
    public Observable<BaseJson<LiveCommentListEntity>> get_video_class_comment_list_new(String video_class_id, String page, String page_size, String last_id) {
        Observable<BaseJson<LiveCommentListEntity>> observable = mManager.createRetrofitService(IndexService.class).get_video_class_comment_list_new(video_class_id, page, page_size,last_id);
        return observable;
    }

    /**
     * Only the comment id is sent; the reply body is an untyped Object, so success is read from
     * the BaseJson wrapper.
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String video_class_comment_id) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).del_video_class_comment(video_class_comment_id);
        return observable;
    }

    /**
     * Takes reply_id as its fifth argument, where add_video_class_comment_new takes status, so
     * both methods accept the same string types but send different fields.
     */
    public Observable<BaseJson<Object>> add_video_class_comment(String video_class_id, String content, String image, String parent_id, String reply_id) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).add_video_class_comment(video_class_id, content, image,parent_id, reply_id);
        return observable;
    }

    /**
     * Has the same argument types as add_video_class_comment, but the fifth string is a status
     * rather than a reply id, and it goes to a different service method.
     */
    public Observable<BaseJson<Object>> add_video_class_comment_new(String video_class_id, String content, String image, String parent_id,String status) {
        Observable<BaseJson<Object>> observable = mManager.createRetrofitService(IndexService.class).add_video_class_comment_new(video_class_id, content, image, parent_id,status);
        return observable;
    }
    /**
     * Sends the same no-argument User request as the one in SignRepository and RechargeRepository.
     */
    public Observable<BaseJson<User>> get_info() {
        Observable<BaseJson<User>> observable = mManager.createRetrofitService(PersonalDataService.class).get_info();
        return observable;
    }
    /**
     * Unlike the other class requests here, this one goes to the personal data service; course_id
     * is forwarded unchanged.
     */
    public Observable<BaseJson<GetDirectoryEntity>> get_directory(String course_id) {
        Observable<BaseJson<GetDirectoryEntity>> observable = mManager.createRetrofitService(PersonalDataService.class).get_directory(course_id);
        return observable;
    }
}
