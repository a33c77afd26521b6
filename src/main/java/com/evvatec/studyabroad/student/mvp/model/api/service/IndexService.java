/*
 * Declares, as a Retrofit interface, the HTTP calls behind the home screen and related features:
 * grade and subject lists, banners, news, video and live courses, comments, teaching books,
 * favourites, coupons, orders and payment, sign-in and the user's applications. Retrofit builds
 * the implementation, so the interface holds no state and its calls do not depend on each other.
 * Each method returns an RxJava Observable of BaseJson wrapping the payload, and with RxJava's
 * call adapter the request is sent only on subscription. Methods marked FormUrlEncoded send their
 * Field arguments as a form body. Parameter names can differ from the form keys sent, and the key
 * in the annotation is what the server receives.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerDetailBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BookDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ConfirmOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetFlipperListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.HotEventsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveCommentListEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.MyApplicationEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchNewEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignNumEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 首页 api
 */

public interface IndexService {

    /**
     * 获取年级列表
     */
    @POST("/video-class/get-grade-list")
    Observable<BaseJson<List<GeadeBean>>> get_grade_list();

    /**
     * 获取科目列表
     */
    @POST("/video-class/get-subject-list")
    Observable<BaseJson<List<SubjectBean>>> get_subject_list();

    /***
     * 获取用户课程资料数量
     */
    @POST("/user/get-course-information-num")
    Observable<BaseJson<NewMessageEntity>> get_course_information_num();

    /***
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("/setting/get-banner")
    Observable<BaseJson<List<BannerBean>>> getbanner(@Field("position") String type);


    /**
     * 获取版本更新
     */
    @GET("/user/get-version-updating")
    Observable<BaseJson<List<VersionsBean>>> getVersionUpdating();

    /**
     * 获取出国热点
     */
    @FormUrlEncoded
    @POST("/content/get-news-list")
    Observable<BaseJson<List<HotAdviceListBean>>> get_news_list(@Field("page") String page,
                                                                @Field("limit") String limit,
                                                                @Field("search") String search,
                                                                @Field("recommend") String recommend,
                                                                @Field("type") String type);

    /**
     * 获取轮播图详情
     */
    @FormUrlEncoded
    @POST("/setting/get-banner-info")
    Observable<BaseJson<BannerDetailBean>> get_banner_info(@Field("banner_id") String banner_id);

    /**
     * 获取轮播图详情（活动）
     */
    @FormUrlEncoded
    @POST("/setting/get-active-banner-info")
    Observable<BaseJson<BannerDetailBean>> get_active_banner_info(@Field("banner_id") String banner_id);

    /**
     * 获取活动轮播图
     */
    @FormUrlEncoded
    @POST("/setting/get-active-banner")
    Observable<BaseJson<List<HotEventsBean>>> get_active_banner(@Field("floor") String floor);

    /**
     * 获取视频课程列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-list")
    Observable<BaseJson<List<CourseBean>>> get_video_class_list(@Field("page") String page,
                                                                @Field("limit") String limit,
                                                                @Field("grade_id") String grade_id,
                                                                @Field("subject_id") String subject_id,
                                                                @Field("recommend") String recommend,
                                                                @Field("currency") String currency,
                                                                @Field("search") String search);

    /**
     * 获取视频类课程信息
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-info")
    Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(@Field("id") String id);

    /**
     * 视频课程采购
     */
    @FormUrlEncoded
    @POST("/order/buy-video-class")
    Observable<BaseJson<AliPayBean>> buy_video_class(@Field("pay_type") String pay_type,
                                                     @Field("class_id") String class_id);

    /**
     * 收藏视频类课程/取消收藏
     */
    @FormUrlEncoded
    @POST("/video-class/collect-video-class")
    Observable<BaseJson<Object>> collect_video_class(@Field("class_id") String class_id,
                                                     @Field("status") String status);

    /**
     * 获取视频类课程评论列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-comment-list")
    Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(@Field("page") String page,
                                                                             @Field("limit") String limit,
                                                                             @Field("class_id") String class_id,
                                                                             @Field("class_type") String class_type);

    /***
     * 新评论
     */
    @FormUrlEncoded
    @POST("/v3-study/get-video-class-comment-list")
    Observable<BaseJson<LiveCommentListEntity>> get_video_class_comment_list_new(@Field("page") String page,
                                                                                 @Field("limit") String limit,
                                                                                 @Field("class_type") String class_type,
                                                                                 @Field("catalogue_id") String catalogue_id);

    /**
     * 获取直播课程评论列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-comment-list")
    Observable<BaseJson<List<CommentListBean>>> get_live_class_comment_list(@Field("page") String page,
                                                                            @Field("limit") String limit,
                                                                            @Field("course_id") String course_id);

    /**
     * 详情评论列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-comment-list")
    Observable<BaseJson<List<CommentBeanTwo>>> get_live_class_comment_list_detail(@Field("page") String page,
                                                                                   @Field("limit") String limit,
                                                                                   @Field("course_id") String course_id);

    /***
     * 公开课新评论列表
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/get-video-class-comment-list")
    Observable<BaseJson<List<CommentBeanTwo>>> get_live_class_comment_list_detail_new(@Field("page") String page,
                                                                                       @Field("limit") String limit,
                                                                                       @Field("class_type") String class_type,
                                                                                       @Field("class_id") String class_id,
                                                                                       @Field("teacher_id") String teacher_id);
    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-list")
    Observable<BaseJson<List<LiveBean>>> get_live_class_list(@Field("page") String page,
                                                             @Field("limit") String limit,
                                                             @Field("category_id") String category_id,
                                                             @Field("recommend") String recommend,
                                                             @Field("live_status[]") List<String> live_status,
                                                             @Field("grade_id") String grade_id,
                                                             @Field("subject_id") String subject_id,
                                                             @Field("type") String type,
                                                             @Field("currency") String currency);

    /**
     * 获取直播类课程分类
     */
    @POST("/setting/get-live-class-category")
    Observable<BaseJson<List<LiveCategoryBean>>> get_live_class_category();

    /**
     * 获取年级对应的科目
     */
    @FormUrlEncoded
    @POST("/v3-index/get-grade-subjects")
    Observable<BaseJson<List<SubjectEntity>>> get_grade_subjects(@Field("grade") String grade);

    /***
     * 签到
     */
    @POST("/user/sign-in")
    Observable<BaseJson<SignBean>> sign_in();

    /**
     * 删除视频类课程评论
     */
    @FormUrlEncoded
    @POST("/video-class/del-video-class-comment")
    Observable<BaseJson<Object>> del_video_class_comment(@Field("class_comment_id") String class_comment_id);

    /**
     * 点赞视频类课程评论
     */
    @FormUrlEncoded
    @POST("/video-class/like-video-class-comment")
    Observable<BaseJson<Object>> like_video_class_comment(@Field("class_comment_id") String class_comment_id,
                                                          @Field("status") String status);

    /***
     * 举报
     */
    @FormUrlEncoded
    @POST("/video-class/report-video-class-comment")
    Observable<BaseJson<Object>> report_video_class_comment(@Field("class_comment_id") String class_comment_id,
                                                            @Field("content") String content);

    /***
     * 资讯举报
     */
    @FormUrlEncoded
    @POST("/content/report-news-comment")
    Observable<BaseJson<Object>> report_news_comment(@Field("comment_id") String class_comment_id,
                                                            @Field("content") String content);

    /**
     * 添加视频类课程评论
     */
    @FormUrlEncoded
    @POST("/video-class/add-video-class-comment")
    Observable<BaseJson<Object>> add_video_class_comment(@Field("class_id") String class_id,
                                                         @Field("content") String content,
                                                         @Field("is_reply") String is_reply,
                                                         @Field("reply_id") String reply_id,
                                                         @Field("class_type") String class_type);

    //课堂评论新接口（公开课用）
    @FormUrlEncoded
    @POST("/v3-curriculum/add-video-class-comment")
    Observable<BaseJson<Object>> add_video_class_comment_public(@Field("class_id") String class_id,
                                                                @Field("content") String content,
                                                                @Field("is_reply") String is_reply,
                                                                @Field("reply_id") String reply_id,
                                                                @Field("class_type") String class_type);

    //回放评论
    @FormUrlEncoded
    @POST("/v3-study/add-video-class-comment")
    Observable<BaseJson<Object>> add_video_class_comment_new(@Field("catalogue_id") String catalogue_id,
                                                         @Field("class_type") String class_type,
                                                         @Field("is_reply") String is_reply,
                                                         @Field("reply_id") String reply_id,
                                                         @Field("content") String content);

    /**
     * 更新视频课程播放的状态
     */
    @FormUrlEncoded
    @POST("/video-class/update-video-class-watch-status")
    Observable<BaseJson<Object>> update_video_class_watch_status(@Field("class_id") String class_id,
                                                                 @Field("video_id") String video_id,
                                                                 @Field("status") String status);

    /**
     * 开始课堂
     */
    @FormUrlEncoded
    @POST("/user/add-live-class-record")
    Observable<BaseJson<Object>> add_live_class_record(@Field("catalogue_id") String catalogue_id,
                                                       @Field("type") String type);

    /**
     * 获取直播课程信息
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-info")
    Observable<BaseJson<LiveInfoBean>> get_live_class_info(@Field("id") String id);

    /**
     * 获取直播课程资料列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-courseware-list")
    Observable<BaseJson<List<LearnCourseWareBean>>> get_live_class_courseware_list(@Field("class_id") String class_id);

    /**
     * 获取直播课程资料信息
     */
    @FormUrlEncoded
    @POST("/video-class/get-live-class-courseware-info")
    Observable<BaseJson<CourseWareBean>> get_live_class_courseware_info(@Field("id") String id);

    /***
     * 预约课堂
     *
     */
    @FormUrlEncoded
    @POST("/video-class/want-to-learn")
    Observable<BaseJson<Object>> want_to_learn(@Field("course_id") String course_id,
                                               @Field("status") String status);

    /***
     * 购买课程
     */
    @FormUrlEncoded
    @POST("/order/buy-live-class")
    Observable<BaseJson<AliPayBean>> buy_live_class(@Field("pay_type") String pay_type,
                                                    @Field("class_id") String class_id);

    //购买
    @FormUrlEncoded
    @POST("/order/buy-live-class-new")
    Observable<BaseJson<AliPayBean>> buy_live_class_new(@Field("pay_type") String pay_type,
                                                             @Field("course_id") String class_id,
                                                             @Field("sku_attr_id") String sku_attr_id);


    /**
     * Posts to the v3-order buy endpoint, which shares its final path segment with
     * buy_live_class_new. On top of that method's three fields it sends type and order_id and
     * returns the same AliPayBean payload. The Java parameter is named class_id, but its value
     * goes out under the form key course_id, so callers must pass the course id there. Every
     * argument is a String and goes into the form body as given. Retrofit leaves a Field out of
     * the body when its value is null, so passing null for order_id or type omits that key instead
     * of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/v3-order/buy-live-class-new")
    Observable<BaseJson<AliPayBean>> buy_live_class_new2(@Field("pay_type") String pay_type,
                                                             @Field("course_id") String class_id,
                                                             @Field("sku_attr_id") String sku_attr_id,
                                                             @Field("type") String type,
                                                             @Field("order_id") String order_id);

    /***
     * 收藏课程
     */
    @FormUrlEncoded
    @POST("/video-class/collect-live-class")
    Observable<BaseJson<Object>> collect_live_class(@Field("class_id") String class_id,
                                                    @Field("status") String status);

    /***
     * 今日课程
     */
    @POST("/video-class/todays-course")
    Observable<BaseJson<List<NewIndextodayclassBean>>> todays_course();

    /***
     * 教辅资料列表
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/subject-acquisition-book")
    Observable<BaseJson<List<SubjectAcquisitionBookEntity>>> subject_acquisition_book(@Field("grade") String grade,
                                                                            @Field("subject") String subject,
                                                                            @Field("page") String page,
                                                                            @Field("limit") String limit);

    /***
     * 教辅详情
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/book-details")
    Observable<BaseJson<BookDetailsEntity>> book_details(@Field("id") String page,
                                                                                         @Field("type") String limit);

    /***
     * 教辅评论列表
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/get-book-class-comment-list")
    Observable<BaseJson<List<CommentBeanTwo>>> get_book_class_comment_list(@Field("page") String page,
                                                                            @Field("limit") String limit,
                                                                            @Field("book_id") String book_id);

    /***
     * 教辅评论
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/add-video-class-comment")
    Observable<BaseJson<Object>> add_video_class_comment_book(@Field("book_id") String book_id,
                                                              @Field("content") String content,
                                                              @Field("is_reply") String is_reply,
                                                              @Field("reply_id") String reply_id);

    /***
     * 教辅收藏
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/want-to-learn")
    Observable<BaseJson<Object>> want_to_learn_book(@Field("book_id") String book_id,
                                               @Field("status") String status);

    /***
     * 公开课收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/want-to-learn")
    Observable<BaseJson<Object>> want_to_learn_public(@Field("course_id") String course_id,
                                                    @Field("status") String status,
                                                      @Field("type") String type);

    /***
     * 公开课详情
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/open-class-details")
    Observable<BaseJson<OpenClassDetailsEntity>> open_class_details(@Field("id") String id,
                                                                    @Field("type") String type);

    /***
     * 课程详情
     */
    @FormUrlEncoded
    @POST("/video-class/get-course-info")
    Observable<BaseJson<PurchaseCourseDetailsEntity>> get_course_info(@Field("id") String id,
                                                                 @Field("type") String type);

    /***
     * 新课程详情
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/get-course-info")
    Observable<BaseJson<NewCourseDetailsEntity>> get_new_course_info(@Field("id") String id,
                                                                 @Field("type") String type);

    /***
     * 根据课程id获取课程列表
     */
    @FormUrlEncoded
    @POST("/v3-study/get-course-catalog")
    Observable<BaseJson<List<NewIndextodayclassBean>>> get_course_catalog(@Field("live_class_id") String course_id);

    /***
     * 课程详情优惠券
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/get-the-details-coupon")
    Observable<BaseJson<Object>> get_the_details_coupon(@Field("id") String id,
                                                      @Field("coupon_id") String coupon_id,
                                                        @Field("coupon_preferential_id") String coupon_preferential_id);

    /***
     * 课程优惠券
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/coupon")
    Observable<BaseJson<PopUpCouponEntity>> get_coupon(@Field("class_id") String coupon_id,
                                                        @Field("coupon_type") String coupon_preferential_id,
                                                       @Field("type") String type);

    /***
     * 分享
     */
    @FormUrlEncoded
    @POST("/v3-curriculum/share")
    Observable<BaseJson<NewCourseDetailsEntity.CourseManagementBean>> share(@Field("class_id") String coupon_id,
                                                       @Field("class_type") String coupon_preferential_id);

    /***
     *课程搜索
     *
     */
    @FormUrlEncoded
    @POST("/video-class/get-course-list")
    Observable<BaseJson<SearchNewEntity>> get_course_list(@Field("page") int page,
                                                          @Field("limit") int limit,
                                                       @Field("course_type") String course_type,
                                                       @Field("grade") String grade,
                                                       @Field("subject") String subject,
                                                          @Field("live_type") String live_type,
                                                       @Field("order") String order ,
                                                       @Field("keyword") String search);

    /***
     * 首页课程列表
     */
    @FormUrlEncoded
    @POST("/v3-index/get-course-list")
    Observable<BaseJson<List<FreeAuditionEntity>>> get_course_list(@Field("page") String page,
                                                                   @Field("limit") String limit,
                                                                   @Field("type") String type,
                                                                   @Field("keyword") String keyword);

    /***
     * 支付
     */
    @FormUrlEncoded
    @POST("/v3-order/payment")
    Observable<BaseJson<AliPayBean>> payment(@Field("pay_type") String pay_type,
                                                          @Field("order_id") String order_id);

    /***
     * 设置年级
     */
    @FormUrlEncoded
    @POST("/v3-user/set-grade")
    Observable<BaseJson<Object>> set_grade(@Field("grade_id") String grade_id);

    /***
     * 获取科目
     */
    @FormUrlEncoded
    @POST("/v3-user/get-subject")
    Observable<BaseJson<List<SubjectEntity>>> get_subject(@Field("type") String type);

    /***
     * 老师和我的课表
     */
    @FormUrlEncoded
    @POST("/v3-teacher/get-class-list")
    Observable<BaseJson<List<FreeAuditionEntity>>> get_old_class_list(@Field("page") String page,
                                                                 @Field("limit") String limit,
                                                                  @Field("teacher_id") String teacher_id);

    /***
     * 文案提示/弹幕
     */
    @POST("/v3-index/tips")
    Observable<BaseJson<GetFlipperListEntity>> get_tips();

    /***
     * 获取已经设置的流量提醒开关
     */
    @POST("/v3-user/get-traffic-alert")
    Observable<BaseJson<Integer>> get_traffic_alert();

    /***
     * 设置流量提醒开关
     */
    @FormUrlEncoded
    @POST("/v3-user/set-traffic-alert")
    Observable<BaseJson<Object>> set_traffic_alert(@Field("is_traffic_alert") String is_traffic_alert);

    /***
     * 今日课程
     */
    @FormUrlEncoded
    @POST("/v3-index/today-course")
    Observable<BaseJson<List<NewIndextodayclassBean>>> todays_course_new(@Header("access-token")String token,
                                                                         @Field("page") String page,
                                                                         @Field("limit") String limit);

    /***
     * 看优课
     */
    @FormUrlEncoded
    @POST("/v3-index/free-audition")
    Observable<BaseJson<List<FreeAuditionEntity>>> free_audition(@Field("page") String page,
                                                                 @Field("limit") String limit,
                                                                 @Field("live_type") String live_type,
                                                                 @Field("grade") String grade);

    /***
     * 访顶尖高校课
     */
    @FormUrlEncoded
    @POST("/v3-index/access-subject-courses")
    Observable<BaseJson<List<FreeAuditionEntity>>> access_subject_courses(@Field("page") String page,
                                                                          @Field("limit") String limit,
                                                                          @Field("subject") String subject,
                                                                          @Field("grade") String grade);

    /***
     * 我的申请
     */
    @FormUrlEncoded
    @POST("/v3-user/my-application")
    Observable<BaseJson<List<MyApplicationEntity>>> my_application(@Field("status") String status,
                                                                   @Field("page") String page,
                                                                   @Field("limit") String limit);

    /***
     * 撤回申请
     */
    @FormUrlEncoded
    @POST("/v3-user/withdraw")
    Observable<BaseJson<Object>> withdraw(@Field("my_application_id") String my_application_id);

    /***
     * 我的优惠券
     */
    @FormUrlEncoded
    @POST("/v3-user/my-offer")
    Observable<BaseJson<List<PopUpCouponEntity>>> my_offer(@Field("status") String status,
                                                                   @Field("page") String page,
                                                                   @Field("limit") String limit);

    /***
     * 签到
     */
    @POST("/v3-user/sign-in")
    Observable<BaseJson<SignBean>> new_sign_in();

    /***
     * 是否显示优惠券
     */
    @POST("/v3-index/pop-up-coupon")
    Observable<BaseJson<PopUpCouponEntity>> pop_up_coupon();
 /***
     * 动态弹窗
     */
    @POST("/v3-index/get-pop-ups")
    Observable<BaseJson<Object>> get_pop_ups();

 /***
     * 获取注册分享信息
     */
    @POST("/user/get-register-share")
    Observable<BaseJson<ShearBean>> register();

    /***
     * 确认订单
     */
    @FormUrlEncoded
    @POST("/v3-order/confirm-order")
    Observable<BaseJson<ConfirmOrderEntity>> confirm_order(@Field("course_id") String course_id,
                                                           @Field("sku_attr_id") String sku_attr_id,
                                                           @Field("type") String type);

    /***
     * 购买成功
     */
    @FormUrlEncoded
    @POST("/v3-order/teacher-qr-code")
    Observable<BaseJson<PurchaseSucceedsEntity>> teacher_qr_code(@Field("course_id") String course_id);

    /***
     * 获取新热点类型
     */
    @GET("/content/get-news-type")
    Observable<BaseJson<List<HotAdviceTypeBean>>> get_news_type();

    /***
     * 连续签到
     */
    @POST("/v3-integral/continuous-sign-points")
    Observable<BaseJson<List<SignNumEntity>>> continuous_sign_points();

    /***
     * 完成任务
     */
    @FormUrlEncoded
    @POST("/v3-integral/finish-the-task")
    Observable<BaseJson<Object>> finish_the_task(@Field("name") String name);

}
