/*
 * Declares the Retrofit endpoints for teachers, courses, memberships and school lookups. They
 * cover teacher search and profiles, comments, collecting a teacher, the student's course
 * timetable by date, membership orders and cancellation, points from signing in, and school type,
 * area and name lists. Every method returns an RxJava Observable, and the HTTP request runs when
 * it is subscribed. All but two are POSTs wrapped in BaseJson. getUsers and get_home_video use
 * GET, and getUsers alone decodes its body straight into a List<User> with no BaseJson envelope.
 * Several calls exist in both an older and a /v3- form, and the two can differ in field types as
 * well as in path.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo;
import com.evvatec.studyabroad.student.mvp.model.entity.GetMonthlyCoursesEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.HomeVideoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.InteralTaskEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.MyClassScheduleBean;
import com.evvatec.studyabroad.student.mvp.model.entity.MyCoursewareEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * get_little_class_list sends grade_id and subject_id as lists, giving one form pair per element
 * under the same name. Grade ids 3 and 5 therefore become grade_id=3&grade_id=5, and an empty list
 * sends no pair. The _new variant takes a single string for each instead. The two little-class
 * info calls differ only in their path, so moving a caller to the /v3- endpoint means switching
 * which method it calls.
 */
public interface UserService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * Unlike the rest of the interface, this is a GET with query parameters. The two ints are
     * turned into text and appended to the URL, so since 40 and per_page 20 give
     * /users?since=40&per_page=20. Because the return type has no BaseJson, the response body is
     * decoded directly as a list of User.
     */
    @Headers({HEADER_API_VERSION})
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

    /**
     * 搜索老师
     */
    @FormUrlEncoded
    @POST("/teacher/get-little-class-list")
    Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list(@Field("page") String page,
                                                                       @Field("limit") String limit,
                                                                       @Field("country") String country,
                                                                       @Field("grade_id") List<String> grade_id,
                                                                       @Field("subject_id") List<String> subject_id);

    /**
     * 搜索老师
     * country 地区(必传)
     * grade_id 年级（实际id）(必传)
     * subject_id 科目（实际id）(必传)
     */
    @FormUrlEncoded
    @POST("/v3-teacher/get-little-class-list")
    Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list_new(@Field("page") String page,
                                                                       @Field("limit") String limit,
                                                                       @Field("country") String country,
                                                                       @Field("grade_id") String grade_id,
                                                                       @Field("subject_id") String subject_id);

    /**
     * 获取老师评价列表
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-comment-list")
    Observable<BaseJson<List<CommentBeanTwo>>> get_video_class_comment_list(@Field("page") String page,
                                                                            @Field("limit") String limit,
                                                                            @Field("teacher_id") String teacher_id,
                                                                            @Field("class_type") String class_type);


    /**
     * 收藏老师
     *
     * @param status 1收藏2取消收藏
     * @return
     */
    @FormUrlEncoded
    @POST("/teacher/collect-teacher")
    Observable<BaseJson<Object>> collect_teacher(@Field("status") String status,
                                                 @Field("teacher_id") String teacher_id);


    /**
     * 获得爱问老师信息
     */
    @FormUrlEncoded
    @POST("/teacher/get-little-class-info")
    Observable<BaseJson<LittleClassInfoBean>> get_little_class_info(@Field("id") String id);


    /**
     * 获得爱问老师信息
     */
    @FormUrlEncoded
    @POST("/v3-teacher/get-little-class-info")
    Observable<BaseJson<LittleClassInfoBean>> get_little_class_info_new(@Field("id") String id);

    /**
     * 第三版  我的课表
     *
     * @param page          页
     * @param limit         页数展示多少条数据
     * @param specific_date 时间（2019-01-02 、必传，不传默认查询当前一星期的历史、未来课程）
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/my-course")
    Observable<BaseJson<ToLearnEntity>> my_course(@Field("page") String page,
                                                  @Field("limit") String limit,
                                                  @Field("specific_date") String specific_date);


    /**
     * 用户新的课程接口
     *
     * @param specific_date 时间（2019-01-02 、必传，不传默认查询当前一星期的历史、未来课程）
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/get-monthly-courses")
    Observable<BaseJson<List<GetMonthlyCoursesEntity>>> get_monthly_courses(@Field("specific_date") String specific_date);

    /**
     * 获取学员免费直播课程信息
     *
     * @param live_class_id
     * @return
     */
    @FormUrlEncoded
    @POST("/user/trial-live-class")
    Observable<BaseJson<Object>> trial_live_class(@Field("live_class_id") String live_class_id);

    /**
     * 线下课程线上显示
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/offline-class-management")
    Observable<BaseJson<List<MyClassScheduleBean>>> offline_class_management(@Field("") String specific_date);


    /**
     * 首页视频
     *
     * @return
     */
    @GET("/setting/get-home-video")
    Observable<BaseJson<HomeVideoEntity>> get_home_video();

    /**
     * 获得我的会员信息
     */
    @POST("/v3-member/my-members")
    Observable<BaseJson<MyMemberInfoEntity>> my_members();


    /**
     * 提交会员订单
     *
     * @param card_type
     * @param pay_type
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-member/submit-member-order")
    Observable<BaseJson<AliPayBean>> submit_member_order(@Field("card_type") String card_type,
                                                         @Field("pay_type") String pay_type);


    /**
     * 解约
     *
     * @return
     */
    @POST("/v3-member/rescission-contract")
    Observable<BaseJson<Object>> rescission_contract();


    /**
     * 签到获取积分
     *
     * @return
     */
    @POST("/v3-integral/get-integral")
    Observable<BaseJson<InteralTaskEntity>> get_integral();

    /**
     * 商城我的课件
     *
     * @return
     */
    @POST("/user/get-my-course-ware")
    Observable<BaseJson<List<MyCoursewareEntity>>> get_my_course_ware();

    /**
     * 获得学科类别
     */
    @POST("/school/get-school-type")
    Observable<BaseJson<List<SchoolTypeBean>>> get_school_type();

    /**
     * 获得学校省份
     */
    @POST("/school/get-school-area")
    Observable<BaseJson<List<SchoolTypeBean>>> get_school_area();

    /**
     * 获得学校名字
     */
    @FormUrlEncoded
    @POST("/school/get-school-list")
    Observable<BaseJson<List<SchoolTypeBean>>> get_school_list(@Field("type_id") String type_id,
                                                               @Field("area_id") String area_id);


    /**
     * 学员免费直播课程信息  1已试用  0未试用
     */
    @FormUrlEncoded
    @POST("/user/get-trial-date")
    Observable<BaseJson<TrialDateBean>> get_trial_date(@Field("") String specific_date);

    /**
     * 获得我的班级
     */
    @FormUrlEncoded
    @POST("/teacher/get-class-list")
    Observable<BaseJson<List<LittleClassInfoBean.ClassBean>>> get_class_list(@Field("page") String page,
                                                                             @Field("limit") String limit,
                                                                             @Field("teacher_id") String teacher_id);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/video-class/del-video-class-comment")
    Observable<BaseJson<Object>> del_video_class_comment(@Field("class_comment_id") String class_comment_id);


    /**
     * 获取资讯收藏列表
     */
    @FormUrlEncoded
    @POST("/user/get-news-collect-list")
    Observable<BaseJson<List<NewListBean>>> get_news_collect_list(@Field("page") String page,
                                                                  @Field("limit") String limit);
}
