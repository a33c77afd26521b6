package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.AllOrderEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassCategoryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassSubjectsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上课模块
 */
public interface LearnService {

    /**
     * 视频类型
     *
     * @return
     */
    @POST("/setting/get-video-class-category")
    Observable<BaseJson<List<VideoClassCategoryBean>>> get_video_class_category();

    /**
     * 视频科目
     *
     * @return
     */
    @POST("/setting/get-video-class-subjects")
    Observable<BaseJson<List<VideoClassSubjectsBean>>> get_video_class_subjects();


    /**
     * 视频课件详情信息
     * <p>
     * id:课程id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-courseware-info")
    Observable<BaseJson<CourseWareBean>> get_video_class_courseware_info(@Field("id") String id);


    /**
     * 获取视频课件列表
     * <p>
     * class_id 大课id
     *
     * @param class_id
     * @return
     */
    @FormUrlEncoded
    @POST("/video-class/get-video-class-courseware-list")
    Observable<BaseJson<List<LearnCourseWareBean>>> get_video_class_courseware_list(@Field("class_id") String class_id);


    /**
     * 我的课程接口（包括体验课、正式课）
     *
     * @return
     */
    @POST("/v3-study/my-courses")
    Observable<BaseJson<List<NewIndextodayclassBean>>> my_courses();

    /**
     * 推荐课程
     * catalogue_id：体验课id（必传）
     *
     * @param catalogue_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/recommend")
    Observable<BaseJson<List<FreeAuditionEntity>>> recommend(@Field("catalogue_id") String catalogue_id, @Field("page") String page, @Field("limit") String limit);


    /**
     * 调课
     * catalogue_id	体验课id	（必传）
     * now_start_time	当前课的开始时间（“2019-01-01 12:45:17”、“09:25”）
     * remark	备注
     * my_course_id	我的课表id
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/changing-classes")
    Observable<BaseJson<Object>> changing_classes(@Field("catalogue_id") String catalogue_id,
                                                  @Field("now_start_time") String now_start_time,
                                                  @Field("remark") String remark,
                                                  @Field("my_course_id") String my_course_id);


    /**
     * 取消课程
     * <p>
     * catalogue_id	体验课id（必传）
     * remark	备注
     * my_course_id	我的课表id
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/cancel")
    Observable<BaseJson<Object>> cancel(@Field("catalogue_id") String catalogue_id,
                                        @Field("remark") String remark,
                                        @Field("my_course_id") String my_course_id);


    /**
     * 补课
     * <p>
     * live_id	直播课id
     * class_time	上课时间
     * remark	备注
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/add-classes")
    Observable<BaseJson<Object>> add_classes(@Field("live_id") String live_id, @Field("class_time") String class_time, @Field("remark") String remark);


    /**
     * 产生聊天记录
     * <p>
     * meeting_room_number	房间号（必传、两个用户的id且号码小的在前面、号码大的在后面）
     * content	聊天内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/save-chat")
    Observable<BaseJson<Object>> save_chat(@Field("meeting_room_number") String meeting_room_number,
                                           @Field("content") String content);


    /**
     * 判断用户当前是否能上该课程（够不够课节数）
     * <p>
     * live_class_id	直播课id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/judge")
    Observable<BaseJson<List<NewIndextodayclassBean>>> judge(@Field("live_class_id") String live_class_id);

    /**
     * 设置科目
     *
     * @param subject_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/subject-setting")
    Observable<BaseJson<Object>> subject_setting(@Field("subject_id") String subject_id);


    /**
     * 获取课程简介
     * <p>
     * course_id	课程id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/get-course-introduction")
    Observable<BaseJson<NewCourseDetailsEntity.CourseManagementBean>> get_course_introduction(@Field("course_id") String course_id);

    /**
     * 填写问卷
     * <p>
     * sex 性别	必传 0 未知 1 男 2 女
     * birthday 生日  例如2012-06-30
     * country 如果是中国则插入中国的id （根据接口获取id值）
     * province 省
     * city 市
     * study_abroad_day：已留学天数：
     * japanese_ability：日语能力
     * apply_school_type：申请院校类别
     * apply_school_area：申请院校所在地区
     * apply_school：申请院校
     * interest_grade：感兴趣的课程（年级）
     * interest_subject：意向科目
     * main_direction：主要发展的方向
     * real_name：名字、第一个问题带过来的名字
     *
     * @param sex
     * @param birthday
     * @param country
     * @param province
     * @param city
     * @param study_abroad_day
     * @param japanese_ability
     * @param apply_school_type
     * @param apply_school_area
     * @param apply_school
     * @param interest_grade
     * @param interest_subject
     * @param main_direction
     * @param real_name
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/write-questionnaire")
    Observable<BaseJson<Object>> write_questionnaire(
            @Field("sex") String sex,
            @Field("birthday") String birthday,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("study_abroad_day") String study_abroad_day,
            @Field("japanese_ability") String japanese_ability,
            @Field("apply_school_type") String apply_school_type,
            @Field("apply_school_area") String apply_school_area,
            @Field("apply_school") String apply_school,
            @Field("interest_grade") String interest_grade,
            @Field("interest_subject") String interest_subject,
            @Field("main_direction") String main_direction,
            @Field("real_name") String real_name);


    /**
     * 获取主要发展方向
     *
     * @param grade_id
     * @return
     */
    @FormUrlEncoded
    @POST("/school/get-main-direction-list")
    Observable<BaseJson<List<SchoolTypeBean>>> get_main_direction_list(@Field("grade_id") String grade_id);


    /**
     * 订单查询使用
     * <p>
     * page 页（必传）
     * limit 页数展示多少条数据（必传）
     *
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/all-orders")
    Observable<BaseJson<List<AllOrderEntity>>> all_orders(
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 订单详情查询使用
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/order-details")
    Observable<BaseJson<AllOrderEntity>> order_details(
            @Field("order_id") String order_id
    );

    /**
     * 获取收藏老师
     * page 页（必传）
     * limit 页数展示多少条数据（必传）
     *
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-teacher-collect-list")
    Observable<BaseJson<List<SmallClassesBean>>> get_teacher_collect_list(
            @Field("page") String page,
            @Field("limit") String limit
    );

}
