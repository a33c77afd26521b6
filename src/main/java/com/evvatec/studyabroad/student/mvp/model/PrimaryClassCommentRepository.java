/*
 * Runs the comment actions for a small class. Listing comments page by page and deleting them go
 * through UserService; adding and liking go through IndexService. Each service comes from the
 * injected repository manager and its Observable is returned unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PrimaryClassCommentRepository implements IModel {
    private IRepositoryManager mManager;

    public PrimaryClassCommentRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 获取小班课评论列表
     *
     * @param little_class_id
     * @param page      页码
     * @param pageSize  一页多少条数据
     * @param sort
     * @return
     */
    public Observable<BaseJson<List<CommentBeanTwo>>> get_video_class_comment_list(String little_class_id, String page, String pageSize, String sort) {
        // Paging values are strings, for example page "2" with pageSize "20". sort is forwarded as
        // given.
        return mManager.createRetrofitService(UserService.class).get_video_class_comment_list(little_class_id, page, pageSize, sort);
    }
    /**
     * 删除小班课评论
     *
     * @return
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String comment_id) {
        // Identical to del_video_class_comment in the small class repository, so both screens hit
        // the same endpoint.
        return mManager.createRetrofitService(UserService.class).del_video_class_comment(comment_id);
    }

    /**
     * 添加小班课评论
     *
     * @param video_class_id 视屏课ID
     * @param content        评论内容
     * @param parent_id      父评论ID
     * @param reply_to_user  回复人ID
     * @return
     */
    public Observable<BaseJson<Object>> add_video_class_comment(String video_class_id, String content, String parent_id, String reply_to_user) {
        // The constant "2" is appended as a fifth argument on every call, so callers cannot choose
        // it. parent_id and reply_to_user pass through exactly as received.
        return mManager.createRetrofitService(IndexService.class).add_video_class_comment(video_class_id, content, parent_id, reply_to_user, "2");
    }


    /**
     * 点赞/取消赞小班课评论
     *
     * @param comment_id 评论ID
     * @param type
     * @return
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String comment_id, String type) {
        // comment_id and type pass through unchanged; nothing here maps a like or an unlike to a
        // value of type.
        return mManager.createRetrofitService(IndexService.class).like_video_class_comment(comment_id, type);
    }

    @Override
    public void onDestroy() {

    }
}
