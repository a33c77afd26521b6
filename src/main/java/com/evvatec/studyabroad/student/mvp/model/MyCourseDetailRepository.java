/*
 * Backs a video course detail page: it loads class info, posts, lists, deletes and likes comments,
 * records watch progress and fetches share data. Every call goes through the index Retrofit
 * service built from the shared manager and returns an Observable.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MyCourseDetailRepository implements IModel {
    private IRepositoryManager mManager;

    public MyCourseDetailRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(String user_id) {
        return mManager.createRetrofitService(IndexService.class).get_video_class_info(user_id);
    }

    public Observable<BaseJson<Object>> add_video_class_comment(String class_id, String content, String star, String user_id) {
        // Appends a fixed "1" as the fifth argument, so every comment posted from here carries the
        // same value there; the list call below sends the same constant.
        return mManager.createRetrofitService(IndexService.class).add_video_class_comment(class_id, content, star, user_id, "1");
    }

    public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String class_id, String page, String page_size) {
        // page and page_size are strings, so a caller passes for example "1" and "10" rather than
        // numbers. The trailing "1" matches the value used when posting.
        return mManager.createRetrofitService(IndexService.class).get_video_class_comment_list(class_id, page, page_size,"1");
    }

    public Observable<BaseJson<Object>> del_video_class_comment( String class_id) {
        return mManager.createRetrofitService(IndexService.class).del_video_class_comment(class_id);
    }

    /**
     * Both ids go to the service in the order given.
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String class_id,String class_id2) {
        return mManager. createRetrofitService(IndexService.class).like_video_class_comment(class_id,class_id2);
    }


    /**
     * end_seconds travels as text, so a numeric position such as 95 must be turned into "95"
     * before the call.
     */
    public Observable<BaseJson<Object>> update_video_class_watch_status(String video_id,String user_id,String end_seconds) {
        return mManager. createRetrofitService(IndexService.class).update_video_class_watch_status(video_id,user_id,end_seconds);
    }

    public Observable<BaseJson<ShearBean>> register() {
        return mManager. createRetrofitService(IndexService.class).register();
    }

}
