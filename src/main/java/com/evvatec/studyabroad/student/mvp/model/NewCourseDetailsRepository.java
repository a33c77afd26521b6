/*
 * Backs a course detail page for several kinds of course: it loads course, open-class and book
 * details, lists, posts, deletes and likes comments, marks want-to-learn, and fetches or claims
 * coupons, all through the index Retrofit service. Four calls read LoginUserInfoUtils.isLogin()
 * when they run and add "0" when the user is logged in or "1" when not. The login state at the
 * moment of the call, not at construction, therefore decides that argument.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BookDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewCourseDetailsRepository implements IModel {
    private IRepositoryManager mManager;

    public NewCourseDetailsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<NewCourseDetailsEntity>> get_new_course_info(String course_id) {
        // Example: with a user logged in, course "12" is requested as ("12", "0"); after logout
        // the same call sends ("12", "1").
        return mManager.createRetrofitService(IndexService.class).get_new_course_info(course_id, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }

    public Observable<BaseJson<List<CommentBeanTwo>>> get_live_class_comment_list_detail_new(String class_id, String page, String page_size, String type,String user_id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_comment_list_detail_new(class_id, page, page_size, type,user_id);
    }

    /**
     * Its first argument is named user_id and is the only id sent; there is no class id or type.
     */
    public Observable<BaseJson<List<CommentBeanTwo>>> get_book_class_comment_list(String user_id, String page, String page_size) {
        return mManager.createRetrofitService(IndexService.class).get_book_class_comment_list(user_id, page, page_size);
    }

    public Observable<BaseJson<Object>> add_video_class_comment_public(String class_id, String content, String star, String user_id, int type) {
        // The int type becomes text by concatenation, so type 2 is sent as "2".
        return mManager.createRetrofitService(IndexService.class).add_video_class_comment_public(class_id, content, star, user_id, "" + type);
    }

    public Observable<BaseJson<Object>> add_video_class_comment_book(String class_id, String content, String star, String user_id) {
        // Book comments use a separate endpoint that takes no type argument.
        return mManager.createRetrofitService(IndexService.class).add_video_class_comment_book(class_id, content, star, user_id);
    }

    public Observable<BaseJson<Object>> del_video_class_comment( String class_id) {
        return mManager.createRetrofitService(IndexService.class).del_video_class_comment(class_id);
    }

    public Observable<BaseJson<Object>> like_video_class_comment(String class_id,String class_id2) {
        return mManager. createRetrofitService(IndexService.class).like_video_class_comment(class_id,class_id2);
    }

    public Observable<BaseJson<OpenClassDetailsEntity>> open_class_details( String course_id) {
        // Follows the same login-flag rule as get_new_course_info.
        return mManager. createRetrofitService(IndexService.class).open_class_details(course_id, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }

    public Observable<BaseJson<BookDetailsEntity>> book_details( String course_id) {
        return mManager. createRetrofitService(IndexService.class).book_details(course_id, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }

    public Observable<BaseJson<Object>> want_to_learn_public( String class_id,String user_id,String course_type) {
        // course_type is forwarded as given; the book variant below has no such argument.
        return mManager. createRetrofitService(IndexService.class).want_to_learn_public(class_id,user_id,course_type);
    }

    public Observable<BaseJson<Object>> want_to_learn_book( String class_id,String user_id) {
        return mManager. createRetrofitService(IndexService.class).want_to_learn_book(class_id,user_id);
    }

    public Observable<BaseJson<PopUpCouponEntity>> get_coupon( String id,String type) {
        // id and type come first, then the login flag, so a logged-out caller sends "1" as the
        // third argument.
        return mManager. createRetrofitService(IndexService.class).get_coupon(id,type, LoginUserInfoUtils.isLogin() ? "0" : "1");
    }

    public Observable<BaseJson<Object>> get_the_details_coupon( String coupon_id,String course_id,String type) {
        // Takes the coupon id together with the course id and type, and adds no login flag.
        return mManager. createRetrofitService(IndexService.class).get_the_details_coupon(coupon_id,course_id,type);
    }


}
