/*
 * Backs the teacher detail screen: class info, the video-class comment thread, past live classes
 * and following a teacher. Calls are split across two services. The user service handles class
 * info, comment reads and deletes, and the follow action. The index service handles posting and
 * liking comments and the past-class list. Each method forwards its arguments and returns the
 * service Observable without mapping.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class FamousTeacherDetailsRepository implements IModel {
    private IRepositoryManager mManager;


    public FamousTeacherDetailsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<LittleClassInfoBean>> get_little_class_info_new(String id) {
        // Looks up class info by id through the user service.
        return mManager.createRetrofitService(UserService.class).get_little_class_info_new(id);
    }


    public Observable<BaseJson<List<CommentBeanTwo>>> get_video_class_comment_list(String video_class_id, String page, String page_size, String user_id) {
        // Returns a paged comment list. The user id is sent along with the paging strings.
        return mManager.createRetrofitService(UserService.class).get_video_class_comment_list(video_class_id, page, page_size, user_id);
    }

    /**
     * 删除视频评论
     *
     * @param id 评论id
     */
    public Observable<BaseJson<Object>> del_video_class_comment(String id) {
        // Deletes by comment id alone; no user id is passed.
        return mManager.createRetrofitService(UserService.class).del_video_class_comment(id);
    }

    /**
     * 新增评论
     *
     * @param video_class_id 视频课程id
     * @param user_id    用户id
     * @param content        评论内容
     * @param consumer_name       用户名称
     * @param consumer_image_path 用户照片
     */
    public Observable<BaseJson<Object>> add_video_class_comment_public(String video_class_id, String user_id, String content, String consumer_name, String consumer_image_path) {
        // The commenter's display name and image path are sent from the client together with the
        // comment text.
        return mManager.createRetrofitService(IndexService.class).add_video_class_comment_public(video_class_id, user_id, content, consumer_name, consumer_image_path);
    }

    /**
     * 点赞或取消点赞视频课程评论
     *
     * @param id 课程评论id
     * @param user_id    用户id
     */
    public Observable<BaseJson<Object>> like_video_class_comment(String id, String user_id) {
        // One call serves both like and unlike, so the caller never passes the desired state.
        return mManager.createRetrofitService(IndexService.class).like_video_class_comment(id, user_id);
    }


    /**
     * 往期直播课程列表
     *
     * @param teacher_id 教师id 搜索用
     * @param page       分页
     * @param page_size  个数
     */
    public Observable<BaseJson<List<FreeAuditionEntity>>> get_old_class_list(String teacher_id, String page, String page_size) {
        // Past live classes come back as FreeAuditionEntity, the same type the trial-lesson search
        // returns.
        return mManager.createRetrofitService(IndexService.class).get_old_class_list(teacher_id, page, page_size);
    }


    //收藏老师
    public Observable<BaseJson<Object>> collect_teacher(String id, String user_id) {
        // The response is typed as Object, like the other write calls in this class.
        return mManager.createRetrofitService(UserService.class).collect_teacher(id, user_id);
    }
}
